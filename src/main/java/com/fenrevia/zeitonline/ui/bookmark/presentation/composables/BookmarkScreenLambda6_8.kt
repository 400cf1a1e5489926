/*
 * A singleton consumer of String? that does nothing, whether given null or text.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

internal object BookmarkScreenLambda6_8 : (String?) -> Unit {
    override fun invoke(value: String?) {
    }
}
