package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import javax.inject.Inject

class PlaylistTeaserMapper @Inject constructor(
    private val imageMapper: ImageMapper
) {

    /**
     * Fields cross names here: viewType takes the item type, type its layout, sharingLink its url,
     * audioUrl its uuid and linkedUuid its link. isColumnItem is always false. playlistUuid comes
     * from the caller.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        playlistUuid: String?,
        sharingLink: String?,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState =
        TeaserViewState.CpHeaderTeaser(
            viewType = centerPageNetworkItem.type,
            type = centerPageNetworkItem.layout,
            sharingLink = centerPageNetworkItem.url,
            dateLastPublishedSemantic = centerPageNetworkItem.dateLastPublishedSemantic,
            dateFirstPublished = centerPageNetworkItem.dateFirstPublished,
            audioUrl = centerPageNetworkItem.uuid,
            imageData = imageMapper.map(imageInfo = centerPageNetworkItem.image),
            supertitle = centerPageNetworkItem.supertitle,
            title = centerPageNetworkItem.title,
            text = centerPageNetworkItem.text,
            byline = centerPageNetworkItem.byline,
            date = centerPageNetworkItem.date,
            badges = centerPageNetworkItem.badges,
            id = centerPageNetworkItem.id,
            isColumnItem = false,
            isBookmarkable = centerPageNetworkItem.bookmarkable,
            trackingData = centerPageNetworkItem.trackingData,
            volume = centerPageNetworkItem.volume,
            playlistUuid = playlistUuid,
            linkedUuid = centerPageNetworkItem.link,
            cpTeaserData = teaserTrackingData,
            cpPageData = pageTrackingData
        )
}
