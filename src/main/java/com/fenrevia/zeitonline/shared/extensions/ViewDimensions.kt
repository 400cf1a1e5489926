package com.fenrevia.zeitonline.shared.extensions

/**
 * A view's laid-out size in pixels.
 */
data class ViewDimensions(val width: Int, val height: Int)
