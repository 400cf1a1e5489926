// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import com.urbanairship.AirshipConfigOptions

/**
 * Builds notifications from push messages. Subclasses extend the builder in [onExtendBuilder];
 * the base version fills in title, text, icon and accent colour from the message and the config.
 * The stand-in keeps no state from the constructor's context.
 */
open class AirshipNotificationProvider(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val configOptions: AirshipConfigOptions,
) {
    open fun onExtendBuilder(
        context: Context,
        builder: NotificationCompat.Builder,
        arguments: NotificationArguments,
    ): NotificationCompat.Builder {
        val message = arguments.message
        message.title?.let { builder.setContentTitle(it) }
        message.alert?.let { builder.setContentText(it) }
        if (configOptions.notificationIcon != 0) builder.setSmallIcon(configOptions.notificationIcon)
        if (configOptions.notificationAccentColor != 0) builder.setColor(configOptions.notificationAccentColor)
        return builder
    }
}
