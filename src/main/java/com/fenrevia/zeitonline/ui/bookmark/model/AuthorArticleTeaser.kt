/*
 * Pairs a Teaser with an author uuid, keeping both together.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

import com.fenrevia.zeitonline.shared.model.Teaser

data class AuthorArticleTeaser(
    val teaser: Teaser,
    val authorUuid: String
)
