package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

/**
 * A link rule from the config: links that match [pattern] (a regular expression, searched in the
 * whole link) open as [target] ("article", "centerpage", "web" or "external"). The first rule that
 * matches wins.
 */
data class ConfigLink(
    val pattern: String,
    val target: String
)
