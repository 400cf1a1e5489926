/*
 * Links an article uuid to a series uuid, with a creation-time string.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

data class SeriesArticleDto(
    val seriesUuid: String,
    val uuid: String,
    val createdAt: String,
)
