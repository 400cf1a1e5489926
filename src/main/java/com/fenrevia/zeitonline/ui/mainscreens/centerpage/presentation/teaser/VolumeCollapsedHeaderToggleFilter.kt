/*
 * Passes every filter the collapsed header emits straight to the fragment's list ViewModel,
 * fetched from the fragment on each call.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterType

internal class VolumeCollapsedHeaderToggleFilter(
    private val fragment: TeaserListFragment,
) : (TeaserFilterType) -> Unit {
    override fun invoke(filter: TeaserFilterType) {
        fragment.teaserListViewModel.toggleFilter(filter)
    }
}
