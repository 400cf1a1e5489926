/*
 * Fetches the series artwork as a 250 by 250 image through the shared loader and stores it in the
 * given MutableState. This is the same kind of state that SeriesImageRowContent reads to show the
 * artwork.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.MutableState
import androidx.glance.ImageProvider
import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Loads the series artwork image.
 */
internal class OverlaySeriesImageLoader(
    private val article: WidgetArticleData,
    private val coilImageLoader: CoilImageProvider,
    private val imageProviderSeries: MutableState<ImageProvider?>
) {
    suspend fun load() {
        // Without a URL the state is left untouched. If it was still null, the series image simply
        // stays hidden.
        if (!article.seriesImageUrl.isNullOrEmpty()) {
            val imageProvider = coilImageLoader.loadImage(
                url = article.seriesImageUrl,
                width = 250,
                height = 250
            )
            imageProviderSeries.value = imageProvider
        }
    }
}
