package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * Response of the experiments endpoint. ABTester caches a copy that holds only the variants
 * assigned to this installation, with zAPPIVersion set to the API version they ask for; null means
 * the default version.
 */
data class ConfigExperiments(
    val experiments: List<ConfigExperiment>?,
    @SerializedName("ZAPPIVersion") val zAPPIVersion: String? = null
)
