package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remembers the active filters per center page id. TeaserListViewModel writes them, and AudioUtil
 * reads them when an audio teaser of that page starts playing, so both must share one instance.
 */
@Singleton
class FilterTrackingManager @Inject constructor() {
    private val filterStates = ConcurrentHashMap<String, TeaserFilterState>()

    fun setFilterState(centerPageId: String, filterState: TeaserFilterState) {
        filterStates[centerPageId] = filterState
    }

    fun clearFilterState(centerPageId: String) {
        filterStates.remove(centerPageId)
    }

    fun getFilterState(centerPageId: String): TeaserFilterState? = filterStates[centerPageId]
}
