package com.fenrevia.zeitonline.widgets.shared

import androidx.glance.ImageProvider

/**
 * Interface for loading remote images into Glance widgets.
 */
interface RemoteImageProvider {
    /**
     * Load an image from a remote URL and return an ImageProvider suitable for Glance widgets.
     *
     * @param url The remote image URL to load
     * @param width Target width, multiplied by scaleFactor
     * @param height Target height, multiplied by scaleFactor
     * @param scaleFactor Additional scaling factor for the image
     * @return ImageProvider or null if loading failed
     */
    suspend fun loadImage(
        url: String,
        width: Int,
        height: Int,
        scaleFactor: Float = 1f
    ): ImageProvider?
}
