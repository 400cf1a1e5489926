/*
 * Wraps the fragment's preloadAdsAndRender as a (TeaserListViewState) -> Unit function, so it can
 * be passed as a view-state callback.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListViewState

class ActivatePreloadAdsAndRender(private val fragment: TeaserListFragment) : (TeaserListViewState) -> Unit {
    override fun invoke(viewState: TeaserListViewState) {
        fragment.preloadAdsAndRender(viewState)
    }
}
