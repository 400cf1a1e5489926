/*
 * Wraps the fragment's animateCollapsedHeaderOut as a no-argument () -> Unit callback.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

class CollapsedHeaderOut2(private val fragment: TeaserListFragment) : () -> Unit {
    override fun invoke() {
        fragment.animateCollapsedHeaderOut()
    }
}
