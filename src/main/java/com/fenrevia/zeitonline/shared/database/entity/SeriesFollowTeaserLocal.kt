/*
 * Carries one followed-series teaser as the app keeps it locally: uuid and createdAt are required,
 * every display field may be null, and updatedAt is an optional number. A companion factory can
 * build such a record from a bookmark alone.
 */
package com.fenrevia.zeitonline.shared.database.entity

import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto

data class SeriesFollowTeaserLocal(
    val uuid: String,

    val layout: String?,

    val url: String?,

    val showZPlusBadge: Boolean,

    val superTitle: String?,

    val title: String?,

    val text: String?,

    val articleInfo: String?,

    val imageUrl: String?,

    val imageFillColor: String?,

    val accentColor: String?,

    val createdAt: String,

    val hasValidData: Boolean,

    val updatedAt: Long?,

    val followingType: String?,
) {
    companion object {
        /**
         * Marks the result valid even though every display field is null and showZPlusBadge is
         * false; only uuid and createdAt come from the bookmark.
         */
        fun empty(dto: BookmarkDto): SeriesFollowTeaserLocal = SeriesFollowTeaserLocal(
            uuid = dto.uuid,
            layout = null,
            url = null,
            showZPlusBadge = false,
            superTitle = null,
            title = null,
            text = null,
            articleInfo = null,
            imageUrl = null,
            imageFillColor = null,
            accentColor = null,
            createdAt = dto.createdAt,
            hasValidData = true,
            updatedAt = null,
            followingType = null,
        )
    }
}
