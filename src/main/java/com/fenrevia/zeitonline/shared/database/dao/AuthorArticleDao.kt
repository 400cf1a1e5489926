/*
 * Room access to locally stored author article teasers. updateTeasers and upsertTeaserPartially
 * are built from the generated queries. The first syncs the table against a fetched list, and the
 * second rewrites one row while keeping its stored author and creation time.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fenrevia.zeitonline.shared.database.entity.AuthorArticleTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.AuthorArticleDto
import kotlinx.coroutines.flow.Flow

@Dao
interface AuthorArticleDao {

  @Query("SELECT * from author_articles WHERE uuid = :uuid LIMIT 1")
  suspend fun getTeaserById(uuid: String): AuthorArticleTeaserLocal?

  @Query("DELETE FROM author_articles WHERE uuid IN (:uuids)")
  suspend fun deleteAuthorArticleTeasersByUuid(uuids: List<String>)

  @Query("DELETE FROM author_articles WHERE authorUuid = :authorUuid")
  suspend fun deleteAuthorArticleTeasersByAuthorUuid(authorUuid: String)

  /**
   * Entities that conflict with an existing row are skipped, so stored rows keep their values.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun insertAuthorArticleTeasersIgnoringDuplicates(entities: List<AuthorArticleTeaserLocal>)

  @Query("DELETE FROM author_articles")
  fun deleteAllTeasers()

  @Query("SELECT * FROM author_articles")
  suspend fun getAllTeasers(): List<AuthorArticleTeaserLocal>

  @Query("SELECT * FROM author_articles")
  fun getAllTeasersFlow(): Flow<List<AuthorArticleTeaserLocal>>

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun updateTeaser(entity: AuthorArticleTeaserLocal)

  /**
   * Matches on the pageToken column, not on uuid, despite the parameter name.
   */
  @Query("UPDATE author_articles SET pageToken = 'INVALID' WHERE pageToken = :uuid")
  suspend fun markAsInvalid(uuid: String)

  /**
   * Example: stored A,B,C and incoming B,D gives A,B,C,D after the insert, then A and C are
   * deleted, leaving B,D. The deletion covers the whole table, so an empty list with skipDeletion
   * false removes every teaser.
   */
  suspend fun updateTeasers(articles: List<AuthorArticleDto>, skipDeletion: Boolean) {
    val entities = articles.map {
      AuthorArticleTeaserLocal.empty(it)
    }
    insertAuthorArticleTeasersIgnoringDuplicates(entities)

    if (skipDeletion) return
    // delete old article teasers
    val localUuidsToKeep = getAllTeasers().map { it.uuid }
    val dtoUuids = articles.map { it.uuid }
    val teasersToRemove = localUuidsToKeep.subtract(dtoUuids.toSet()).toList()
    if (teasersToRemove.isEmpty()) return
    deleteAuthorArticleTeasersByUuid(teasersToRemove)

  }

  suspend fun upsertTeaserPartially(entity: AuthorArticleTeaserLocal) {
    // If no row has this uuid, nothing is written.
    val existing = getTeaserById(entity.uuid) ?: return

    updateTeaser(entity.copy(authorUuid = existing.authorUuid, createdAt = existing.createdAt))
  }

}
