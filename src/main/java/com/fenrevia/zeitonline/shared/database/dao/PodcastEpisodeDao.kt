/*
 * Room data-access contract for cached podcast episode teasers in the podcast_episode_teaser
 * table. Callers sync the table with a fetched episode list through updateTeasers. It inserts new
 * rows without touching stored ones, then prunes rows whose uuid the list lacks, all in one
 * transaction. upsertTeaserPartially later fills a single existing row in place, and
 * getAllTeasersFlow lets observers see each change.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeDto
import kotlinx.coroutines.flow.Flow

@Dao
interface PodcastEpisodeDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPodcastFollowTeasersIgnoringDuplicates(entities: List<PodcastEpisodeTeaserLocal>)

    @Update
    suspend fun updateTeaser(entity: PodcastEpisodeTeaserLocal)

    @Query("SELECT * FROM podcast_episode_teaser")
    fun getAllTeasersFlow(): Flow<List<PodcastEpisodeTeaserLocal>>

    @Query("SELECT * FROM podcast_episode_teaser")
    suspend fun getAllTeasers(): List<PodcastEpisodeTeaserLocal>

    @Query("SELECT * FROM podcast_episode_teaser WHERE uuid == :uuid")
    suspend fun getTeaserById(uuid: String): PodcastEpisodeTeaserLocal?

    @Query("UPDATE podcast_episode_teaser SET hasValidData = 0 WHERE uuid = :uuid")
    suspend fun markAsInvalid(uuid: String)

    @Transaction
    suspend fun updateTeasers(
        episodes: List<PodcastEpisodeDto>,
        skipDeletion: Boolean,
    ) {
        // Conflicting rows are skipped, so teasers already stored keep their data; only new uuids
        // get a row built by empty.
        insertPodcastFollowTeasersIgnoringDuplicates(
            episodes.map { PodcastEpisodeTeaserLocal.empty(it) },
        )
        if (skipDeletion) {
            return
        }
        // Example: stored a, b, c with episodes b, c, d leave d inserted above and a deleted
        // below; an empty episodes list deletes every row.
        val existingUuids = getAllTeasers().map { it.uuid }
        val validUuids = episodes.map { it.uuid }
        val uuidsToDelete = existingUuids.subtract(validUuids.toSet())
        // No DELETE is issued when nothing is stale.
        if (uuidsToDelete.isEmpty()) {
            return
        }
        deletePodcastEpisodeTeasersByUuid(uuidsToDelete.toList())
    }

    @Query("DELETE FROM podcast_episode_teaser WHERE uuid IN (:uuids)")
    suspend fun deletePodcastEpisodeTeasersByUuid(uuids: List<String>)

    // Only updates an existing teaser; its podcast uuid and creation date are kept.
    @Transaction
    suspend fun upsertTeaserPartially(entity: PodcastEpisodeTeaserLocal) {
        // A uuid with no stored row ends here without any write, so this never creates a teaser.
        val oldEntity = getTeaserById(entity.uuid) ?: return
        val newEntity =
            entity
                .copy(
                    podcastUuid = oldEntity.podcastUuid,
                    createdAt = oldEntity.createdAt,
                )
        updateTeaser(newEntity)
    }

    @Query("DELETE FROM podcast_episode_teaser WHERE podcastUuid = :podcastUuid")
    suspend fun deletePodcastEpisodeTeasersByPodcastUuid(podcastUuid: String)

    @Query("DELETE FROM podcast_episode_teaser")
    fun deleteAllTeasers()
}
