package com.fenrevia.zeitonline.shared.model

/**
 * Sealed: a `when` over Teaser is exhaustive with Placeholder and Filled, so a new subclass must
 * be handled everywhere.
 */
sealed class Teaser {
    abstract val uuid: String
    abstract val createdAt: String

    data class Placeholder(
            override val uuid: String,
            override val createdAt: String
    ) : Teaser()

    /**
     * Entitlements is never null but may be empty; title and url are the only required strings.
     */
    data class Filled(
            override val uuid: String,
            override val createdAt: String,
            val layout: String?,
            val url: String,
            val showZPlusBadge: Boolean,
            val superTitle: String?,
            val title: String,
            val text: String?,
            val articleInfo: String?,
            val audioUuid: String?,
            val audioUrl: String?,
            val audioType: String?,
            val audioBarFillColor: String?,
            val access: String?,
            val seriesUrl: String?,
            val adFreeAudioUrl: String?,
            val entitlements: List<String>,
            val episodeImageUrl: String?,
            val episodeImageFillColor: String?,
            val seriesImageUrl: String?,
            val seriesImageFillColor: String?,
            val audioDuration: String?,
            val imageUrl: String?,
            val imageFillColor: String?,
            val isPodcast: Boolean,
            val accentColor: String? = null,
    ) : Teaser()
}
