/*
 * Stops the fragment's swipe-to-refresh spinner by clearing isRefreshing, whatever its current
 * state.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

class MaybeCancelRefreshing(private val fragment: TeaserListFragment) {
    suspend operator fun invoke() {
        fragment.binding.teaserSwipeRefreshLayout.isRefreshing = false
    }
}
