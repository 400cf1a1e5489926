/*
 * Defines a Room table row for one podcast teaser, keyed by uuid. It holds nullable display
 * fields, a creation timestamp string and two flags. The companion factory builds a row whose
 * content fields are all empty.
 */
package com.fenrevia.zeitonline.shared.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto

@Entity(tableName = "podcast_follow_teaser")
data class PodcastFollowTeaserLocal(
    @PrimaryKey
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
    val createdAt: String,
    val hasValidData: Boolean,
    val updatedAt: Long?
) {

    companion object {
        /**
         * Copies only uuid and createdAt from the dto. Every content field is null, the badge is
         * off and updatedAt is null, yet hasValidData is set to true.
         */
        fun empty(dto: BookmarkDto) : PodcastFollowTeaserLocal {
            return PodcastFollowTeaserLocal(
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
                createdAt = dto.createdAt,
                hasValidData = true,
                updatedAt = null,
            )
        }
    }
}
