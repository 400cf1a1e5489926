package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

/**
 * preload lists the center page ids to load ahead of time, in order; empty entries are skipped.
 * preloadImages is how many of the first pages get the images of their first teasers fetched, and
 * how many teasers per page.
 */
data class ConfigPreload(
    val preload: List<String>,
    val preloadImages: Int
)
