/*
 * Loads remote images with one Coil ImageLoader per provider and turns them into Glance
 * ImageProviders for widgets. loadImage asks for a bitmap with rounded corners, sized as width and
 * height times scaleFactor, and returns null on an exception or a non-bitmap drawable.
 * loadAndMapImage converts dp to pixels before calling it. fetchBitmap gets a software bitmap that
 * getScaledBitmap can crop and shrink, and the scaled results go into an LRU cache shared by every
 * instance.
 */
package com.fenrevia.zeitonline.widgets.shared

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import androidx.glance.ImageProvider
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.fenrevia.zeitonline.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Coil-backed implementation of RemoteImageProvider.
 */
class CoilImageProvider(
    val context: Context,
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
            // Runs the request on the IO dispatcher. Any exception thrown inside is caught below,
            // logged and returned as null.
            withContext(Dispatchers.IO) {
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .size((width * scaleFactor).toInt(), (height * scaleFactor).toInt())
                    .transformations(RoundedCornersTransformation(cornerRadius))
                    .placeholder(R.color.z_color_link)
                    .build()

                val result = imageLoader.execute(request)
                // Only a BitmapDrawable can be wrapped for Glance, so any other drawable yields
                // null without a log entry.
                val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
                bitmap?.let { ImageProvider(it) }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load image: $url")
            null
        }
    }

    /**
     * Loads [url] as a square of [sizeDp] density-independent pixels per side.
     */
    suspend fun loadAndMapImage(url: String, sizeDp: Float): ImageProvider? {
        // Example: 48 dp at density 2.75 gives 132 px for both sides, with the default scale
        // factor of 1.
        val sizePx = (sizeDp * context.resources.displayMetrics.density).roundToInt()
        return loadImage(url, sizePx, sizePx)
    }

    /**
     * Loads the image at [url] unscaled as a software bitmap, or null if it cannot be loaded.
     */
    suspend fun fetchBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
        // There is no try/catch here, so unlike loadImage, an exception reaches the caller.
        // Hardware bitmaps are turned off so the result can be cropped and scaled in
        // getScaledBitmap.
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()
        (imageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap
    }

    /**
     * Shrinks [original] to fit [targetWidthPx] x [targetHeightPx] (never enlarging it), then by
     * [scaleFactor]. With [cropToTarget] the centre of the image is first cut to the target's
     * aspect ratio. Results are cached under [cacheKey] and the requested dimensions.
     */
    fun getScaledBitmap(
        context: Context,
        targetWidthPx: Int,
        targetHeightPx: Int,
        cropToTarget: Boolean,
        cacheKey: String,
        original: Bitmap,
        scaleFactor: Float
    ): ImageProvider {
        // The original bitmap is not part of the key, so a cacheKey must identify one image, or a
        // different image with the same sizes gets the cached result.
        val key = "$cacheKey|${targetWidthPx}x$targetHeightPx|$cropToTarget|$scaleFactor"
        val bitmap = scaledBitmaps.get(key) ?: run {
            var source = original
            if (cropToTarget && targetWidthPx > 0 && targetHeightPx > 0) {
                val targetRatio = targetWidthPx.toFloat() / targetHeightPx
                // Example: a 1000x500 original and a 300x300 target (ratio 1) give cropWidth
                // min(1000, 500) = 500 and cropHeight min(500, 1000) = 500, cut from offset (250,
                // 0).
                val cropWidth = minOf(original.width, (original.height * targetRatio).roundToInt()).coerceAtLeast(1)
                val cropHeight = minOf(original.height, (original.width / targetRatio).roundToInt()).coerceAtLeast(1)
                source = Bitmap.createBitmap(
                    original,
                    (original.width - cropWidth) / 2,
                    (original.height - cropHeight) / 2,
                    cropWidth,
                    cropHeight
                )
            }
            // Continuing the example: min(1, 300/500, 300/500) = 0.6, which times scaleFactor 1
            // gives 300x300. A zero target gives 0, and that is raised to 1 px below.
            val fit = minOf(1f, targetWidthPx.toFloat() / source.width, targetHeightPx.toFloat() / source.height) * scaleFactor
            val width = (source.width * fit).roundToInt().coerceAtLeast(1)
            val height = (source.height * fit).roundToInt().coerceAtLeast(1)
            Bitmap.createScaledBitmap(source, width, height, true).also {
                // Tags the bitmap with the screen's densityDpi instead of the bitmap default.
                it.density = context.resources.displayMetrics.densityDpi
                scaledBitmaps.put(key, it)
            }
        }
        // On a cache hit, cropping and scaling are skipped and the same Bitmap object is wrapped
        // again.
        return ImageProvider(bitmap)
    }

    private companion object {
        // Scaled bitmaps shared by all providers, bounded by an eighth of the heap.
        val scaledBitmaps = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()) {
            // Sizing each entry by byteCount makes the limit a byte budget: a 300x300 ARGB_8888
            // bitmap costs 360,000.
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
    }
}
