package com.fenrevia.zeitonline.widgets.recommended

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize
import androidx.glance.ImageProvider
import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData
import com.fenrevia.zeitonline.widgets.shared.WidgetHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that loads the podcast episode image via Coil and stores it in
 * [imageProvider]. URL chosen by [size]: portrait (608x810) for COMPACT,
 * square (1080x1080) otherwise.
 * Returns early if the article has no [WidgetArticleData.episodeImageUrl].
 */
internal class OverlayImageLoader(
    private val article: WidgetArticleData,
    private val size: DpSize,
    private val coilImageLoader: CoilImageProvider,
    private val imageScaleFactor: Float,
    private val imageProvider: MutableState<ImageProvider?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an episode image URL nothing loads, and [imageProvider] keeps its current value.
        if (article.episodeImageUrl.isNullOrEmpty()) return

        // This is an exact DpSize equality check. Only COMPACT gets the portrait URL and the
        // 608x810 px target. Every other size, even one close to COMPACT, takes the square
        // 1080x1080 path.
        val (imageUrl, width, height) = if (size == RecommendedNewsWidget.COMPACT) {
            Triple(
                WidgetHelper.modifyImageUrlForPortrait(article.episodeImageUrl),
                608,
                810,
            )
        } else {
            Triple(
                article.episodeImageUrl,
                1080,
                1080,
            )
        }

        imageProvider.value = coilImageLoader.loadImage(
            url = imageUrl,
            width = width,
            height = height,
            scaleFactor = imageScaleFactor,
        )
    }
}
