package com.fenrevia.zeitonline.widgets.recommended

import androidx.compose.runtime.MutableState
import androidx.glance.ImageProvider
import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that loads the article's image via Coil and stores it in
 * [imageProvider].
 * Returns early if the article has no image URL.
 */
internal class ArticleImageLoader(
    private val image: String?,
    private val coilImageLoader: CoilImageProvider,
    private val imageScaleFactor: Float,
    private val imageProvider: MutableState<ImageProvider?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or empty URL skips loading and leaves [imageProvider] unchanged, so only the
        // placeholder background shows.
        if (image.isNullOrEmpty()) return
        // The 250x250 px target is fixed here; only [imageScaleFactor] varies per caller.
        imageProvider.value = coilImageLoader.loadImage(image, 250, 250, imageScaleFactor)
    }
}
