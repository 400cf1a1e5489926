/*
 * A singleton String consumer whose invoke discards its argument and returns.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

internal object BookmarkScreenLambda6_13 : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
