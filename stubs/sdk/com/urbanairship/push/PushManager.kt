// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.push.notifications.NotificationActionButtonGroup
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the push opt-in, the push token, the notification button groups and the push listeners.
 * The stand-in has no transport of its own: tokens and messages come in through
 * [updatePushToken] and [deliverPush].
 */
class PushManager internal constructor(
    private val context: Context,
    private val preferences: SharedPreferences,
) {
    private val pushListeners = CopyOnWriteArrayList<PushListener>()
    private val internalPushListeners = CopyOnWriteArrayList<PushListener>()
    private val tokenListeners = CopyOnWriteArrayList<PushTokenListener>()
    private val actionButtonGroups = ConcurrentHashMap<String, NotificationActionButtonGroup>()

    /**
     * Whether the user wants notifications; stored, so it survives restarts. Off until set.
     */
    var userNotificationsEnabled: Boolean
        get() = preferences.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false)
        set(value) = preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, value).apply()

    val pushToken: String?
        get() = preferences.getString(KEY_PUSH_TOKEN, null)

    /**
     * True only when the user wants notifications and the system lets the app post them.
     */
    val isOptIn: Boolean
        get() = userNotificationsEnabled && NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun addPushListener(listener: PushListener) {
        pushListeners.addIfAbsent(listener)
    }

    fun addInternalPushListener(listener: PushListener) {
        internalPushListeners.addIfAbsent(listener)
    }

    fun addPushTokenListener(listener: PushTokenListener) {
        tokenListeners.addIfAbsent(listener)
    }

    /**
     * A later group with the same id replaces the earlier one.
     */
    fun addNotificationActionButtonGroup(id: String, group: NotificationActionButtonGroup) {
        actionButtonGroups[id] = group
    }

    fun getNotificationActionGroup(id: String): NotificationActionButtonGroup? = actionButtonGroups[id]

    /**
     * Stores [token] and tells the token listeners, unless it equals the stored one.
     */
    fun updatePushToken(token: String) {
        if (token == pushToken) return
        preferences.edit().putString(KEY_PUSH_TOKEN, token).apply()
        tokenListeners.forEach { it.onPushTokenUpdated(token) }
    }

    /**
     * Hands a received message to the listeners: internal ones first, then the others. A listener
     * added through both calls is told once.
     */
    fun deliverPush(message: PushMessage, notificationPosted: Boolean = false) {
        val listeners = LinkedHashSet<PushListener>(internalPushListeners).apply { addAll(pushListeners) }
        listeners.forEach { it.onPushReceived(message, notificationPosted) }
    }

    private companion object {
        const val KEY_USER_NOTIFICATIONS_ENABLED = "push.user_notifications_enabled"
        const val KEY_PUSH_TOKEN = "push.token"
    }
}
