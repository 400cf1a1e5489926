package com.fenrevia.zeitonline.shared.database.entity

/**
 * One instance per teaser and category pair; instances with the same pair compare equal.
 */
data class BookmarkTeaserCategoryCrossref(
    val teaserUuid: String,
    val category: String,
)
