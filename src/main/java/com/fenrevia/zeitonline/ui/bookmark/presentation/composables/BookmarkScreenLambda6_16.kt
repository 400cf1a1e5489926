/*
 * A singleton Int consumer whose invoke ignores the value and returns Unit.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

internal object BookmarkScreenLambda6_16 : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
