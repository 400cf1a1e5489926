package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SublineMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper
import javax.inject.Inject

class HeadlineTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val sublineMapper: SublineMapper,
    private val imageMapper: ImageMapper
) {

    /**
     * isBlocker is true for every layout except "zon-teaser-small-compact", including unknown or
     * null layouts. link takes the item's url, not its link field. Teaser tracking data is
     * required, page data may be null.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ) =
        TeaserViewState.HeadlineTeaserViewState(
            uuid = centerPageNetworkItem.uuid,
            title = centerPageNetworkItem.title,
            subline = sublineMapper.map(centerPageNetworkItem),
            link = centerPageNetworkItem.url,
            image = imageMapper.map(centerPageNetworkItem.image),
            supertitle = superTitleMapper.map(centerPageNetworkItem),
            text = centerPageNetworkItem.text,
            byline = centerPageNetworkItem.byline,
            isBlocker = centerPageNetworkItem.layout != "zon-teaser-small-compact",
            isBookmarkable = centerPageNetworkItem.bookmarkable,
            trackingData = centerPageNetworkItem.trackingData,
            dateFirstPublished = centerPageNetworkItem.dateFirstPublished,
            cpTeaserData = teaserTrackingData,
            cpPageData = pageTrackingData
        )
}
