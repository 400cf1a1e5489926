/*
 * Draws one audio item as layers: the episode image if it is loaded, a full-size gradient, then a
 * padded text column. Callers build it with the image states and the article, then call it like a
 * composable. The order in which the layers are emitted decides which one sits on top.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

// Overlay item: episode image, gradient layer and the text column on top.
internal class OverlayAudioItemContent (private val imageProviderEpisode: MutableState<ImageProvider?>,
                                        private val article: WidgetArticleData,
                                        private val overlayTextColor: ColorProvider,
                                        private val imageProviderSeries: MutableState<ImageProvider?>)
{
    @Composable
    operator fun invoke() {
        // Reading the state once gives the null check and the Image the same value, and a change
        // to the state can recompose this content.
        val imageProviderMyOverlay = imageProviderEpisode.value

        // Without an episode image, only the gradient and the text are drawn.
        if (imageProviderMyOverlay != null) {
            val description = article.title
            val modifier = GlanceModifier.fillMaxSize()
            val scale = ContentScale.Crop
            Image(provider = imageProviderMyOverlay,
                contentDescription = description,
                modifier = modifier,
                contentScale = scale,
            )
        }

        // This empty box exists only so its background paints the gradient over the full area.
        Box (GlanceModifier.fillMaxSize().background(ImageProvider(R.drawable.gradient_widget))) {}

        androidx.glance.layout.Column(GlanceModifier.fillMaxSize().padding(12.dp), horizontalAlignment = androidx.glance.layout.Alignment.Start) { // in androidx.glance.layout
            // The column's scope is passed in, so the text content composes inside this column.
            OverlayTextColumnContent(article = article,
                overlayTextColor = overlayTextColor,
                imageProviderSeries = imageProviderSeries)(this)
        }
    }
}
