package com.fenrevia.zeitonline.shared.extensions

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenrevia.zeitonline.shared.network.DefaultInterceptor
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import kotlin.math.roundToInt

/**
 * Requested widths in pixels: Normal images are as wide as the largest phone screens, thumbnails
 * as wide as the widgets' square images.
 */
private const val NORMAL_IMAGE_WIDTH = 1080
private const val THUMBNAIL_IMAGE_WIDTH = 250

private const val ROUNDED_IMAGE_RADIUS_DP = 8

private const val FILE_SCHEME = "file://"

/**
 * Adds the variant, the size and the fill colour to an image URL. The height follows the
 * variant's ratio; Original has none and gets no height. For example, Wide at Normal size with
 * fill "8ed8a6" adds "variant=wide&width=1080&height=608&fill=8ed8a6", after "&" when the URL
 * already has a query, else after "?".
 */
fun String.addParams(size: ImageSize, variant: ImageVariant, fillColor: String?): String {
    val width = when (size) {
        ImageSize.Normal -> NORMAL_IMAGE_WIDTH
        ImageSize.Thumbnail -> THUMBNAIL_IMAGE_WIDTH
    }
    val height = if (variant.ratio > 0f) (width / variant.ratio).roundToInt() else null
    val separator = if (contains("?")) "&" else "?"
    return this + separator + "variant=${variant.value}&width=$width" +
        (height?.let { "&height=$it" } ?: "") +
        (fillColor?.takeIf { it.isNotBlank() }?.let { "&fill=${it.removePrefix("#")}" } ?: "")
}

/**
 * The same as [String.addParams] with the URL as first argument.
 */
@JvmName("addParamsTo")
fun addParams(url: String, size: ImageSize, variant: ImageVariant, fillColor: String?): String =
    url.addParams(size, variant, fillColor)

/**
 * Wraps the URL for Glide with the headers the app sends to its own servers. GlideUrl throws for
 * an empty URL.
 */
fun String.toGlideUrlWithAuth(): GlideUrl = GlideUrl(
    this,
    LazyHeaders.Builder()
        .setHeader(DefaultInterceptor.USER_AGENT_HEADER, DefaultInterceptor.USER_AGENT)
        .build()
)

/**
 * Loads the image at the given variant and size. The view keeps its scale type; until the image
 * arrives it shows the fill colour. A null image or URL clears the view.
 */
fun ImageView.loadImage(
    image: ImageViewState?,
    imageVariant: ImageVariant = ImageVariant.Standard,
    size: ImageSize = ImageSize.Normal
) {
    load(image, image?.toLoadModel(imageVariant, size), rounded = false)
}

/**
 * Like [loadImage], but cropped to fill the view and with rounded corners.
 */
fun ImageView.loadRoundedImage(
    imageViewState: ImageViewState?,
    imageVariant: ImageVariant,
    imageSize: ImageSize = ImageSize.Normal
) {
    load(imageViewState, imageViewState?.toLoadModel(imageVariant, imageSize), rounded = true)
}

/**
 * Shows the fill colour until the image arrives; rounded crops it to fill the view with rounded
 * corners. A null model clears the view.
 */
private fun ImageView.load(image: ImageViewState?, model: Any?, rounded: Boolean) {
    if (model == null) {
        Glide.with(this).clear(this)
        setImageDrawable(null)
        return
    }
    val request = Glide.with(this)
        .load(model)
        .placeholder(image?.fillColor.toColorDrawable())
    if (rounded) {
        request.transform(CenterCrop(), RoundedCorners(ROUNDED_IMAGE_RADIUS_DP.dpToPx)).into(this)
    } else {
        request.into(this)
    }
}

/**
 * Shows an already loaded bitmap (e.g. a downloaded image) with the same rounding as
 * [loadRoundedImage].
 */
fun ImageView.loadRoundedBitmap(bitmap: Bitmap) {
    Glide.with(this)
        .load(bitmap)
        .transform(CenterCrop(), RoundedCorners(ROUNDED_IMAGE_RADIUS_DP.dpToPx))
        .into(this)
}

/**
 * Downloaded images ("file://" paths) are loaded as they are; remote images get the size
 * parameters and the app's headers. A blank URL gives null.
 */
private fun ImageViewState.toLoadModel(variant: ImageVariant, size: ImageSize): Any? {
    val imageUrl = url?.takeIf { it.isNotBlank() } ?: return null
    return if (imageUrl.startsWith(FILE_SCHEME)) {
        imageUrl
    } else {
        imageUrl.addParams(size, variant, fillColor).toGlideUrlWithAuth()
    }
}

/**
 * Fill colours come as hex without "#", e.g. "8ed8a6". A missing or unreadable colour gives a
 * transparent placeholder.
 */
private fun String?.toColorDrawable(): ColorDrawable {
    val color = this?.let {
        runCatching { Color.parseColor("#" + it.removePrefix("#")) }.getOrNull()
    } ?: Color.TRANSPARENT
    return ColorDrawable(color)
}
