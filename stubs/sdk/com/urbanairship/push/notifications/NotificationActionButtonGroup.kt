// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push.notifications

/**
 * The buttons shown together on a notification, in the order they were added.
 */
class NotificationActionButtonGroup private constructor(
    val buttons: List<NotificationActionButton>,
) {
    class Builder {
        private val buttons = mutableListOf<NotificationActionButton>()

        fun addNotificationActionButton(button: NotificationActionButton) = apply { buttons.add(button) }
        fun build() = NotificationActionButtonGroup(buttons.toList())
    }
}
