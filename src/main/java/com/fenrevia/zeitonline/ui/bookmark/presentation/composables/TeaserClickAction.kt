/*
 * Forwards a click to onTeaserClick only for Teaser.Filled teasers, and any other teaser variant
 * makes the click do nothing.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

internal class TeaserClickAction(
    private val teaser: Teaser,
    private val onTeaserClick: (Teaser.Filled) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (teaser is Teaser.Filled)
            onTeaserClick(teaser)
    }
}
