package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * The ad levels of a page. Null or empty levels are left out of the ad unit id.
 */
data class CenterPageAdControllerPageInfo(
    val level2: String?,
    val level3: String?,
    val doc: String?
)
