/*
 * Holds one article teaser tied to an author as a flat record of mostly nullable strings covering
 * text, audio, series, image and entitlement details, plus a companion factory that builds a blank
 * record from an AuthorArticleDto.
 */
package com.fenrevia.zeitonline.shared.database.entity

import com.fenrevia.zeitonline.ui.bookmark.model.AuthorArticleDto

/**
 * uuid, authorUuid and createdAt are the only non-null strings; as a data class, equality compares
 * every field, so teasers differing only in updatedAt are unequal.
 */
data class AuthorArticleTeaserLocal(
    val uuid: String,
    val authorUuid: String,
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
    companion object {
        /**
         * Keeps only uuid, authorUuid and createdAt from the dto; nullable fields become null,
         * showZPlusBadge false and hasValidData true, so the result counts as valid despite having
         * no content.
         */
        fun empty(dto: AuthorArticleDto) = AuthorArticleTeaserLocal(
            uuid = dto.uuid,
            authorUuid = dto.authorUuid,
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
            commaSeparatedEntitlements = null,
            adFreeAudioUrl = null,
            imageUrl = null,
            imageFillColor = null,
            createdAt = dto.createdAt,
            hasValidData = true,
            updatedAt = null,
            followingType = null,
            episodeImageUrl = null,
            episodeImageFillColor = null,
            seriesImageUrl = null,
            seriesImageFillColor = null
        )
    }
}
