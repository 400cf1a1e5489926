// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push.notifications

import androidx.annotation.StringRes

/**
 * One button of a notification. [id] is the button id a push refers to; [label] is a string
 * resource; a foreground button opens the app when tapped.
 */
class NotificationActionButton private constructor(
    val id: String,
    @StringRes val label: Int,
    val performsInForeground: Boolean,
) {
    class Builder(private val id: String) {
        private var label = 0
        private var performsInForeground = true

        fun setLabel(@StringRes label: Int) = apply { this.label = label }
        fun setPerformsInForeground(inForeground: Boolean) = apply { performsInForeground = inForeground }
        fun build() = NotificationActionButton(id, label, performsInForeground)
    }
}
