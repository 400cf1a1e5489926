/*
 * Holds one teaser record for an article inside a series, tied to its parent through seriesUuid,
 * with optional display, audio, image and access fields. The companion factory builds such a
 * record from a SeriesArticleDto when only that dto's identifiers and creation date are at hand.
 */
package com.fenrevia.zeitonline.shared.database.entity

import com.fenrevia.zeitonline.ui.bookmark.model.SeriesArticleDto

/**
 * As a data class, equality and copy() cover every constructor field, so two teasers differ if any
 * audio, image or timestamp field differs; only uuid, seriesUuid and createdAt are required
 * non-null strings.
 */
data class SeriesArticleTeaserLocal(
    val uuid: String,

    val seriesUuid: String,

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

    val followingType: String?
) {
    /**
     * The empty teaser still sets hasValidData to true and showZPlusBadge to false, so code that
     * checks hasValidData treats it as valid despite its null content.
     */
    companion object {
        /**
         * Teaser carrying only the identifiers and creation date of the dto, with all content fields empty.
         */
        fun empty(dto: SeriesArticleDto) = SeriesArticleTeaserLocal(
            uuid = dto.uuid,
            seriesUuid = dto.seriesUuid,
            layout = null,
            type = null,
            url = null,
            audioUuid = null,
            audioDuration = null,
            audioUrl = null,
            audioType = null,
            audioBarFillColor = null,
            superTitle = null,
            title = null,
            text = null,
            articleInfo = null,
            seriesUrl = null,
            showZPlusBadge = false,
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
            followingType = null,
        )
    }
}
