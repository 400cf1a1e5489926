package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import javax.inject.Inject

class AdTeaserMapper @Inject constructor() {
    /**
     * The item's tile value is passed on unchanged as the ad's id, the key of its ad config.
     */
    fun map(centerPageNetworkItem: CenterPageNetworkItem)
    : TeaserViewState.AdvertisementViewState {
        return TeaserViewState.AdvertisementViewState(
            id = centerPageNetworkItem.tile,
        )
    }
}
