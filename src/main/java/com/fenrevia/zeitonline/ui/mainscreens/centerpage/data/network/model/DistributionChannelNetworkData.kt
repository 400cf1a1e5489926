package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * A place where a podcast can be subscribed. id names the platform and picks its icon.
 */
data class DistributionChannelNetworkData(
    val id: String?,
    val url: String?,
    val title: String?
)
