/*
 * Holds two Boolean switches, one each for mapp and snowplow tracking.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigTracking(
    val mapp: Boolean,
    val snowplow: Boolean
)
