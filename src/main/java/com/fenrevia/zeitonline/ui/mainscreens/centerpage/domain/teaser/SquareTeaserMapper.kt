/*
 * Maps one center-page network item to a teaser view state, choosing the square layout only when
 * the item's image maps to an ImageViewState. On the square path SuperTitleMapper supplies the
 * supertitle and the other fields are copied from the item. Items without a mappable image are
 * handed whole to ArticleTeaserMapper together with both tracking objects. The tracking data is
 * passed on unchanged on either path.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

class SquareTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val articleTeaserMapper: ArticleTeaserMapper,
    private val imageMapper: ImageMapper
) {
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        isFirstItem: Boolean,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState {
        // The image is mapped once and used both as the branch test and as the square teaser's
        // image, so ImageMapper is not called a second time on this path.
        val image: ImageViewState? = imageMapper.map(centerPageNetworkItem.image)
        // Without an image the item falls back to a plain article teaser
        return when {
            // Inside this branch image is smart-cast to non-null, while pageTrackingData may still
            // be null and is stored as given.
            image != null -> TeaserViewState.SquareTeaserViewState(
                image = image,
                title = centerPageNetworkItem.title,
                description = centerPageNetworkItem.text,
                supertitle = superTitleMapper.map(centerPageNetworkItem),
                articleUrl = centerPageNetworkItem.url,
                authorName = centerPageNetworkItem.byline,
                comments = centerPageNetworkItem.comments,
                badges = centerPageNetworkItem.badges,
                id = centerPageNetworkItem.uuid,
                bookmarkable = centerPageNetworkItem.bookmarkable,
                trackingData = centerPageNetworkItem.trackingData,
                snowplowTeaserEntity = teaserTrackingData,
                pageTrackingData = pageTrackingData,
                )
            else -> articleTeaserMapper.map(centerPageNetworkItem, teaserTrackingData, pageTrackingData)
        }

    }
}
