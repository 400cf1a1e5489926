/*
 * Keeps the series_follow_teaser table in step with a list of BookmarkDto follows through Room.
 * updateTeasers first adds a placeholder row for each follow and then removes rows that are not in
 * the list. upsertTeaserPartially and markAsInvalid later change single rows, and the Flow query
 * emits again after each such write.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fenrevia.zeitonline.shared.database.entity.SeriesFollowTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto
import kotlinx.coroutines.flow.Flow

@Dao
interface SerieFollowDao {
    @Query("DELETE FROM series_follow_teaser")
    fun deleteAllTeasers()

    @Query("SELECT * FROM series_follow_teaser")
    fun getAllTeasersFlow(): Flow<List<SeriesFollowTeaserLocal>>

    @Query("SELECT * FROM series_follow_teaser")
    suspend fun getAllTeasers(): List<SeriesFollowTeaserLocal>

    @Query("SELECT * FROM series_follow_teaser WHERE uuid = :uuid")
    suspend fun getTeaserById(uuid: String): SeriesFollowTeaserLocal?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSerieFollowTeasersIgnoringDuplicates(entities: List<SeriesFollowTeaserLocal>)

    @Query("DELETE FROM series_follow_teaser WHERE uuid IN (:uuids)")
    suspend fun deleteSerieFollowTeasersByUuid(uuids: List<String>)

    /**
     * The insert and the pruning commit together in one transaction. Example: stored rows a, b and
     * c with follows b, c and d insert only d, because IGNORE leaves b and c untouched, and then
     * delete a. With skipDeletion set to true, rows are only ever added.
     */
    @Transaction
    suspend fun updateTeasers(follows: List<BookmarkDto>, skipDeletion: Boolean) {
        insertSerieFollowTeasersIgnoringDuplicates(follows.map { SeriesFollowTeaserLocal.empty(it) })
        if (skipDeletion) return

        val remoteUuids = getAllTeasers().map { it.uuid }
        val localUuids = follows.map { it.uuid }
        // This is every stored uuid minus the incoming ones, so an empty follows list deletes
        // every row.
        val deletedUuids = remoteUuids.subtract(localUuids.toSet()).toList()

        if (deletedUuids.isNotEmpty()) deleteSerieFollowTeasersByUuid(deletedUuids)
    }

    @Transaction
    suspend fun upsertTeaserPartially(entity: SeriesFollowTeaserLocal) {
        // Fetch existing row to preserve createdAt
        val existing = getTeaserById(entity.uuid) ?: return
        val updated = entity.copy(createdAt = existing.createdAt)
        updateTeaser(updated)
    }

    @Update
    suspend fun updateTeaser(entity: SeriesFollowTeaserLocal)

    @Query("UPDATE series_follow_teaser SET hasValidData = 0 WHERE uuid = :uuid")
    suspend fun markAsInvalid(uuid: String)
}
