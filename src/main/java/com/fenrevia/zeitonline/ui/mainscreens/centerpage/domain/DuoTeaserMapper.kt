/*
 * Builds a DuoTeaserViewState from a network item, passing its id, type, layout, link and tracking
 * data through unchanged. Its nested item groups are flattened into one list of square teasers
 * mapped by SquareTeaserMapper, each with tracking data derived from the parent's.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.SquareTeaserMapper

import javax.inject.Inject

class DuoTeaserMapper @Inject constructor(private val squareTeaserMapper: SquareTeaserMapper) {

    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        isFirstItem: Boolean,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState {
        return TeaserViewState.DuoTeaserViewState(
            id = centerPageNetworkItem.uuid,
            type = centerPageNetworkItem.type,
            layout = centerPageNetworkItem.layout,
            teaserList = mapList(centerPageNetworkItem.items, isFirstItem, teaserTrackingData, pageTrackingData),
            link = centerPageNetworkItem.link,
            trackingData = centerPageNetworkItem.trackingData
        )
    }

    private fun mapList(
        networkItems: List<CenterPageNetworkItem>,
        isFirstItem: Boolean,
        parentData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): List<TeaserViewState> {

        val list = mutableListOf<TeaserViewState>()

        // Two levels: outer items are groups, inner items are the teasers. Groups [a1, a2] and
        // [b1] yield [a1, a2, b1] with positions "0", "0", "1", since the index counts groups, not
        // teasers.
        networkItems.forEachIndexed { indexList, duoTeaser ->
            duoTeaser.items.forEach { networkItem ->

                val teaserTrackingData = TrackingModels.TeaserData(
                    parentData.teaserLayout,
                    indexList.toString(),
                    parentData.cpPosition,
                    parentData.linkedPageUrl,
                    parentData.linkedPageUuid,
                    networkItem.layout,
                    parentData.startPosition
                )

                // Every teaser gets the same isFirstItem and page data; only position and layout
                // differ from the parent tracking data.
                list.add(squareTeaserMapper.map(networkItem, isFirstItem, teaserTrackingData, pageTrackingData))
            }
        }

        return list
    }
}
