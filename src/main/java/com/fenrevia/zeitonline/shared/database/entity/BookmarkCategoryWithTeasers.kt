package com.fenrevia.zeitonline.shared.database.entity

/**
 * Equality compares the whole teaser list, so teaser order matters.
 */
data class BookmarkCategoryWithTeasers(
    val category: BookmarkCategoryLocal,
    val teasers: List<BookmarkTeaserLocal>
)
