/*
 * Loads an article's series image through the Coil provider at 250 by 250 and writes the result
 * into a mutable Compose state that a composable can read.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.MutableState
import androidx.glance.ImageProvider

import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

class ArticleItemAudioLoader(
    private val article: WidgetArticleData,
    private val coilImageLoader: CoilImageProvider,
    private val imageProvider: MutableState<ImageProvider?>
) {
    suspend operator fun invoke() {
        // A null or empty URL skips loading, so the state keeps whatever value it already held.
        article.seriesImageUrl?.takeIf { it.isNotEmpty() }?.let { urlStr ->
            imageProvider.value = coilImageLoader.loadImage(urlStr, 250, 250)
        }
    }
}
