/*
 * Loads one center page's teasers and, on the main thread, stores them as the unfiltered list and
 * reapplies the filters.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TeaserListViewModel.fetchTeaserForCenterPage(
    centerPageId: String,
    useAudioViewParam: Boolean
) {
    // An empty id returns before any fetch or state change.
    if (centerPageId.isEmpty()) {
        return
    }
    val isPurUser = userService.isPurUser()

    val entity = getCenterPageTeaser.execute(centerPageId, isPurUser, useAudioViewParam)
    // Filter state is reset to this page and the unfiltered list replaced before applyFilters
    // runs.
    withContext(Dispatchers.Main) {
        filterState.value = TeaserFilterState(centerPageId)

        unfilteredViewState = prepareListWithHeader(entity, centerPageId)
        applyFilters()
    }
}
