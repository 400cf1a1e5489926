/*
 * Exposes the fragment's stopVideoAt as an (Int) -> Unit callback taking a teaser index.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

class ActivateStopVideoAt(private val fragment: TeaserListFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.stopVideoAt(index)
    }
}
