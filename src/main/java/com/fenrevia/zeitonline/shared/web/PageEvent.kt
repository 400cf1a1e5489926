/*
 * Holds one flat record in which every field is nullable, so a single type can carry values for
 * many different kinds of event, such as playback state, playlists, image galleries, tags and
 * tracking entities; it has no behaviour of its own, and callers read the fields that apply and
 * must handle null for the rest.
 */
package com.fenrevia.zeitonline.shared.web

import com.fenrevia.zeitonline.push.data.model.AirshipTag
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageGalleryViewState

/**
 * As a data class it compares, hashes and copies by value over all constructor fields; only
 * entities has a default, so every other argument must be passed, even as null. seriesImage,
 * episodeImage and image are var and can be replaced after construction, which changes equals and
 * hashCode results.
 */
data class PageEvent(
    val type: String?,
    val action: String?,
    val url: String?,
    val supertitle: String?,
    val title: String?,
    val poster: String?,
    val color: String?,
    val uuid: String?,
    val link: String?,
    val feed: String?,
    val currentTime: String?,
    val readyState: String?,
    val reload: Boolean?,
    val bookmarkable: Boolean?,
    val progress: String?,
    val scheme: String?,
    val detail: String?,
    val playbackRate: String?,
    val playlist: PlaylistData?,
    val tag: AirshipTag?,
    val entryImageIndex: Int?,
    val galleryTitle: String?,
    val images: ArrayList<ImageGalleryViewState>?,
    val cliptext: String?,
    val message: String?,
    val freebie: Boolean?,
    val comments: Any?,
    val volumeImage: Image?,
    var seriesImage: Image?,
    var episodeImage: Image?,
    var image: Image?,
    val description: String?,
    val text: String?,
    val audioType: String?,
    val duration: String?,
    val access: String?,
    val entitlements: List<String>?,
    val audioUuid: String?,
    val mediaSyncId: String?,
    val entities: TrackingModels.Entities? = null,
    val followingType: String?,
    val buttonLocation: String?,
)
