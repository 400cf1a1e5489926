/*
 * Describes an experiment by id, salt and type, plus its variants.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigExperiment(
    val id: String,
    val salt: String,
    val type: String,
    val variants: List<ConfigExperimentVariant>
)
