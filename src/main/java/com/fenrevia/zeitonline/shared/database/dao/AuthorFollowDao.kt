/*
 * Reads and writes followed-author teasers in author_follow_teaser. updateTeasers syncs the table
 * to a fresh follow list, and upsertTeaserPartially rewrites one stored row while keeping its
 * createdAt.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.fenrevia.zeitonline.shared.database.entity.AuthorFollowTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto

import kotlinx.coroutines.flow.Flow

@Dao
interface AuthorFollowDao {

    @Query("SELECT * FROM author_follow_teaser")
    fun getAllTeasersFlow(): Flow<List<AuthorFollowTeaserLocal>>

    @Query("SELECT * FROM author_follow_teaser")
    suspend fun getAllTeasers(): List<AuthorFollowTeaserLocal>

    @Query("SELECT * FROM author_follow_teaser WHERE uuid = :uuid")
    suspend fun getTeaserById(uuid: String): AuthorFollowTeaserLocal?

    @Update
    suspend fun updateTeaser(entity: AuthorFollowTeaserLocal)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAuthorFollowTeasersIgnoringDuplicates(entities: List<AuthorFollowTeaserLocal>)

    @Query("DELETE FROM author_follow_teaser WHERE uuid IN (:uuids)")
    suspend fun deleteAuthorFollowTeasersByUuid(uuids: List<String>)

    @Query("DELETE FROM author_follow_teaser")
    fun deleteAllTeasers()

    @Query("UPDATE author_follow_teaser SET hasValidData = 0 WHERE uuid = :uuid")
    suspend fun markAsInvalid(uuid: String)

    /**
     * Inserts the follows, skipping any row that clashes with a stored one. Then, unless
     * skipDeletion is set, it deletes every row whose uuid is absent from follows. For example,
     * stored {a,b,c} with follows {b,d} loses a and c, and an empty follows list deletes all rows.
     * All steps run in one transaction.
     */
    @Transaction
    suspend fun updateTeasers(follows: List<BookmarkDto>, skipDeletion: Boolean) {
        val entities = follows.map { AuthorFollowTeaserLocal.empty(it) }
        insertAuthorFollowTeasersIgnoringDuplicates(entities)

        if (skipDeletion) {
            return
        }

        val existingUuids = getAllTeasers().map { it.uuid }
        val freshUuids = follows.map { it.uuid }.toSet()
        val uuidsToDelete = existingUuids.subtract(freshUuids).toList()
        // Skipping the call when nothing is stale avoids running a DELETE with an empty IN list.
        if (uuidsToDelete.isNotEmpty()) {
            deleteAuthorFollowTeasersByUuid(uuidsToDelete)
        }
    }

    /**
     * Does nothing when no row has entity.uuid, so it never inserts. Otherwise every field comes
     * from entity except createdAt, which keeps the stored value.
     */
    @Transaction
    suspend fun upsertTeaserPartially(entity: AuthorFollowTeaserLocal) {
        val existing = getTeaserById(entity.uuid) ?: return
        val merged = entity.copy(
            createdAt = existing.createdAt
        )
        updateTeaser(merged)
    }
}
