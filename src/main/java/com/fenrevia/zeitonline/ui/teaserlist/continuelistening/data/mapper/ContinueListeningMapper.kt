package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.data.mapper

import com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal
import com.fenrevia.zeitonline.shared.model.Teaser

/**
 * Turns a stored playback state into a filled teaser, so the list never needs a network fetch.
 */
fun AudioPlaybackStateTeaserLocal.toTeaser(): Teaser.Filled {
    // Null gives an empty list, and blank pieces are dropped: "zplus,,abo" gives ["zplus", "abo"].
    val splitEntitlements =
        commaSeparatedEntitlements?.split(",")?.filter { it.isNotBlank() }.orEmpty()
    // Tested on the raw string, and null counts as not locked.
    val isPlus = commaSeparatedEntitlements?.contains("zplus") ?: false

    // Duration is passed only when above zero, otherwise null, and isPodcast needs an exact
    // "podcast" type.
    return Teaser.Filled(
        id = teaserId,
        updatedAt = updatedAt.toString(),
        trackingTeaserLayout = trackingTeaserLayout,
        uniqueCursorId = link,
        isLocked = isPlus,
        areaKicker = superTitle,
        title = title.orEmpty(),
        text = description,
        teaserMetaData = articleInfo,
        audioStateAudioUuid = audioUuid,
        audioStateAudioLink = audioStateAudioLink,
        audioStateAudioType = audioStateAudioType,
        audioStateAudioBarColor = audioStateAudioBarFillColor,
        audioStateAccess = audioStateAccess,
        audioStateSeriesLink = seriesUrl,
        audioStateAdFreeAudioLink = audioStateAdFreeAudioLink,
        entitlements = splitEntitlements,
        image1x1Url = episodeImageUrl,
        image1x1MainColor = episodeImageFillColor,
        image16x9Url = seriesImageUrl,
        image16x9MainColor = seriesImageFillColor,
        audioStateAudioDuration = audioStateAudioDuration.toString()
            .takeIf { audioStateAudioDuration > 0L },
        audioStateSeriesImageUrl = imageUrl,
        audioStateSeriesImageMainColor = imageFillColor,
        isPodcast = audioStateAudioType == "podcast"
    )
}
