package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

/**
 * After a fresh install, a utm_campaign from the install referrer equal to campaign opens url.
 */
data class ConfigInstallCampaignRedirect(
    val campaign: String,
    val url: String
)
