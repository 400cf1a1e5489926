/*
 * Maps one center-page item into a CpHeaderTeaser view state for a playlist. It copies the item's
 * text, dates, badges, volume and tracking fields, and runs its image through the injected
 * ImageMapper. The playlist UUID, the sharing link and the teaser and page tracking data all come
 * from the caller.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import javax.inject.Inject

/**
 * Sharing link fallback example: if sharingLink is null and the item's url is set, url and
 * sharingLink both get that url. linkedUuid has no fallback, so it stays null whenever
 * playlistUuid is null.
 */
class PlaylistTeaserMapper @Inject constructor(
    private val imageMapper: ImageMapper
) {

    /**
     * type takes the item type, teaserLayout its layout, url its url and uuid its uuid. sharingLink
     * and linkedUuid (the playlistUuid) come from the caller; sharingLink falls back to the item's
     * url.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        playlistUuid: String?,
        sharingLink: String?,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState =
        TeaserViewState.CpHeaderTeaser(
            type = centerPageNetworkItem.type,
            teaserLayout = centerPageNetworkItem.layout,
            url = centerPageNetworkItem.url,
            sharingLink = sharingLink ?: centerPageNetworkItem.url,
            dateLastPublishedSemantic = centerPageNetworkItem.dateLastPublishedSemantic,
            dateFirstPublished = centerPageNetworkItem.dateFirstPublished,
            uuid = centerPageNetworkItem.uuid,
            image = imageMapper.map(imageNetworkData = centerPageNetworkItem.image),
            superTitle = centerPageNetworkItem.supertitle,
            title = centerPageNetworkItem.title,
            text = centerPageNetworkItem.text,
            byline = centerPageNetworkItem.byline,
            date = centerPageNetworkItem.date,
            badges = centerPageNetworkItem.badges,
            id = centerPageNetworkItem.id,
            bookmarkable = centerPageNetworkItem.bookmarkable,
            trackingData = centerPageNetworkItem.trackingData,
            volume = centerPageNetworkItem.volume,
            linkedUuid = playlistUuid,
            snowplowTeaserEntity = teaserTrackingData,
            pageTrackingData = pageTrackingData
        )
}
