/*
 * Draws the overlay image as a composable extension on ColumnScope, so it can only be called
 * inside a Column. The image loads from url as a square padded thumbnail. The fill color comes
 * from the teaser's series image and is null when the teaser has none.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

/**
 * Overlay content class for the overlay image.
 */
internal class OverlayImageContent(
    private val audioPosterTeaser: TeaserViewState.BaseAudioTeaserViewState,
    private val url: String
) {
    @Composable
    fun ColumnScope.invoke() {
        GlideImage(
            imageUrl = url,
            fillColor = audioPosterTeaser.seriesImage?.fillColor,
            contentDescription = "Overlay Image",
            imageVariant = ImageVariant.SquarePadded,
            imageSize = ImageSize.Thumbnail
        )
    }
}
