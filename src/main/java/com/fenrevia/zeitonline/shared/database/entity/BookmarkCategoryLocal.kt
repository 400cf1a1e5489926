/*
 * Room table of bookmark categories, keyed by unique name, with an optional count.
 */
package com.fenrevia.zeitonline.shared.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmark_category")
data class BookmarkCategoryLocal(
    @PrimaryKey
    val name: String,
    val count: Int?
)
