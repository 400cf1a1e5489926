/*
 * Room data-access contract for followed-podcast teasers in the podcast_follow_teaser table, fed
 * from BookmarkDto lists. updateTeasers seeds missing rows and, unless told to skip, removes rows
 * absent from the given follow list, all within one transaction. upsertTeaserPartially then
 * overwrites one existing row, and getAllTeasersFlow lets observers see the table change.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto
import kotlinx.coroutines.flow.Flow

@Dao
interface PodcastFollowDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPodcastFollowTeasersIgnoringDuplicates(entities: List<PodcastFollowTeaserLocal>)

    @Update
    suspend fun updateTeaser(entity: PodcastFollowTeaserLocal)

    @Query("SELECT * FROM podcast_follow_teaser")
    fun getAllTeasersFlow(): Flow<List<PodcastFollowTeaserLocal>>

    @Query("SELECT * FROM podcast_follow_teaser")
    suspend fun getAllTeasers(): List<PodcastFollowTeaserLocal>

    @Query("SELECT * FROM podcast_follow_teaser WHERE uuid == :uuid")
    suspend fun getTeaserById(uuid: String): PodcastFollowTeaserLocal?

    @Query("UPDATE podcast_follow_teaser SET hasValidData = 0 WHERE uuid = :uuid")
    suspend fun markAsInvalid(uuid: String)

    @Transaction
    suspend fun updateTeasers(
        follows: List<BookmarkDto>,
        skipDeletion: Boolean,
    ) {
        // IGNORE leaves conflicting rows untouched, so a follow already cached keeps its content
        // and only unseen uuids get a row built by empty.
        insertPodcastFollowTeasersIgnoringDuplicates(
            follows.map { PodcastFollowTeaserLocal.empty(it) },
        )
        if (skipDeletion) {
            return
        }
        // Stale set is stored uuids minus given ones: stored x, y with follows y, z inserts z and
        // deletes x.
        val existingUuids = getAllTeasers().map { it.uuid }
        val validUuids = follows.map { it.uuid }
        val uuidsToDelete = existingUuids.subtract(validUuids.toSet())
        // Returning here skips the DELETE when no uuid is stale.
        if (uuidsToDelete.isEmpty()) {
            return
        }
        deletePodcastFollowTeasersByUuid(uuidsToDelete.toList())
    }

    @Query("DELETE FROM podcast_follow_teaser WHERE uuid IN (:uuids)")
    suspend fun deletePodcastFollowTeasersByUuid(uuids: List<String>)

    // Only updates an existing teaser; its creation date is kept.
    @Transaction
    suspend fun upsertTeaserPartially(entity: PodcastFollowTeaserLocal) {
        // Unknown uuids return without writing, so this never inserts a row.
        val oldEntity = getTeaserById(entity.uuid) ?: return
        val newEntity =
            entity.copy(
                createdAt = oldEntity.createdAt,
            )
        updateTeaser(newEntity)
    }

    @Query("DELETE FROM podcast_follow_teaser")
    fun deleteAllTeasers()
}
