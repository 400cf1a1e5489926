/*
 * Room DAO for the bookmark cache, which holds teasers, categories and the crossref rows that join
 * them. The @Transaction methods build syncs out of the generated queries: they insert what is
 * new, then delete the rows the incoming list no longer holds along with their crossrefs, and all
 * of it commits together. Reads come either as one-shot suspend calls or as Flows that emit again
 * when the tables change.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryLocal
import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryWithTeasers
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserCategoryCrossref
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto
import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarkDao {

    // --- BookmarkTeaser ---

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBookmarkTeasersIgnoringDuplicates(entities: List<BookmarkTeaserLocal>)

    /**
     * Matches the row by primary key; if that row is not stored, nothing changes.
     */
    @Update
    suspend fun updateTeaser(entity: BookmarkTeaserLocal)

    /**
     * Updates an existing teaser while keeping its original creation date; does nothing if it is not stored
     */
    @Transaction
    suspend fun upsertTeaserPartially(entity: BookmarkTeaserLocal) {
        val existingEntity = getTeaserById(entity.uuid)
        if (existingEntity != null) {
            // Only createdAt comes from the stored row; every other field is taken from the
            // incoming entity.
            val updatedEntity = entity.copy(
                createdAt = existingEntity.createdAt
            )
            updateTeaser(updatedEntity)
        }
    }

    /**
     * Add new teasers, and delete teasers which are not on the new updated list any longer
     */
    @Transaction
    suspend fun updateTeasers(bookmarks: List<BookmarkDto>, skipDeletion: Boolean) {
        // Because the insert uses IGNORE, teasers that are already stored keep their data and
        // createdAt, and only unknown uuids get a new row built by BookmarkTeaserLocal.empty.
        insertBookmarkTeasersIgnoringDuplicates(bookmarks.map { BookmarkTeaserLocal.empty(it) }) // Add new bookmarks

        if (skipDeletion) return

        // Example: with stored a, b, c and incoming b, c, d, uuidsToDelete is [a]; d was inserted
        // just above.
        val uuidsToDelete = getAllTeasers()
            .map { it.uuid }
            .subtract(bookmarks.map { it.uuid }.toSet())
            .toList()

        // When nothing is stale, both deletes are skipped.
        if (uuidsToDelete.isNotEmpty()) {
            deleteBookmarkTeasersByUuid(uuidsToDelete)
            // Crossrefs are removed explicitly so that no link rows still point at the deleted
            // teasers.
            deleteCrossRefsByTeaserUuids(uuidsToDelete)
        }
    }

    @Transaction
    suspend fun clearAll() {
        // All three deletes run inside one transaction, so they commit together.
        deleteAllCategories()
        deleteAllTeasers()
        deleteAllCrossrefs()
    }

    /**
     * Add new categories, and delete categories which are not on the new updated list any longer
     */
    @Transaction
    suspend fun updateCategories(categories: List<BookmarkCategoryLocal>) {
        // With REPLACE, an incoming row overwrites a stored one that has the same primary key.
        insertBookmarkCategories(categories)
        val categoriesInDb = getAllCategories()
        // Categories are matched by name: with stored [A, B] and incoming [B, C], A and its
        // crossrefs are deleted.
        val categoriesToDelete = categoriesInDb.map { it.name }.subtract(categories.map { it.name }.toSet()).toList()
        if (categoriesToDelete.isNotEmpty()) {
            deleteCategoriesByName(categoriesToDelete)
            deleteCrossRefsByCategoryName(categoriesToDelete)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmarkCategories(entities: List<BookmarkCategoryLocal>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCrossRefs(refs: List<BookmarkTeaserCategoryCrossref>)

    @Transaction
    @Query("SELECT * FROM bookmark_category WHERE name = :name")
    fun getCategoryWithTeasersFlow(name: String): Flow<BookmarkCategoryWithTeasers?>

    @Query("SELECT * FROM bookmark_category")
    suspend fun getAllCategories(): List<BookmarkCategoryLocal>

    @Query("SELECT * FROM bookmark_category")
    fun getAllCategoriesFlow(): Flow<List<BookmarkCategoryLocal>>

    @Query("SELECT * FROM bookmark_teaser")
    suspend fun getAllTeasers(): List<BookmarkTeaserLocal>

    @Query("SELECT * FROM bookmark_teaser")
    fun getAllTeasersFlow(): Flow<List<BookmarkTeaserLocal>>

    @Query("SELECT * FROM bookmark_teaser WHERE uuid = :uuid")
    suspend fun getTeaserById(uuid: String): BookmarkTeaserLocal?

    @Query("UPDATE bookmark_teaser SET hasValidData = 0 WHERE uuid = :uuid")
    suspend fun markAsInvalid(uuid: String)

    @Query("""
        DELETE FROM bookmark_teaser
        WHERE bookmark_teaser.uuid IN (:uuids)
    """)
    suspend fun deleteBookmarkTeasersByUuid(uuids: List<String>)

    /**
     * This one is not suspend; clearAll calls it inside its transaction.
     */
    @Query("DELETE FROM bookmark_teaser")
    fun deleteAllTeasers()

    @Query("DELETE FROM bookmark_teaser_category_crossref")
    fun deleteAllCrossrefs()

    @Query("DELETE FROM bookmark_category")
    fun deleteAllCategories()

    @Query("""
        DELETE FROM bookmark_teaser_category_crossref 
        WHERE 
            bookmark_teaser_category_crossref.teaserUuid IN (:uuids)
    """)
    /**
     * updateTeasers calls this right after it deletes the teaser rows, with the same uuid list.
     */
    suspend fun deleteCrossRefsByTeaserUuids(uuids: List<String>)

    @Query("DELETE FROM bookmark_category WHERE name IN (:names)")
    suspend fun deleteCategoriesByName(names: List<String>)

    /**
     * updateCategories calls this with the names it has just deleted, so no crossref points to a
     * missing category.
     */
    @Query("DELETE FROM bookmark_teaser_category_crossref WHERE category IN (:names)")
    suspend fun deleteCrossRefsByCategoryName(names: List<String>)
}
