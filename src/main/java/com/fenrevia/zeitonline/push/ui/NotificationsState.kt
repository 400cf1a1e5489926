package com.fenrevia.zeitonline.push.ui

import androidx.compose.runtime.MutableState
import com.fenrevia.zeitonline.push.data.model.NotificationSetting

/**
 * Wraps a Compose MutableState of notification settings, where the list and each entry may be
 * null.
 */
data class NotificationsState(
    val notificationSettings: MutableState<List<NotificationSetting?>?>
)
