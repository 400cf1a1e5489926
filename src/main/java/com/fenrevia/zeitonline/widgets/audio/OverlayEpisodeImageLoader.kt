/*
 * Fetches the episode artwork at a portrait size through the shared image loader and writes the
 * result into a MutableState. Composables that read that state pick up the image once load
 * completes, so callers must run load from a coroutine.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.MutableState
import androidx.glance.ImageProvider
import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData
import com.fenrevia.zeitonline.widgets.shared.WidgetHelper

/**
 * Loads the episode artwork image.
 */
internal class OverlayEpisodeImageLoader(
    private val article: WidgetArticleData,
    private val coilImageLoader: CoilImageProvider,
    private val imageProviderEpisode: MutableState<ImageProvider?>
) {
    suspend fun load() {
        // A null or empty URL skips loading entirely and leaves the state holding whatever
        // provider it already had.
        if (!article.episodeImageUrl.isNullOrEmpty()) {
            val imageUrl = WidgetHelper.modifyImageUrlForPortrait(article.episodeImageUrl)
            val imageProvider =
                coilImageLoader.loadImage(imageUrl, 608, 810)
            imageProviderEpisode.value = imageProvider
        }
    }
}
