package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

/**
 * Ad settings for one ad place of a center page. requestTiming "initial" means the ad is requested
 * when the page is shown, before its slot is scrolled into view. Sizes are in dp.
 */
data class ConfigSingleAdvertisementInfo(
    val requestTiming: String?,
    val adSizes: List<Size>,
    val defaultAdSize: Size
) {
    data class Size(
        val width: Int,
        val height: Int
    )
}
