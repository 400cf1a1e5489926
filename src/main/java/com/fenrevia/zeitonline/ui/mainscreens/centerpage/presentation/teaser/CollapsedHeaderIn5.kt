/*
 * Wraps the fragment's animateCollapsedHeaderIn as a no-argument () -> Unit callback.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

class CollapsedHeaderIn5(private val fragment: TeaserListFragment) : () -> Unit {
    override fun invoke() {
        fragment.animateCollapsedHeaderIn()
    }
}
