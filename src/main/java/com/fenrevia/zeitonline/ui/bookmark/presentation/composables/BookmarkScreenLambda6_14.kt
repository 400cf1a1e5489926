/*
 * A singleton predicate on Teaser.Filled that answers false for every teaser given.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

internal object BookmarkScreenLambda6_14 : (Teaser.Filled) -> Boolean {
    override fun invoke(teaser: Teaser.Filled): Boolean =
        false
}
