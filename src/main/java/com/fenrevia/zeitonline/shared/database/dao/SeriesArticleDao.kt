/*
 * Keeps the series_article_teaser table, whose rows carry a seriesUuid, in step with a list of
 * SeriesArticleDto articles through Room. updateTeasers adds a placeholder row for each article
 * and then prunes rows that are not in the list, while deleteSeriesArticleTeasersBySeriesUuid
 * drops all rows of one series at once. upsertTeaserPartially and markAsInvalid later change
 * single rows, and the Flow query emits again after such writes.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fenrevia.zeitonline.shared.database.entity.SeriesArticleTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.SeriesArticleDto
import kotlinx.coroutines.flow.Flow

@Dao
interface SeriesArticleDao {
    @Query("DELETE FROM series_article_teaser")
    fun deleteAllTeasers()

    @Query("SELECT * FROM series_article_teaser")
    fun getAllTeasersFlow(): Flow<List<SeriesArticleTeaserLocal>>

    @Query("SELECT * FROM series_article_teaser")
    suspend fun getAllTeasers(): List<SeriesArticleTeaserLocal>

    @Query("SELECT * FROM series_article_teaser WHERE uuid = :uuid")
    suspend fun getTeaserById(uuid: String): SeriesArticleTeaserLocal?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSeriesArticleTeasersIgnoringDuplicates(entities: List<SeriesArticleTeaserLocal>)

    @Query("DELETE FROM series_article_teaser WHERE uuid IN (:uuids)")
    suspend fun deleteSeriesArticleTeasersByUuid(uuids: List<String>)

    @Query("DELETE FROM series_article_teaser WHERE seriesUuid = :seriesUuid")
    suspend fun deleteSeriesArticleTeasersBySeriesUuid(seriesUuid: String)

    /**
     * The insert and the pruning commit together. Pruning compares against every row in the table,
     * not just one series, so the list must hold all articles that should remain. For example,
     * stored rows a and b with articles b and c keep b, add c and delete a.
     */
    @Transaction
    suspend fun updateTeasers(articles: List<SeriesArticleDto>, skipDeletion: Boolean) {
        insertSeriesArticleTeasersIgnoringDuplicates(articles.map { SeriesArticleTeaserLocal.empty(it) })
        if (skipDeletion) return

        val remoteUuids = getAllTeasers().map { it.uuid }
        val localUuids = articles.map { it.uuid }
        val deletedUuids = remoteUuids.subtract(localUuids.toSet()).toList()

        // The guard skips the delete query when no row is stale.
        if (deletedUuids.isNotEmpty()) deleteSeriesArticleTeasersByUuid(deletedUuids)
    }

    @Transaction
    suspend fun upsertTeaserPartially(entity: SeriesArticleTeaserLocal) {
        // Keep the stored series link and creation time
        val existing = getTeaserById(entity.uuid) ?: return
        val updated = entity.copy(
            seriesUuid = existing.seriesUuid,
            createdAt = existing.createdAt
        )
        updateTeaser(updated)
    }

    @Update
    suspend fun updateTeaser(entity: SeriesArticleTeaserLocal)

    /**
     * Only the validity flag is cleared and all other columns stay as they are; an unknown uuid
     * changes nothing.
     */
    @Query("UPDATE series_article_teaser SET hasValidData = 0 WHERE uuid = :uuid")
    suspend fun markAsInvalid(uuid: String)
}
