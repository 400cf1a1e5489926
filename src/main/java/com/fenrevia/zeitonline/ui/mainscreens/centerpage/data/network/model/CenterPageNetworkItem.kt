/*
 * Holds one center page entry as a tree: each node carries its own text, media, audio, tracking
 * and playlist data, plus child entries of the same type in items, so a whole page can be walked
 * recursively from one root.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData

/**
 * As a data class, its equals, hashCode and copy use every property, including the nested items
 * list, so comparing two roots compares whole subtrees. Only rows has a default, so every other
 * property must be passed when constructing one; a leaf entry needs an empty items list, since
 * items cannot be null.
 */
data class CenterPageNetworkItem(
    val id: String,
    val uuid: String,
    val layout: String,
    val content: String,
    val title: String,
    val type: String,
    val cpextra: String?,
    val link: String?,
    val bookmarkable: Boolean,
    val dateLastPublishedSemantic: String,
    val badges: List<String>?,
    val dateFirstPublished: String?,
    val url: String,
    val items: List<CenterPageNetworkItem>,
    val date: String?,
    val byline: String?,
    val comments: CommentsNetworkData?,
    val gallery: GalleryNetworkData?,
    val image: ImageNetworkData?,
    val episodeImage: ImageNetworkData?,
    val seriesImage: ImageNetworkData?,
    val poster: String?,
    val volume: VolumeNetworkData?,
    val linkedUuid: String?,
    val audio: AudioNetworkData?,
    val audioInfo: AudioNetworkData?,
    val entitlements: List<String>?,
    val authorImage: ImageNetworkData?,
    val label: String?,
    val supertitle: String?,
    val text: String?,
    val video: VideoNetworkData?,
    val tile: String?,
    val device: String?,
    val trackingData: TrackingItemData?,
    val playlistData: PlaylistData?,
    val seriesUrl: String?,
    val rows: List<PodcastMetadataRowNetworkData>? = null
)
