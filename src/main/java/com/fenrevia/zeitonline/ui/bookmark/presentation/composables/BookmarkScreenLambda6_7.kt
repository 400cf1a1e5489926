/*
 * A singleton handler for Teaser.Filled values that ignores the teaser and returns.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

internal object BookmarkScreenLambda6_7 : (Teaser.Filled) -> Unit {
    override fun invoke(teaser: Teaser.Filled) {
    }
}
