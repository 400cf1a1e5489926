/*
 * Turns a center-page network item and its already-mapped teasers into a cell-follow list view
 * state, copying the item's fields and choosing a footer from whether a link is present.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import javax.inject.Inject

class CellFollowListMapper @Inject constructor() {

    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserList: List<TeaserViewState>
    ): TeaserViewState {
        // A null link gives NONE, and any non-null link gives SHOW_ALL.
        val footerType =
            if (centerPageNetworkItem.link == null) TeaserViewState.HeadedAreaFooterType.NONE else TeaserViewState.HeadedAreaFooterType.SHOW_ALL
        // Arguments are positional, so their order must match the CellFollowListViewState
        // constructor.
        return TeaserViewState.CellFollowListViewState(
            centerPageNetworkItem.title,
            centerPageNetworkItem.link,
            teaserList,
            centerPageNetworkItem.uuid,
            false,
            centerPageNetworkItem.bookmarkable,
            centerPageNetworkItem.trackingData,
            centerPageNetworkItem.layout,
            footerType
        )
    }
}
