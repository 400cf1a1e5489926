package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model

/**
 * One-off events from TeaserListViewModel to its fragment.
 */
enum class TeaserListFragmentEvent {
    ERROR_FETCH
}
