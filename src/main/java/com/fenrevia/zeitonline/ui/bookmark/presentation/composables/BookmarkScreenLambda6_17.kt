/*
 * A singleton Int handler that discards whatever number it receives, doing nothing.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

internal object BookmarkScreenLambda6_17 : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
