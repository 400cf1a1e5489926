/*
 * Wraps a center-page item and its already mapped child teasers into a playlist region view state.
 * bookmarkable is always false here, whatever the item's own flag says.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import android.content.Context
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PlaylistRegionMapper @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * The child list is passed through as given, with no filtering or reordering. The view state
     * takes the item's id, not its uuid.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserList: List<TeaserViewState>
    ): TeaserViewState = TeaserViewState.CpPlaylistRegionTeaserViewState(
        type = centerPageNetworkItem.type,
        teaserLayout = centerPageNetworkItem.layout,
        title = centerPageNetworkItem.title,
        link = centerPageNetworkItem.link,
        teaserList = teaserList,
        id = centerPageNetworkItem.id,
        bookmarkable = false,
        trackingData = centerPageNetworkItem.trackingData
    )
}
