/*
 * Builds push notifications with custom collapsed and expanded layouts on top of Airship's default
 * notification. Airship calls onExtendBuilder, which hands off to setLayouts. That method applies
 * the inherited defaults first, then swaps in the custom style and views, and fills them from the
 * PushMessage. Finally it parses the message's style extra as a JSON string map.
 */
package com.fenrevia.zeitonline.push

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrevia.zeitonline.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

class CustomNotificationFactory(context: Context, configOptions: AirshipConfigOptions) :
    AirshipNotificationProvider(context, configOptions) {

    companion object {
        const val PANORAMIC_IMAGE_WIDTH = "1680"
        const val PANORAMIC_IMAGE_HEIGHT = "1040"
    }

    /**
     * setLayouts changes the passed builder in place, so returning it keeps both Airship's
     * defaults and the custom views.
     */
    override fun onExtendBuilder(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments): NotificationCompat.Builder {
        setLayouts(context, builder, arguments)
        return builder
    }

    private fun setLayouts(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments)
    : Triple<RemoteViews, RemoteViews, PushMessage> {
        // This calls the superclass implementation rather than this override, so there is no
        // recursion; everything below overwrites what the defaults set.
        val extendedBuilder = super.onExtendBuilder(context, builder, arguments)

        val remoteViewSmall = RemoteViews(context.packageName, R.layout.notification_small)
        val remoteViewLarge = RemoteViews(context.packageName, R.layout.notification_large)

        // The cast picks the Bitmap overload and clears any large icon set by the defaults; the
        // decorated style keeps the system header around the small and large views.
        extendedBuilder.setLargeIcon(null as Bitmap?)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(remoteViewSmall)
            .setCustomBigContentView(remoteViewLarge)

        // A null or blank title leaves the layouts' own title text in place, while the alert is
        // always written.
        if (!arguments.message.title.isNullOrBlank()) {
            remoteViewSmall.setTextViewText(R.id.smallNotificationTitle, arguments.message.title)
            remoteViewLarge.setTextViewText(R.id.largeNotificationTitle, arguments.message.title)
        }

        remoteViewSmall.setTextViewText(R.id.smallNotificationSummary, arguments.message.alert)
        remoteViewLarge.setTextViewText(R.id.largeNotificationSummary, arguments.message.alert)

        val message = arguments.message

        val style = message.getExtra("com.urbanairship.style")
        // The anonymous subclass keeps the generic map type at runtime for Gson.
        val typeToken = object : TypeToken<HashMap<String, String>>(){}.type
        // Gson returns null for a missing extra, which the safe calls absorb; malformed JSON
        // throws here uncaught.
        val styleDataJSON = Gson().fromJson<HashMap<String, String>>(style, typeToken)

        styleDataJSON?.values?.forEach { value ->
            if (value.contains("https://img.publisher.example")) {
                // Image resolutions are taken from the payload as they are
            }
        }

        return Triple(remoteViewSmall, remoteViewLarge, message)
    }
}
