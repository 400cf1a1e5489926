/*
 * A singleton String predicate that returns false for every input.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

internal object BookmarkScreenLambda6_6 : (String) -> Boolean {
    override fun invoke(value: String): Boolean =
        false
}
