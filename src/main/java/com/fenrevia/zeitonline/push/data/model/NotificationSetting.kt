package com.fenrevia.zeitonline.push.data.model

/**
 * One section of the notification settings from the config (Config.notificationSettings).
 */
data class NotificationSetting(
    val id: String,
    val type: String,
    val sectionTitle: String,
    val androidNotificationChannel: AndroidNotificationChannel,
    val displayItems: List<DisplayItem>,
)
