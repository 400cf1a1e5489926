/*
 * Maps a center-page item into the podcast author view state. It copies title and text, and takes
 * the image's base URL and fill color when an image is present.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import javax.inject.Inject

class CpPodcastAuthorMapper @Inject constructor() {

    /**
     * An empty url becomes null, so this view state never carries an empty link. A missing image
     * leaves both image fields null.
     */
    fun map(centerPageNetworkItem: CenterPageNetworkItem): TeaserViewState =
        TeaserViewState.CpPodcastAuthorViewState(
            title = centerPageNetworkItem.title,
            text = centerPageNetworkItem.text,
            imageUrl = centerPageNetworkItem.image?.baseUrl,
            imageFillColor = centerPageNetworkItem.image?.fillColor,
            url = centerPageNetworkItem.url.takeIf { it.isNotEmpty() }
        )

    companion object {

        const val TEASER_VIEW_TYPE_AUTHOR = "teaser-author"
    }
}
