/*
 * Pairs a Teaser with a series uuid, keeping both together.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

import com.fenrevia.zeitonline.shared.model.Teaser

data class SeriesArticleTeaser(
    val teaser: Teaser,
    val seriesUuid: String,
)
