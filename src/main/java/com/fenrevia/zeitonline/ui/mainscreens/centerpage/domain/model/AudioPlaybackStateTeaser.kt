/*
 * Holds one audio item's playback state (position and update time) together with the teaser's
 * display data, audio details, entitlements and playlist data, as one immutable value. It has no
 * logic beyond what a Kotlin data class generates.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

/**
 * Equality, hashCode and copy cover every constructor property. Only the two IDs, position,
 * updatedAt and audioStateAudioDuration are non-null, so callers must handle each other field
 * being absent. A null entitlements list stays distinct from an empty one.
 */
data class AudioPlaybackStateTeaser(
    val audioUuid: String,
    val teaserId: String,
    val position: Long,
    val updatedAt: Long,
    val superTitle: String?,
    val title: String?,
    val description: String?,
    val link: String?,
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
    val entitlements: List<String>?,
    val playlistType: String?,
    val playlistSource: String?,
    val playlistUrl: String?,
    val type: String?,
    val teaserLayout: String?
)
