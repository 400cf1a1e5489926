/*
 * Turns a stored audio playback-state row into a Teaser.Filled, copying most fields across and
 * deriving the entitlement list, Z+ badge, duration text and podcast flag.
 */
package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.data.mapper

import com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal
import com.fenrevia.zeitonline.shared.model.Teaser

fun AudioPlaybackStateTeaserLocal.toTeaser(): Teaser.Filled {
    // A null string yields an empty list; "a, ,zplus" splits into "a", " " and "zplus", and the
    // blank entry is dropped.
    val splitEntitlements =
        commaSeparatedEntitlements?.split(",")?.filter { it.isNotBlank() }.orEmpty()
    // Searches the raw string, not the split list; null means no badge.
    val isPlus = commaSeparatedEntitlements?.contains("zplus") ?: false

    // audioDuration is null unless the stored duration is above zero (0 gives null, 120 gives
    // "120"); isPodcast holds only for the exact type "podcast".
    return Teaser.Filled(
        uuid = teaserId,
        createdAt = updatedAt.toString(),
        layout = trackingTeaserLayout,
        url = link,
        showZPlusBadge = isPlus,
        superTitle = superTitle,
        title = title.orEmpty(),
        text = description,
        articleInfo = articleInfo,
        audioUuid = audioUuid,
        audioUrl = audioStateAudioLink,
        audioType = audioStateAudioType,
        audioBarFillColor = audioStateAudioBarFillColor,
        access = audioStateAccess,
        seriesUrl = seriesUrl,
        adFreeAudioUrl = audioStateAdFreeAudioLink,
        entitlements = splitEntitlements,
        episodeImageUrl = episodeImageUrl,
        episodeImageFillColor = episodeImageFillColor,
        seriesImageUrl = seriesImageUrl,
        seriesImageFillColor = seriesImageFillColor,
        audioDuration = audioStateAudioDuration.toString()
            .takeIf { audioStateAudioDuration > 0L },
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        isPodcast = audioStateAudioType == "podcast"
    )
}
