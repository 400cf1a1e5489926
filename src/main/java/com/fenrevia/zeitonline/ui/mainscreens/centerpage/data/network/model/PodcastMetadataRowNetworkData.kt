package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * One row of a podcast's info section. type selects how the row is shown; channels are set only
 * for the row that lists where the podcast can be subscribed.
 */
data class PodcastMetadataRowNetworkData(
    val type: String?,
    val title: String?,
    val content: String?,
    val channels: List<DistributionChannelNetworkData>?
)
