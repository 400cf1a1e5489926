/*
 * Builds a headline teaser view state from a center-page item. The supertitle, subline and image
 * URL come from the injected SuperTitleMapper, SublineMapper and ImageMapper, and the other fields
 * are copied directly. The teaser tracking data from the caller is stored as snowplowTeaserEntity,
 * next to the item's own trackingData.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SublineMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper
import javax.inject.Inject

/**
 * The supertitle and subline mappers get the whole item, but the image mapper gets only its image.
 * Any formatting rule for those three fields therefore lives in those classes, not here.
 */
class HeadlineTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val sublineMapper: SublineMapper,
    private val imageMapper: ImageMapper
) {

    /**
     * shouldIncludeText is true for every layout except "zon-teaser-small-compact", including unknown or
     * null layouts. articleUrl takes the item's url, not its link field. Teaser tracking data is
     * required, page data may be null.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ) =
        TeaserViewState.HeadlineTeaserViewState(
            id = centerPageNetworkItem.uuid,
            title = centerPageNetworkItem.title,
            subline = sublineMapper.map(centerPageNetworkItem),
            articleUrl = centerPageNetworkItem.url,
            imageUrl = imageMapper.map(centerPageNetworkItem.image),
            supertitle = superTitleMapper.map(centerPageNetworkItem),
            text = centerPageNetworkItem.text,
            byline = centerPageNetworkItem.byline,
            shouldIncludeText = centerPageNetworkItem.layout != "zon-teaser-small-compact",
            bookmarkable = centerPageNetworkItem.bookmarkable,
            trackingData = centerPageNetworkItem.trackingData,
            dateFirstPublished = centerPageNetworkItem.dateFirstPublished,
            snowplowTeaserEntity = teaserTrackingData,
            pageTrackingData = pageTrackingData
        )
}
