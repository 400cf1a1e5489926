/*
 * Maps a podcast info area by finding the first child item of type PODCAST_METADATA_VIEW_TYPE. It
 * converts that child's rows with the toViewState extension and pairs them with the area's title.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import javax.inject.Inject

class CpPodcastInfoMapper @Inject constructor() {

    fun map(centerPageNetworkItem: CenterPageNetworkItem): TeaserViewState {
        // If no child matches, or the match has no rows, rows is an empty list rather than null.
        // Only the first matching child is used.
        val rows = centerPageNetworkItem.items
            .find { it.type == PODCAST_METADATA_VIEW_TYPE }
            ?.rows
            .orEmpty()
            .map { it.toViewState() }
        return TeaserViewState.CpPodcastInfoViewState(
            areaTitle = centerPageNetworkItem.title,
            rows = rows
        )
    }

    companion object {

        const val PODCAST_METADATA_VIEW_TYPE = "podcastmetadata"
    }
}
