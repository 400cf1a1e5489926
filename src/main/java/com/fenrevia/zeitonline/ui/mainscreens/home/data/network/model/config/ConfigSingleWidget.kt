package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

/**
 * One home-screen widget. source is the center page id its articles come from; title may be empty,
 * and the widget then shows no heading.
 */
data class ConfigSingleWidget(
    val id: String,
    val title: String,
    val source: String
)
