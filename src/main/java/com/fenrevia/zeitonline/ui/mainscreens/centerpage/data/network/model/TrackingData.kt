package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * Page tracking data sent with a center page. contentId is the name the page is tracked under.
 */
data class TrackingData(
    val contentId: String
)
