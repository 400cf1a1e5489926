/*
 * Stores one bookmarked teaser as a row of the Room table bookmark_teaser, keyed by uuid. Text,
 * audio, series, image and access details sit in flat nullable columns, and a companion factory
 * builds a row from a BookmarkDto that carries only the uuid and createdAt.
 */
package com.fenrevia.zeitonline.shared.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto

/**
 * Each property becomes a column; createdAt is a non-null String while updatedAt is a nullable
 * Long, and entitlements are held in a single comma-separated string.
 */
@Entity(tableName = "bookmark_teaser")
data class BookmarkTeaserLocal(
    @PrimaryKey
    val uuid: String,

    val layout: String?,
    val url: String?,
    val showZPlusBadge: Boolean,
    val superTitle: String?,
    val title: String?,
    val text: String?,
    val articleInfo: String?,
    val audioUuid: String?,
    val audioDuration: String?,
    val audioUrl: String?,
    val audioType: String?,
    val audioBarFillColor: String?,
    val seriesUrl: String?,
    val access: String?,
    val adFreeAudioUrl: String?,
    val commaSeparatedEntitlements: String?,
    val episodeImageUrl: String?,
    val episodeImageFillColor: String?,
    val seriesImageUrl: String?,
    val seriesImageFillColor: String?,
    val imageUrl: String?,
    val imageFillColor: String?,
    val createdAt: String,
    val isPodcast: Boolean,
    val hasValidData: Boolean,
    val updatedAt: Long?,
) {
    companion object {
        /**
         * Copies only uuid and createdAt from the bookmark, sets every other text field and
         * updatedAt to null and both flags after showZPlusBadge to false, yet marks hasValidData
         * true.
         */
        fun empty(bookmark: BookmarkDto) = BookmarkTeaserLocal(
            uuid = bookmark.uuid,
            updatedAt = null,
            layout = null,
            url = null,
            showZPlusBadge = false,
            superTitle = null,
            title = null,
            text = null,
            articleInfo = null,
            audioUuid = null,
            audioDuration = null,
            audioUrl = null,
            audioType = null,
            audioBarFillColor = null,
            seriesUrl = null,
            access = null,
            adFreeAudioUrl = null,
            commaSeparatedEntitlements = null,
            episodeImageUrl = null,
            episodeImageFillColor = null,
            seriesImageUrl = null,
            seriesImageFillColor = null,
            imageUrl = null,
            imageFillColor = null,
            createdAt = bookmark.createdAt,
            isPodcast = false,
            hasValidData = true,
        )
    }
}
