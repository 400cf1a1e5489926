/*
 * Writes a SeriesFollowTeaserLocal into the series_follow_teaser table through Room. createQuery
 * supplies an insert with fifteen placeholders, and bind fills them from one entity in the same
 * column order, so the Nth listed column receives parameter N. Room prepares the statement from
 * createQuery and then calls bind for each entity it inserts.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fenrevia.zeitonline.shared.database.entity.SeriesFollowTeaserLocal

public class SeriesFollowInsertAdapter : EntityInsertAdapter<SeriesFollowTeaserLocal>() {
  /**
   * OR IGNORE makes SQLite skip a row that would break a table constraint without raising an
   * error, so a conflicting insert leaves the stored row as it was.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `series_follow_teaser` (`uuid`,`layout`,`url`,`showZPlusBadge`,`superTitle`,`title`,`text`,`articleInfo`,`imageUrl`,`imageFillColor`,`accentColor`,`createdAt`,`hasValidData`,`updatedAt`,`followingType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Parameter indexes start at 1 and must follow the column list in createQuery; reordering one
   * without the other writes values into the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, `value`: SeriesFollowTeaserLocal) {
    statement.bindText(1, value.uuid)
    // Nullable text fields bind SQL NULL when absent, so the column holds NULL rather than any
    // text value.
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
    // SQLite has no boolean type, so the flag is stored as an integer: true binds 1, false binds
    // 0.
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
    // createdAt, like uuid at position 1, is bound without a null check because the property is a
    // non-null String.
    statement.bindText(12, value.createdAt)
    val _tmp_1: Int = if (value.hasValidData) 1 else 0
    statement.bindLong(13, _tmp_1.toLong())
    // updatedAt is a nullable Long, bound as an integer when present and as NULL otherwise.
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
  }
}
