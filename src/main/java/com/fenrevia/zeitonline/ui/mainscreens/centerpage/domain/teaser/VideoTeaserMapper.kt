/*
 * Maps a center-page item to a video teaser, or to TeaserViewState.Undefined when the item lacks
 * video data or an image that ImageMapper accepts. The video contributes only its id to
 * VideoState. The title, description, supertitle, subline and author image come from the item
 * through the shared mappers.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.VideoState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SublineMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

class VideoTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val sublineMapper: SublineMapper,
    private val imageMapper: ImageMapper
) {
    fun map(centerPageNetworkItem: CenterPageNetworkItem, isFirstItem: Boolean): TeaserViewState {
        // Video is checked first, so an item with no video returns Undefined without mapping any
        // image.
        val video = centerPageNetworkItem.video ?: return TeaserViewState.Undefined

        // Unlike the author image, which may map to null, the main image is required. For example,
        // an item with video present but an unmappable image still yields Undefined.
        val image = imageMapper.map(centerPageNetworkItem.image) ?: return TeaserViewState.Undefined

        // noAdFlag is always false and position always -1 here; neither is read from the
        // item. The first item gets the large image.
        return TeaserViewState.VideoTeaserViewState(
            title = centerPageNetworkItem.title,
            subline = sublineMapper.map(centerPageNetworkItem),
            description = centerPageNetworkItem.text,
            image = image,
            noAdFlag = false,
            url = centerPageNetworkItem.url,
            videoState = VideoState(
                id = video.id
            ),
            supertitle = superTitleMapper.map(centerPageNetworkItem),
            bookmarkable = centerPageNetworkItem.bookmarkable,
            authorImageUrl = imageMapper.map(centerPageNetworkItem.authorImage),
            position = -1,
            hasLargeImage = isFirstItem,
            id = centerPageNetworkItem.uuid,
            trackingData = centerPageNetworkItem.trackingData
        )
    }
}
