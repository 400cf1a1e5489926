package com.fenrevia.zeitonline.offline.data.manager

/**
 * Metadata kept for a downloaded audio item.
 */
data class DownloadMetadata(
    val audioUuid: String,
    val title: String?,
    val superTitle: String?,
    val description: String?,
    val author: String?,
    val teaserUuid: String?,
    val audioDuration: String?,
    val audioLink: String,
    val audioBarFillColor: String?,
    val audioType: String?,
    val adFreeAudioLink: String?,
    val access: String?,
    val imageUrl: String?,
    val imageFillColor: String?,
    val episodeImageUrl: String?,
    val episodeFillColor: String?,
    val seriesImageUrl: String?,
    val seriesFillColor: String?,
    val volumeImageUrl: String?,
    val volumeFillColor: String?,
    val poster: String?,
    val link: String?,
    val url: String?,
    val seriesUrl: String?,
    val dateFirstPublished: String?,
    val type: String?,
    val teaserLayout: String?,
    val badges: String?,
    val subscriptionChannels: String?,
    val entitlements: String?,
    val playlistData: String?,
    val bookmarked: Boolean,
    val bookmarkable: Boolean,
    val trackingData: String?,
    val snowplowTeaserData: String?,
    val snowplowPageData: String?
)
