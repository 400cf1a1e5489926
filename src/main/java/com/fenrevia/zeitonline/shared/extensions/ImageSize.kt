/*
 * Closed set of two image sizes, normal and thumbnail, as singletons.
 */
package com.fenrevia.zeitonline.shared.extensions

sealed class ImageSize {
    object Normal : ImageSize()
    object Thumbnail : ImageSize()
}
