/*
 * Room join table that links teasers to bookmark categories, one row per pair.
 */
package com.fenrevia.zeitonline.shared.database.entity

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "bookmark_teaser_category_crossref",
    primaryKeys = ["teaserUuid", "category"],
    indices = [Index("teaserUuid"), Index("category")],
)
data class BookmarkTeaserCategoryCrossref(
    val teaserUuid: String,
    val category: String,
)
