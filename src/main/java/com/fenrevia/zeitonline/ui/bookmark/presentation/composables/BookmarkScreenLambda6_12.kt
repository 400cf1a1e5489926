/*
 * A singleton Teaser.Filled consumer whose invoke discards the teaser without any effect.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

internal object BookmarkScreenLambda6_12 : (Teaser.Filled) -> Unit {
    override fun invoke(teaser: Teaser.Filled) {
    }
}
