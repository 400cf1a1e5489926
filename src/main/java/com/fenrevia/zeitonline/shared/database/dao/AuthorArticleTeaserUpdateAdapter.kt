/*
 * Writes a changed AuthorArticleTeaserLocal back over its row in author_articles. createQuery
 * gives an UPDATE OR ABORT statement that sets all 29 columns and picks the row by uuid, and bind
 * fills the 30 placeholders from the entity. Parameters 1 to 29 follow the same order and null
 * handling as the insert adapter's, and parameter 30 is the WHERE key. Every column is
 * overwritten, so a field left null in the entity clears the stored value instead of keeping it.
 * If no row has the entity's uuid, the statement changes nothing and adds no row.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.fenrevia.zeitonline.shared.database.entity.AuthorArticleTeaserLocal

internal class AuthorArticleTeaserUpdateAdapter : EntityDeleteOrUpdateAdapter<AuthorArticleTeaserLocal>() {
  /**
   * OR ABORT makes a constraint violation stop this statement, undo its own change and raise an
   * error to the caller, unlike the insert adapter's silent ignore. The uuid column is set to the
   * same value it is matched on, so the key stays the same.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `author_articles` SET `uuid` = ?,`authorUuid` = ?,`layout` = ?,`type` = ?,`url` = ?,`showZPlusBadge` = ?,`superTitle` = ?,`title` = ?,`text` = ?,`articleInfo` = ?,`audioUuid` = ?,`audioDuration` = ?,`audioUrl` = ?,`audioType` = ?,`audioBarFillColor` = ?,`seriesUrl` = ?,`access` = ?,`adFreeAudioUrl` = ?,`commaSeparatedEntitlements` = ?,`episodeImageUrl` = ?,`episodeImageFillColor` = ?,`seriesImageUrl` = ?,`seriesImageFillColor` = ?,`imageUrl` = ?,`imageFillColor` = ?,`createdAt` = ?,`hasValidData` = ?,`updatedAt` = ?,`followingType` = ? WHERE `uuid` = ?"

  /**
   * Placeholders 1 to 29 are the SET values in column order and 30 is the WHERE value, so this
   * bind makes one more call than the insert adapter's.
   */
  protected override fun bind(statement: SQLiteStatement, entity: AuthorArticleTeaserLocal) {
    // uuid is bound twice, here as the new value and at 30 as the match key. Both come from
    // entity.uuid, so a teaser cannot be moved to another uuid through this path.
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.authorUuid)
    // A nullable text field binds NULL when absent, which overwrites any earlier value in that
    // column rather than leaving it as it was.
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
    // The flag is written as 1 for true and 0 for false, matching the insert adapter, so rows
    // written by either path compare the same way.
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
    // createdAt is non-null and replaced with the entity's value on every update. A caller that
    // wants to keep the stored value must put it on the entity first.
    statement.bindText(26, entity.createdAt)
    val _tmpHasValidData: Int = if (entity.hasValidData) 1 else 0
    statement.bindLong(27, _tmpHasValidData.toLong())
    // A null updatedAt writes NULL, so an update without a timestamp erases a stored one.
    val _tmpUpdatedAt: Long? = entity.updatedAt
    if (_tmpUpdatedAt == null) {
      statement.bindNull(28)
    } else {
      statement.bindLong(28, _tmpUpdatedAt)
    }
    val _tmpFollowingType: String? = entity.followingType
    if (_tmpFollowingType == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpFollowingType)
    }
    // This is the WHERE key. With an entity uuid of "a1", only the row whose uuid is "a1" changes,
    // and if no row has it, the update affects zero rows without an error.
    statement.bindText(30, entity.uuid)
  }
}
