/*
 * Fills the INSERT OR IGNORE statement for a SeriesFollowTeaserLocal, binding one value per
 * column. If a row with the same uuid already exists, SQLite skips the insert without raising an
 * error. This is the same rule that insertSeriesFollowTeasersIgnoringDuplicates relies on.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fenrevia.zeitonline.shared.database.entity.SeriesFollowTeaserLocal

public class SeriesFollowTeaserInsertAdapter internal constructor() : EntityInsertAdapter<SeriesFollowTeaserLocal>() {
    /**
     * The column order here sets parameter positions 1 to 14; bind must use exactly the same
     * order, or values land in the wrong columns.
     */
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `series_follow_teaser` (`uuid`,`layout`,`url`,`showZPlusBadge`,`superTitle`,`title`,`text`,`articleInfo`,`imageUrl`,`imageFillColor`,`createdAt`,`hasValidData`,`updatedAt`,`followingType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Nullable properties bind SQL NULL when null and their value otherwise. uuid and createdAt
     * are bound directly because their types are non-null.
     */
    protected override fun bind(statement: SQLiteStatement, entity: SeriesFollowTeaserLocal) {
        statement.bindText(1, entity.uuid)
        val _tmpLayout: String? = entity.layout
        if (_tmpLayout == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpLayout)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpUrl)
        }
        // Booleans are stored as integers, for example showZPlusBadge true binds 1 and false binds
        // 0.
        val _tmp: Int = if (entity.showZPlusBadge) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpSuperTitle: String? = entity.superTitle
        if (_tmpSuperTitle == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpSuperTitle)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpTitle)
        }
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpText)
        }
        val _tmpArticleInfo: String? = entity.articleInfo
        if (_tmpArticleInfo == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpArticleInfo)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpImageUrl)
        }
        val _tmpImageFillColor: String? = entity.imageFillColor
        if (_tmpImageFillColor == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpImageFillColor)
        }
        statement.bindText(11, entity.createdAt)
        // hasValidData uses the same 1/0 encoding that markAsInvalid writes as 0.
        val _tmp_1: Int = if (entity.hasValidData) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        // updatedAt is a nullable Long bound as an integer, not text, unlike createdAt.
        val _tmpUpdatedAt: Long? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, _tmpUpdatedAt)
        }
        val _tmpFollowingType: String? = entity.followingType
        if (_tmpFollowingType == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpFollowingType)
        }
    }
}
