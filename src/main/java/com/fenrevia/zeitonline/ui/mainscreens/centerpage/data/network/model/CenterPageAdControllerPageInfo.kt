package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * The ad levels of a page. Null or empty levels are left out of the ad unit id. keywords is the
 * page's ad keyword string, which AdvertisementViewModel appends to the ad request when it is not
 * empty.
 */
data class CenterPageAdControllerPageInfo(
    val level2: String?,
    val level3: String?,
    val doc: String?,
    val keywords: String? = null
)
