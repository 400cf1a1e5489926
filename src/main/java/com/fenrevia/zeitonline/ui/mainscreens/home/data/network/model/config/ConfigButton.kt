/*
 * Button config with label, style, icon and per-platform URLs.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigButton(
    val label: String,
    val url: PlatformUrls,
    val style: String,
    val icon: String
)
