package com.fenrevia.zeitonline.push.data.model

/**
 * The system notification channel of a settings section. [importance] is one of the
 * NotificationManager.IMPORTANCE_* values.
 */
data class AndroidNotificationChannel(
    val id: String,
    val importance: Int,
)
