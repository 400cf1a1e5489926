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
     * Title is the only field without a default, so previews name only what they show.
     */
    data class Filled(
            override val uuid: String = "",
            override val createdAt: String = "",
            val layout: String? = null,
            val url: String = "",
            val showZPlusBadge: Boolean = false,
            val superTitle: String? = null,
            val title: String,
            val text: String? = null,
            val articleInfo: String? = null,
            val audioUuid: String? = null,
            val audioUrl: String? = null,
            val audioType: String? = null,
            val audioBarFillColor: String? = null,
            val access: String? = null,
            val seriesUrl: String? = null,
            val adFreeAudioUrl: String? = null,
            val entitlements: List<String> = emptyList(),
            val episodeImageUrl: String? = null,
            val episodeImageFillColor: String? = null,
            val seriesImageUrl: String? = null,
            val seriesImageFillColor: String? = null,
            val audioDuration: String? = null,
            val imageUrl: String? = null,
            val imageFillColor: String? = null,
            val isPodcast: Boolean = false,
            val accentColor: String? = null,
    ) : Teaser()
}
