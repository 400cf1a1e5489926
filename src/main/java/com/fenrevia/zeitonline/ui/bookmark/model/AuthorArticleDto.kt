/*
 * Links an article uuid to an author uuid, with a creation-time string.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

data class AuthorArticleDto(
    val authorUuid: String,
    val uuid: String,
    val createdAt: String,
)
