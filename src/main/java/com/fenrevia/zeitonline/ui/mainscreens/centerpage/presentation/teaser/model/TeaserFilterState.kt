package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model

/**
 * The filters selected on one center page. centerPageId is null while no page is known. The state
 * is immutable; toggleFilter returns a new state. PlaylistState keeps a copy, which
 * AudioPreferences stores as JSON.
 */
data class TeaserFilterState(
    val centerPageId: String? = null,
    val activeFilters: Set<TeaserFilterType> = emptySet(),
) {
    fun isFilterActive(filterType: TeaserFilterType): Boolean = filterType in activeFilters

    fun hasActiveFilters(): Boolean = activeFilters.isNotEmpty()

    fun toggleFilter(filterType: TeaserFilterType): TeaserFilterState =
        copy(
            activeFilters = if (filterType in activeFilters) {
                activeFilters - filterType
            } else {
                activeFilters + filterType
            }
        )
}
