/*
 * Overwrites an existing series_follow_teaser row with the values of a SeriesFollowTeaserLocal
 * through Room. createQuery supplies an update with fifteen SET placeholders plus one WHERE
 * placeholder, and bind fills positions 1 to 15 in column order and position 16 with the key. The
 * binding mirrors the insert adapter value for value, so both must change together when a column
 * is added or moved.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fenrevia.zeitonline.shared.database.entity.SeriesFollowTeaserLocal

public class SeriesFollowUpdateAdapter : EntityDeleteOrUpdateAdapter<SeriesFollowTeaserLocal>() {
  /**
   * OR ABORT means a constraint violation stops this statement, undoes its changes and reports an
   * error; when no row has the given uuid, nothing is changed and no error is raised.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `series_follow_teaser` SET `uuid` = ?,`layout` = ?,`url` = ?,`showZPlusBadge` = ?,`superTitle` = ?,`title` = ?,`text` = ?,`articleInfo` = ?,`imageUrl` = ?,`imageFillColor` = ?,`accentColor` = ?,`createdAt` = ?,`hasValidData` = ?,`updatedAt` = ?,`followingType` = ? WHERE `uuid` = ?"

  /**
   * Positions 1 to 15 match the SET list in order, and position 16 feeds the WHERE clause, so the
   * count of binds must stay at sixteen.
   */
  protected override fun bind(statement: SQLiteStatement, `value`: SeriesFollowTeaserLocal) {
    statement.bindText(1, value.uuid)
    val _tmplayout: String? = value.layout
    if (_tmplayout == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmplayout)
    }
    val _tmpurl: String? = value.url
    if (_tmpurl == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpurl)
    }
    // The boolean is written as an integer, for example showZPlusBadge = true binds 1 to position
    // 4.
    val _tmp: Int = if (value.showZPlusBadge) 1 else 0
    statement.bindLong(4, _tmp.toLong())
    val _tmpsuperTitle: String? = value.superTitle
    if (_tmpsuperTitle == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpsuperTitle)
    }
    val _tmptitle: String? = value.title
    if (_tmptitle == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmptitle)
    }
    val _tmptext: String? = value.text
    if (_tmptext == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmptext)
    }
    val _tmparticleInfo: String? = value.articleInfo
    if (_tmparticleInfo == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmparticleInfo)
    }
    val _tmpimageUrl: String? = value.imageUrl
    if (_tmpimageUrl == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpimageUrl)
    }
    val _tmpimageFillColor: String? = value.imageFillColor
    if (_tmpimageFillColor == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpimageFillColor)
    }
    val _tmpaccentColor: String? = value.accentColor
    if (_tmpaccentColor == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpaccentColor)
    }
    statement.bindText(12, value.createdAt)
    val _tmp_1: Int = if (value.hasValidData) 1 else 0
    statement.bindLong(13, _tmp_1.toLong())
    // updatedAt binds as an integer when present and as NULL otherwise, clearing any stored value.
    val _tmpupdatedAt: Long? = value.updatedAt
    if (_tmpupdatedAt == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, _tmpupdatedAt)
    }
    val _tmpfollowingType: String? = value.followingType
    if (_tmpfollowingType == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpfollowingType)
    }
    // The WHERE parameter reuses value.uuid, the same value bound at position 1, so the key is
    // rewritten with itself; left unbound it would be NULL and match no row.
    statement.bindText(16, value.uuid)
  }
}
