/*
 * Maps a center-page item to a WideTeaserViewState with no fallback path. The result is always
 * that concrete type, even when the image, author image or gallery is missing. The subline,
 * supertitle and images come from the shared mappers, and the tracking objects are stored as
 * passed.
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
  * Holds only the three injected mappers. The image and author image fields may be null, because
  * the imageMapper results are passed on without a check.
  */
 class WideTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val sublineMapper: SublineMapper,
    private val imageMapper: ImageMapper
) {
    /**
     * isHeroVariant defaults to false but comes before two parameters without defaults. A caller
     * that omits it must therefore pass teaserTrackingData and pageTrackingData by name.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        isHeroVariant: Boolean = false,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState.WideTeaserViewState {
        // isFirstItem is an exact string match on "0", so a zero-based position of 0 counts as
        // first, but "00" or " 0" would not. galleryLabel is null when the item has no gallery.
        return TeaserViewState.WideTeaserViewState(
            id = centerPageNetworkItem.uuid,
            title = centerPageNetworkItem.title,
            authorName = centerPageNetworkItem.byline,
            comments = centerPageNetworkItem.comments,
            subline = sublineMapper.map(centerPageNetworkItem),
            description = centerPageNetworkItem.text,
            articleUrl = centerPageNetworkItem.url,
            image = imageMapper.map(centerPageNetworkItem.image),
            authorImage = imageMapper.map(centerPageNetworkItem.authorImage),
            supertitle = superTitleMapper.map(centerPageNetworkItem),
            galleryLabel = centerPageNetworkItem.gallery?.label,
            snowplowTeaserEntity = teaserTrackingData,
            pageTrackingData = pageTrackingData,
            isFirstItem = teaserTrackingData.cpPosition == "0",
            bookmarkable = centerPageNetworkItem.bookmarkable,
            trackingData = centerPageNetworkItem.trackingData,
            isHeroVariant = isHeroVariant
        )
    }
}
