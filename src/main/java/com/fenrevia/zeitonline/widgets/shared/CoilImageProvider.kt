package com.fenrevia.zeitonline.widgets.shared

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.glance.ImageProvider
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.fenrevia.zeitonline.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Coil-backed implementation of RemoteImageProvider.
 */
class CoilImageProvider(
    private val context: Context,
    private val cornerRadius: Float = 8f
) : RemoteImageProvider {

    private val imageLoader: ImageLoader = ImageLoader.Builder(context)
        .crossfade(true)
        .build()

    override suspend fun loadImage(
        url: String,
        width: Int,
        height: Int,
        scaleFactor: Float
    ): ImageProvider? {
        return try {
            // The request and decoding run off the caller's thread.
            withContext(Dispatchers.IO) {
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .size((width * scaleFactor).toInt(), (height * scaleFactor).toInt())
                    .transformations(RoundedCornersTransformation(cornerRadius))
                    .placeholder(R.color.z_color_link)
                    .build()

                val result = imageLoader.execute(request)
                // Only a BitmapDrawable can be wrapped here; any other drawable type, or none,
                // yields null instead of an exception.
                val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
                bitmap?.let { ImageProvider(it) }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load image: $url")
            null
        }
    }
}
