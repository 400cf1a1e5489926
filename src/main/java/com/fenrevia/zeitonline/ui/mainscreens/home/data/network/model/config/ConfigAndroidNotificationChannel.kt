/*
 * Pairs a notification channel id with an integer importance value.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigAndroidNotificationChannel(
    val id: String,
    val importance: Int
)
