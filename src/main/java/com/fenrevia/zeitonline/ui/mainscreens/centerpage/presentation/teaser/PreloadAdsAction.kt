/*
 * For each advertisement state whose config entry has the request timing "initial", builds an
 * AdManagerAdView, sets its unit id from the page's ad controller info and its sizes from the
 * config, and queues it on the advertisement view model for preloading. Other ads are left alone.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigSingleAdvertisementInfo
import com.fenrevia.zeitonline.util.Util

class PreloadAdsAction(private val adViewStates: List<TeaserViewState.AdvertisementViewState>, private val fragment: TeaserListFragment, private val centerPageId: String) : (HashMap<String, ConfigSingleAdvertisementInfo>?) -> Unit {
    override fun invoke(adViewSize: HashMap<String, ConfigSingleAdvertisementInfo>?) {

        adViewStates.forEach {
            // A null map, or an ad id that is missing from it, also skips that ad.
            if (adViewSize?.get(it.id)?.requestTiming == "initial") {
                // only ads with an "initial" request timing are preloaded and queued here
                val fullUnitId = fragment.requireCenterPageId() + "---" + it.id
                // Without a context no view is built, so nothing is queued for this ad.
                val adView = fragment.context?.let { context -> AdManagerAdView(context) }
                adView?.adUnitId = Util.buildAdUnitId(fragment.advertisementViewModel.getAdControllerPageInfo(centerPageId))
                val adSizes = adViewSize?.get(it.id)?.adSizes?.map { configSize -> AdSize(configSize.width, configSize.height) }?.toTypedArray()
                // If no sizes are configured, setAdSizes receives an empty array.
                adView?.setAdSizes(*(adSizes ?: emptyArray()))
                adView?.let { adViewToQueue ->
                    fragment.advertisementViewModel.addToQueue(
                        viewId = fullUnitId,
                        adView = adViewToQueue,
                        preloading = true
                    )
                }
            }
        }
    }
}
