/*
 * Room DAO for the series_follow_teaser table, whose rows are keyed by uuid. updateTeasers syncs
 * the table with a list of BookmarkDto: it inserts rows built by SeriesFollowTeaserLocal.empty,
 * skipping uuids already stored, and, unless told to skip deletion, then deletes stored rows
 * absent from the list. upsertTeaserPartially later overwrites an existing row with fuller data
 * but keeps its stored createdAt. The Flow query emits again whenever the table changes.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fenrevia.zeitonline.shared.database.entity.SeriesFollowTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto
import kotlinx.coroutines.flow.Flow

@Dao
interface SeriesFollowDao {
    /**
     * IGNORE skips any entity whose uuid already has a row, so stored content is not reset to the
     * values from empty().
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSeriesFollowTeasersIgnoringDuplicates(entities: List<SeriesFollowTeaserLocal>)

    @Query("SELECT * FROM series_follow_teaser WHERE uuid = :uuid")
    suspend fun getTeaserById(uuid: String): SeriesFollowTeaserLocal?

    @Query("SELECT * FROM series_follow_teaser")
    suspend fun getAllTeasers(): List<SeriesFollowTeaserLocal>

    @Query("SELECT * FROM series_follow_teaser")
    fun getAllTeasersFlow(): Flow<List<SeriesFollowTeaserLocal>>

    @Update
    suspend fun updateTeaser(entity: SeriesFollowTeaserLocal)

    @Query("DELETE FROM series_follow_teaser WHERE uuid IN (:uuids)")
    suspend fun deleteSeriesFollowTeasersByUuid(uuids: List<String>)

    @Query("DELETE FROM series_follow_teaser")
    fun deleteAllTeasers()

    @Query("UPDATE series_follow_teaser SET hasValidData = 0 WHERE uuid = :uuid")
    suspend fun markAsInvalid(uuid: String)

    /**
     * skipDeletion true only adds rows; false also makes the table mirror the given list.
     */
    suspend fun updateTeasers(follows: List<BookmarkDto>, skipDeletion: Boolean) {
        // 1. Füge alle ohne Konflikt ein (IGNORE)
        val entities = follows.map { item ->
            SeriesFollowTeaserLocal.empty(item)
        }
        insertSeriesFollowTeasersIgnoringDuplicates(entities)

        if (skipDeletion) return

        // 2. Aufräumen (Cleanup)
        val existingUuids = getAllTeasers().map { it.uuid }
        val networkUuids = follows.map { it.uuid }
        // Example: stored {a,b,c} plus inserted d, network {b,c,d}, so the result is [a]. Reading
        // after the insert is harmless because new uuids are in networkUuids.
        val uuidsToDelete = existingUuids.subtract(networkUuids.toSet()).toList()

        // Avoids running a DELETE with an empty IN list.
        if (uuidsToDelete.isNotEmpty()) {
            deleteSeriesFollowTeasersByUuid(uuidsToDelete)
        }
    }

    /**
     * Updates only; with no stored row for entity.uuid nothing is written.
     */
    suspend fun upsertTeaserPartially(entity: SeriesFollowTeaserLocal) {
        val existingItem = getTeaserById(entity.uuid)
        if (existingItem != null) {
            // behält das alte createdAt, wenn es überschrieben wird!
            val itemToSave = entity.copy(createdAt = existingItem.createdAt)
            updateTeaser(itemToSave)
        }
    }
}
