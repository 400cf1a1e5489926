/*
 * A singleton no-argument function that does nothing when invoked.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

internal object BookmarkScreenLambda6_10 : () -> Unit {
    override fun invoke() {
    }
}
