/*
 * Converts nullable network image data into an image view state by copying its base URL, fill
 * color and accent color. A null input gives null, so an image the item lacks stays absent.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.ImageNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState

import javax.inject.Inject

class ImageMapper @Inject constructor() {

    fun map(imageNetworkData: ImageNetworkData?): ImageViewState? {
        return if (imageNetworkData != null) {
            ImageViewState(
                url = imageNetworkData.baseUrl,
                fillColor = imageNetworkData.fillColor,
                accentColor = imageNetworkData.accentColor
            )

        } else null
    }
}
