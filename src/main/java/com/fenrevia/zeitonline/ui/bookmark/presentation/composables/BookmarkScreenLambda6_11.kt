/*
 * A singleton handler that takes a Teaser.Filled, ignores it and does nothing.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

internal object BookmarkScreenLambda6_11 : (Teaser.Filled) -> Unit {
    override fun invoke(teaser: Teaser.Filled) {
    }
}
