package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * Describes the page itself. type selects the page header: "volume", "volume-playlist",
 * "volume_audio" and "podcast_serienseite" get one, every other value or a null type none.
 */
data class CenterPageMetadata(
    val type: String?,
    val title: String?,
    val supertitle: String?,
    val text: String?,
    val color: String?,
    val image: ImageNetworkData?,
    val datePublished: String?,
    val followingUuid: String?,
    val followingType: String?,
    val releaseFrequency: String?,
    val podcast: String?
)
