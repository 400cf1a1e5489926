/*
 * Room entity for one cached podcast episode teaser row in the podcast_episode_teaser table,
 * holding episode, audio, series and image details mostly as nullable strings. The companion
 * factory builds a near-empty row from a PodcastEpisodeDto, keeping only the identifying fields
 * and the creation time.
 */
package com.fenrevia.zeitonline.shared.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeDto

/**
 * Each constructor property maps to a column; uuid is the primary key, so the table holds at most
 * one row per episode uuid. Entitlements are held as one comma-separated string column, and
 * updatedAt is the only numeric column.
 */
@Entity(tableName = "podcast_episode_teaser")
data class PodcastEpisodeTeaserLocal(
    @PrimaryKey
    val uuid: String,
    val podcastUuid: String,
    val layout: String?,
    val type: String?,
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
    val hasValidData: Boolean,
    val updatedAt: Long?,
) {
    companion object {

        /**
         * Copies only uuid, podcastUuid and createdAt from the dto; showZPlusBadge is false,
         * hasValidData is true, and every other column, including updatedAt, is null.
         */
        fun empty(dto: PodcastEpisodeDto) = PodcastEpisodeTeaserLocal(
            uuid = dto.uuid,
            podcastUuid = dto.podcastUuid,
            layout = null,
            type = null,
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
            createdAt = dto.createdAt,
            hasValidData = true,
            updatedAt = null,
        )
    }
}
