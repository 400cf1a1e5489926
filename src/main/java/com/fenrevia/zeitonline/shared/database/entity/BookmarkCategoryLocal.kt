package com.fenrevia.zeitonline.shared.database.entity

/**
 * Count is nullable, so an unknown count stays distinct from zero.
 */
data class BookmarkCategoryLocal(
    val name: String,
    val count: Int?
)
