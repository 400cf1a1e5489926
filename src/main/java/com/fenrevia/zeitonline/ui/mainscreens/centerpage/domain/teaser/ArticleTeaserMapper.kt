/*
 * Assembles an article teaser view state from one center page item. Image, supertitle and subline
 * building are delegated to the shared mappers, and the remaining fields are copied as they are.
 * The main image and the author image both go through the same ImageMapper, so either may be null.
 * Tracking data from the caller is attached unchanged, and the page tracking data may be null.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SublineMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

class ArticleTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val sublineMapper: SublineMapper,
    private val imageMapper: ImageMapper
) {
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState.ArticleTeaserViewState {
        // with makes the item the receiver, so bare names like title and url read the item's
        // fields, and this passes the whole item to the supertitle and subline mappers.
        return with(centerPageNetworkItem) {
            // isFirstItem is true only for cpPosition 0. A null position gives false.
            TeaserViewState.ArticleTeaserViewState(
                image = imageMapper.map(image),
                supertitle = superTitleMapper.map(this),
                title = title,
                articleUrl = url,
                description = text,
                authorName = byline,
                subline = sublineMapper.map(this),
                comments = comments,
                bookmarkable = bookmarkable,
                authorImage = imageMapper.map(authorImage),
                galleryLabel = this.gallery?.label,
                isFirstItem = teaserTrackingData.cpPosition?.toInt() == 0,
                trackingData = trackingData,
                snowplowTeaserEntity = teaserTrackingData,
                pageTrackingData = pageTrackingData,
                id = uuid
            )
        }
    }
}
