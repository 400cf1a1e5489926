/*
 * A singleton parameterless function whose invoke body is empty.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

internal object BookmarkScreenLambda6_9 : () -> Unit {
    override fun invoke() {
    }
}
