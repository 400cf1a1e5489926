/*
 * Wraps the list of ConfigSingleWidget entries in a single field.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigWidgets(
    val widgets: List<ConfigSingleWidget>,
)
