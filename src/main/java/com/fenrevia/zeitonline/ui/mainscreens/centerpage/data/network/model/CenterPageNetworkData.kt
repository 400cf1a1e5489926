package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * One center page as the API returns it. Search results come in the same shape. Gson fills the
 * fields by name, so a key missing from the JSON leaves its field null even where the type says
 * otherwise.
 */
data class CenterPageNetworkData(
    val id: String,
    val url: String,
    val pagetitle: String?,
    val items: List<CenterPageNetworkItem>,
    val adControllerPageInfo: CenterPageAdControllerPageInfo?,
    val trackingData: TrackingData?,
    val metadata: CenterPageMetadata?
)
