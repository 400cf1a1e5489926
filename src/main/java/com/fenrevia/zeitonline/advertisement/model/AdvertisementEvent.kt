/*
 * Closed set of advertisement events: one carries string-keyed ad configurations, four report one
 * ad's load, failure, click or open by view id, and two clear ads or set optional controller page
 * info for a center page id.
 */
package com.fenrevia.zeitonline.advertisement.model

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageAdControllerPageInfo
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigSingleAdvertisementInfo

import java.util.HashMap

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class AdvertisementEvent {
    data class SetAdConfigs(val adConfigs: HashMap<String, ConfigSingleAdvertisementInfo>) :
        AdvertisementEvent()

    data class OnAdLoaded(val viewId: String) : AdvertisementEvent()
    data class OnAdFailed(val viewId: String) : AdvertisementEvent()
    data class OnAdClicked(val viewId: String) : AdvertisementEvent()
    data class OnAdOpened(val viewId: String) : AdvertisementEvent()
    data class CleanAds(val centerPageId: String) : AdvertisementEvent()
    data class SetControllerPageInfo(
        val centerpageId: String,
        val controllerPageInfo: CenterPageAdControllerPageInfo?,
    ) : AdvertisementEvent()
}
