// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationActionButtonGroup
import com.urbanairship.push.notifications.NotificationArguments
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the push opt-in, the push token, the notification provider, the notification button
 * groups and the push listeners. The stand-in has no transport of its own: tokens and messages
 * come in through [updatePushToken] and [deliverPush].
 */
class PushManager internal constructor(
    private val context: Context,
    private val preferences: SharedPreferences,
) {
    private val pushListeners = CopyOnWriteArrayList<PushListener>()
    private val internalPushListeners = CopyOnWriteArrayList<PushListener>()
    private val tokenListeners = CopyOnWriteArrayList<PushTokenListener>()
    private val actionButtonGroups = ConcurrentHashMap<String, NotificationActionButtonGroup>()
    private var lastNotificationId = 0

    /**
     * Whether the user wants notifications; stored, so it survives restarts. Off until set.
     */
    var userNotificationsEnabled: Boolean
        get() = preferences.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false)
        set(value) = preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, value).apply()

    /**
     * Builds the notifications of pushes with an alert; without one, no notification is posted.
     */
    var notificationProvider: AirshipNotificationProvider? = null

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
     * added through both calls is told once. A message with an alert is first posted as a
     * notification (see [postNotification]).
     */
    fun deliverPush(message: PushMessage, notificationPosted: Boolean = false) {
        val posted = notificationPosted || postNotification(message)
        val listeners = LinkedHashSet<PushListener>(internalPushListeners).apply { addAll(pushListeners) }
        listeners.forEach { it.onPushReceived(message, posted) }
    }

    /**
     * Builds the message's notification with [notificationProvider] on the config's notification
     * channel (created if missing) and posts it. False when the message has no alert, no provider
     * is set or the user is not opted in.
     */
    private fun postNotification(message: PushMessage): Boolean {
        val provider = notificationProvider
        if (provider == null || message.alert == null || !isOptIn) return false
        val channel = UAirship.shared().airshipConfigOptions.notificationChannel ?: DEFAULT_CHANNEL
        val notifications = NotificationManagerCompat.from(context)
        if (notifications.getNotificationChannel(channel) == null) {
            notifications.createNotificationChannel(
                NotificationChannelCompat.Builder(channel, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(DEFAULT_CHANNEL_NAME).build()
            )
        }
        val builder = provider.onExtendBuilder(context, NotificationCompat.Builder(context, channel), NotificationArguments(message))
        notifications.notify(++lastNotificationId, builder.build())
        return true
    }

    private companion object {
        const val KEY_USER_NOTIFICATIONS_ENABLED = "push.user_notifications_enabled"
        const val KEY_PUSH_TOKEN = "push.token"
        const val DEFAULT_CHANNEL = "com.urbanairship.default"
        const val DEFAULT_CHANNEL_NAME = "Notifications"
    }
}
