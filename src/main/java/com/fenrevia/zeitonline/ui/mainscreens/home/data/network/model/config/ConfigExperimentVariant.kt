/*
 * One experiment variant: its name, optional experiment name and ZAPPIVersion string.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigExperimentVariant(
    val experimentName: String?,
    val name: String,
    val ZAPPIVersion: String
)
