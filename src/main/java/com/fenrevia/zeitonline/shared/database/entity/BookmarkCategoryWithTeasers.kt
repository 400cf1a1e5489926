/*
 * Room query result that pairs one bookmark category with its teasers, linked many-to-many through
 * the crossref table.
 */
package com.fenrevia.zeitonline.shared.database.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class BookmarkCategoryWithTeasers(
    @Embedded
    val category: BookmarkCategoryLocal,
    @Relation(
        parentColumn = "name",
        entityColumn = "uuid",
        associateBy = Junction(
            value = BookmarkTeaserCategoryCrossref::class,
            parentColumn = "category",
            entityColumn = "teaserUuid",
        ),
    )
    val teasers: List<BookmarkTeaserLocal>
)
