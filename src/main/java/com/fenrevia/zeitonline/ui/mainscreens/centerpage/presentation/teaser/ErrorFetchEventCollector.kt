/*
 * Reacts to fragment events by navigating back when a fetch fails. For ERROR_FETCH it first
 * triggers a back press and then asks the home screen, through HomeEventListener, to show a
 * warning snack bar; every other event is ignored.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserListFragmentEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.util.SnackBarType

import kotlinx.coroutines.flow.FlowCollector

class ErrorFetchEventCollector(private val fragment: TeaserListFragment) :
    FlowCollector<TeaserListFragmentEvent> {
    override suspend fun emit(value: TeaserListFragmentEvent) {
        if (value == TeaserListFragmentEvent.ERROR_FETCH) {
            // The back press goes through the activity's dispatcher, so any enabled back callbacks
            // run before the default navigation.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            HomeEventListener.dispatch(
                HomeEvent.ShowSnackBar(
                    text = fragment.getString(R.string.snack_bar_page_could_load),
                    drawable = R.drawable.ic_warning,
                    type = SnackBarType.Warning
                )
            )
        }
    }
}
