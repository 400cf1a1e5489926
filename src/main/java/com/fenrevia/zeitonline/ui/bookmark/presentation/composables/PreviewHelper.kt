/*
 * Builds Teaser.Filled values with filler data for Compose previews, so each preview passes only
 * the fields it wants to display and everything else gets a fixed default.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

import java.time.Instant
import java.util.UUID

object PreviewHelper {
    /**
     * The Boolean ...Set flags pick a placeholder string or null instead of taking real values:
     * imageUrlSet = true gives imageUrl "some url", and false gives null. audioUuidSet and
     * seriesImageUrlSet work the same way.
     */
    fun createTeaser(
        title: String,
        superTitle: String?,
        text: String?,
        showZPlusBadge: Boolean = false,
        articleInfo: String? = null,
        imageUrlSet: Boolean = false,
        imageFillColor: String? = null,
        audioUuidSet: Boolean = false,
        seriesImageUrlSet: Boolean = false,
        seriesImageFillColor: String? = null,
        audioDuration: String? = null,
        isPodcast: Boolean = false
    ): Teaser.Filled {
        // uuid and createdAt come from UUID.randomUUID() and Instant.now(), so two calls with the
        // same arguments give different teasers. Audio, access and episode fields that are not
        // parameters are null, and entitlements is empty.
        return Teaser.Filled(
            uuid = UUID.randomUUID().toString(),
            createdAt = Instant.now().toString(),
            layout = null,
            url = "https://example.com/default-url",
            showZPlusBadge = showZPlusBadge,
            superTitle = superTitle,
            title = title,
            text = text,
            articleInfo = articleInfo,
            audioUuid = if (audioUuidSet) "some id" else null,
            audioUrl = null,
            audioType = null,
            audioBarFillColor = null,
            access = null,
            seriesUrl = null,
            adFreeAudioUrl = null,
            entitlements = emptyList(),
            episodeImageUrl = null,
            episodeImageFillColor = null,
            seriesImageUrl = if (seriesImageUrlSet) "some url" else null,
            seriesImageFillColor = seriesImageFillColor,
            audioDuration = audioDuration,
            imageUrl = if (imageUrlSet) "some url" else null,
            imageFillColor = imageFillColor,
            isPodcast = isPodcast
        )
    }
}
