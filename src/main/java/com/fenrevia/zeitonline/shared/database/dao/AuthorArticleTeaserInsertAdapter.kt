/*
 * Writes one AuthorArticleTeaserLocal as a new row of the author_articles table. createQuery
 * supplies an INSERT OR IGNORE statement with 29 placeholders, and bind fills them from the
 * entity's fields. The two methods must stay in step, because each placeholder is matched to its
 * column only by position. Under OR IGNORE, a row that would break a constraint of the table, such
 * as a clash with a stored key, is dropped without an error, and the stored row keeps its values.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.fenrevia.zeitonline.shared.database.entity.AuthorArticleTeaserLocal

internal class AuthorArticleTeaserInsertAdapter : EntityInsertAdapter<AuthorArticleTeaserLocal>() {
  /**
   * The order of the column list fixes the parameter numbers: uuid is ?1 and followingType is ?29.
   * Adding or moving a column here means changing the matching bind call as well.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `author_articles` (`uuid`,`authorUuid`,`layout`,`type`,`url`,`showZPlusBadge`,`superTitle`,`title`,`text`,`articleInfo`,`audioUuid`,`audioDuration`,`audioUrl`,`audioType`,`audioBarFillColor`,`seriesUrl`,`access`,`adFreeAudioUrl`,`commaSeparatedEntitlements`,`episodeImageUrl`,`episodeImageFillColor`,`seriesImageUrl`,`seriesImageFillColor`,`imageUrl`,`imageFillColor`,`createdAt`,`hasValidData`,`updatedAt`,`followingType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Binds every placeholder on each call, so no value carries over from an earlier entity.
   * Nullable fields go through an explicit null check because bindText takes only a non-null
   * String.
   */
  protected override fun bind(statement: SQLiteStatement, entity: AuthorArticleTeaserLocal) {
    // uuid and authorUuid are non-null in the entity, so they are bound directly with no NULL
    // branch.
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.authorUuid)
    // Each nullable text field up to parameter 25 follows this pattern: NULL when absent, the
    // string otherwise. An empty string is therefore stored as text, not as NULL.
    val _tmpLayout: String? = entity.layout
    if (_tmpLayout == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpLayout)
    }
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpType)
    }
    val _tmpUrl: String? = entity.url
    if (_tmpUrl == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpUrl)
    }
    // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false, and readers
    // must compare against these integers.
    val _tmpShowZPlusBadge: Int = if (entity.showZPlusBadge) 1 else 0
    statement.bindLong(6, _tmpShowZPlusBadge.toLong())
    val _tmpSuperTitle: String? = entity.superTitle
    if (_tmpSuperTitle == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpSuperTitle)
    }
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpTitle)
    }
    val _tmpText: String? = entity.text
    if (_tmpText == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpText)
    }
    val _tmpArticleInfo: String? = entity.articleInfo
    if (_tmpArticleInfo == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpArticleInfo)
    }
    val _tmpAudioUuid: String? = entity.audioUuid
    if (_tmpAudioUuid == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpAudioUuid)
    }
    val _tmpAudioDuration: String? = entity.audioDuration
    if (_tmpAudioDuration == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpAudioDuration)
    }
    val _tmpAudioUrl: String? = entity.audioUrl
    if (_tmpAudioUrl == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpAudioUrl)
    }
    val _tmpAudioType: String? = entity.audioType
    if (_tmpAudioType == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpAudioType)
    }
    val _tmpAudioBarFillColor: String? = entity.audioBarFillColor
    if (_tmpAudioBarFillColor == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpAudioBarFillColor)
    }
    val _tmpSeriesUrl: String? = entity.seriesUrl
    if (_tmpSeriesUrl == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpSeriesUrl)
    }
    val _tmpAccess: String? = entity.access
    if (_tmpAccess == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpAccess)
    }
    val _tmpAdFreeAudioUrl: String? = entity.adFreeAudioUrl
    if (_tmpAdFreeAudioUrl == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpAdFreeAudioUrl)
    }
    val _tmpCommaSeparatedEntitlements: String? = entity.commaSeparatedEntitlements
    if (_tmpCommaSeparatedEntitlements == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpCommaSeparatedEntitlements)
    }
    val _tmpEpisodeImageUrl: String? = entity.episodeImageUrl
    if (_tmpEpisodeImageUrl == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpEpisodeImageUrl)
    }
    val _tmpEpisodeImageFillColor: String? = entity.episodeImageFillColor
    if (_tmpEpisodeImageFillColor == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpEpisodeImageFillColor)
    }
    val _tmpSeriesImageUrl: String? = entity.seriesImageUrl
    if (_tmpSeriesImageUrl == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpSeriesImageUrl)
    }
    val _tmpSeriesImageFillColor: String? = entity.seriesImageFillColor
    if (_tmpSeriesImageFillColor == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpSeriesImageFillColor)
    }
    val _tmpImageUrl: String? = entity.imageUrl
    if (_tmpImageUrl == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpImageUrl)
    }
    val _tmpImageFillColor: String? = entity.imageFillColor
    if (_tmpImageFillColor == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpImageFillColor)
    }
    // createdAt is non-null and bound as text, so it is stored in whatever string form the entity
    // holds, not as a number.
    statement.bindText(26, entity.createdAt)
    // Stored the same way as parameter 6, so hasValidData true becomes 1.
    val _tmpHasValidData: Int = if (entity.hasValidData) 1 else 0
    statement.bindLong(27, _tmpHasValidData.toLong())
    // Unlike createdAt, updatedAt is a nullable Long. A value of 42 is bound as the integer 42,
    // and null stores NULL.
    val _tmpUpdatedAt: Long? = entity.updatedAt
    if (_tmpUpdatedAt == null) {
      statement.bindNull(28)
    } else {
      statement.bindLong(28, _tmpUpdatedAt)
    }
    // followingType is the last placeholder, 29. Binding an index above the query's count raises
    // an error, and any placeholder left unbound is written as NULL.
    val _tmpFollowingType: String? = entity.followingType
    if (_tmpFollowingType == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpFollowingType)
    }
  }
}
