package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model

/**
 * The audio filters offered as chips on volume and playlist center pages. Active filters are
 * combined with AND by TeaserListViewModel.
 */
enum class TeaserFilterType {
    IN_MY_SUBSCRIPTION,
    HUMAN_READ,
    DOWNLOADED
}
