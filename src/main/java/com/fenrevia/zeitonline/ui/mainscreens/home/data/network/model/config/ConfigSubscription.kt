/*
 * Holds one subscription's label, description, tag group and tag, with its Android notification
 * channel.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigSubscription(
    val label: String,
    val description: String,
    val tagGroup: String,
    val tag: String,
    val androidNotificationChannel: ConfigAndroidNotificationChannel
)
