/*
 * Loads a remote image with Glide as a Bitmap and shows it in Compose, with a wrapper that stays
 * usable in previews. GlideImageWithPreview shows either a static blue placeholder in inspection
 * mode or GlideImage. GlideImage starts loadBitmapWithGlide inside a DisposableEffect and keeps
 * the result in a remembered Bitmap state. loadBitmapWithGlide starts the request and returns its
 * CustomTarget, whose callbacks write into that state. Whoever calls it must keep the target and
 * clear it later, as GlideImage does on disposal.
 */
package com.fenrevia.zeitonline.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.addParams
import com.fenrevia.zeitonline.shared.extensions.toGlideUrlWithAuth

@Composable
fun GlideImage(
    imageUrl: String,
    fillColor: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    imageSize: ImageSize,
    imageVariant: ImageVariant
) {
    val context = LocalContext.current
    // Not keyed on imageUrl; it is reset when the request for the previous URL is cleared.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Keyed only on imageUrl, so changing fillColor, imageSize or imageVariant alone does not
    // restart the load; a new URL disposes the old request first, then starts a new one.
    DisposableEffect(imageUrl) {
        val target = loadBitmapWithGlide(
            context = context,
            imageUrl = imageUrl,
            fillColor = fillColor,
            imageSize = imageSize,
            imageVariant = imageVariant,
            onSuccess = { resource ->
                bitmap = resource
            },
            onError = { drawable ->
                bitmap = drawable?.toBitmap()
            }
        )
        onDispose {
            bitmap = null
            // Clearing the target cancels a load still in flight, so a late result from the
            // previous URL cannot overwrite bitmap.
            Glide.with(context.applicationContext).clear(target)
        }
    }

    // The Box reuses the same modifier, so a size set by the caller is kept while loading or after
    // a failure.
    bitmap?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } ?: Box(modifier) // Fallback placeholder if bitmap isn't ready
}

fun loadBitmapWithGlide(
    context: Context,
    imageUrl: String,
    fillColor: String?,
    imageSize: ImageSize,
    imageVariant: ImageVariant,
    onSuccess: (Bitmap) -> Unit,
    onError: ((Drawable?) -> Unit)? = null
): CustomTarget<Bitmap> {
    // The request URL is derived from the size, variant and fill color, so each combination gives
    // a different URL and thus a separate Glide request.
    val newUrl = addParams(imageUrl, imageSize, imageVariant, fillColor)
    val url = newUrl.toGlideUrlWithAuth()
    // The returned target is the caller's handle for clearing this request; dropping it leaves the
    // request running.
    return Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            // The transition is ignored, and the bitmap is passed on unchanged.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onSuccess(resource)
            }

            // Left empty: GlideImage drops its bitmap itself before it clears the request.
            override fun onLoadCleared(placeholder: Drawable?) {}

            // onError is optional; without it a failed load calls nothing, and the caller's state
            // stays as it was.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                onError?.invoke(errorDrawable)
            }
        })
}


// Shows a placeholder box in inspection mode, otherwise loads the image
@Composable
fun GlideImageWithPreview(
    modifier: Modifier = Modifier,
    imageUrl: String,
    fillColor: String?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
    imageSize: ImageSize,
    imageVariant: ImageVariant
) {
    // In inspection mode Glide is never called, so the preview needs no context or network.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier.background(Color.Blue),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                "Place Holder",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyles.gothicRegular.copy(fontSize = 10.sp)
            )
        }
    } else {
        // All arguments are passed on unchanged.
        GlideImage(
            imageUrl = imageUrl,
            fillColor = fillColor,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            imageSize = imageSize,
            imageVariant = imageVariant
        )
    }
}
