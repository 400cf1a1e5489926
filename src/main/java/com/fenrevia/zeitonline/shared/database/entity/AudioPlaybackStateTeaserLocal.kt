/*
 * Holds one flat, immutable record pairing an audio item's saved playback position and update time
 * with its teaser's text, images, audio state, playlist and tracking values. It has no behaviour;
 * builders must supply every non-null field, and entitlement lists are packed into single
 * comma-separated strings.
 */
package com.fenrevia.zeitonline.shared.database.entity

/**
 * As a data class, equality compares all fields, so a copy with only position or updatedAt changed
 * is unequal to the original.
 */
data class AudioPlaybackStateTeaserLocal(
    val audioUuid: String,
    val teaserId: String,
    val position: Long,
    val updatedAt: Long,
    val superTitle: String?,
    val title: String?,
    val description: String?,
    val articleInfo: String?,
    val link: String,
    val seriesUrl: String?,
    val poster: String?,
    val imageUrl: String?,
    val imageFillColor: String?,
    val episodeImageUrl: String?,
    val episodeImageFillColor: String?,
    val seriesImageUrl: String?,
    val seriesImageFillColor: String?,
    val volumeImageUrl: String?,
    val volumeImageFillColor: String?,
    val audioStateAudioBarFillColor: String?,
    val audioStateAudioDuration: Long,
    val audioStateAudioLink: String?,
    val audioStateAudioUuid: String?,
    val audioStateMediaSyncId: String?,
    val audioStateAudioType: String?,
    val audioStateAdFreeAudioLink: String?,
    val audioStateAccess: String?,
    val audioStateCommaSeparatedEntitlements: String?,
    val commaSeparatedEntitlements: String?,
    val playlistType: String?,
    val playlistSource: String?,
    val playlistUrl: String?,
    val type: String?,
    val trackingTeaserAreaLayout: String?,
    val trackingTeaserAreaPosition: String?,
    val trackingTeaserCpPosition: String?,
    val trackingTeaserLinkedPageUrl: String?,
    val trackingTeaserLinkedPageUuid: String?,
    val trackingTeaserLayout: String?,
    val trackingTeaserStartPosition: String?,
    val trackingPageCategory: String?,
    val trackingPageScreenUrl: String?,
    val trackingPageViviPageUuid: String?
)
