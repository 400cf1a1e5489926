package com.fenrevia.zeitonline.ui.podcastepisodes.data.network.model

import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem

/**
 * Network models for the API used by the Podcast Episodes screen.
 */
data class PodcastEpisodesResponse(
    @SerializedName("items")
    val items: List<CenterPageNetworkItem>,
    @SerializedName("total_hits")
    val totalHits: Int?
)
