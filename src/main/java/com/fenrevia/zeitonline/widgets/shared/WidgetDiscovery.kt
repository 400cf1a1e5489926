package com.fenrevia.zeitonline.widgets.shared

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import timber.log.Timber

/**
 * Helper for requesting to pin widgets on launchers that support it.
 */
object WidgetDiscovery {

    /**
     * Requests to pin a higher abstraction of an app widget, a Glance widget.
     *
     * @param context The application context.
     * @param glanceWidgetReceiverClass The class of the GlanceAppWidgetReceiver to be pinned.
     * @param location The location of the widget for tracking purposes.
     * @param previewImageResId The drawable resource ID for the widget preview image.
     */
    fun requestPinGlanceWidget(
        context: Context,
        glanceWidgetReceiverClass: Class<out GlanceAppWidgetReceiver>,
        location: String,
        previewImageResId: Int? = R.drawable.zon_zeit_audio,
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val providerComponent = ComponentName(context, glanceWidgetReceiverClass)

        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            val widgetId = getWidgetIdFromClass(glanceWidgetReceiverClass)
            // Only the recommended widget is tracked as variant S. All others are tracked as M.
            var variant = "M"
            if(widgetId == WidgetHelper.RECOMMENDED_ID) {
                variant = "S"
            }

            // This is tracked before the pin request, so the event counts requests, including ones
            // the user then dismisses in the launcher.
            TrackingEventListener.dispatch(TrackingEvent.WidgetAdd(location = location, widgetId = widgetId, variant = variant))

                val extras = Bundle()
                val callbackIntent = Intent(context, glanceWidgetReceiverClass)
                callbackIntent.putExtra("widget_class_name", glanceWidgetReceiverClass.name)
                callbackIntent.putExtra("location", location)

                // The request code is the receiver class name's hash, so each widget class keeps
                // its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its location extra when
                // the request is repeated.
                val successCallback = PendingIntent.getBroadcast(
                    context,
                    glanceWidgetReceiverClass.name.hashCode(),
                    callbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                Timber.tag("WidgetDiscovery")
                    .i("Requesting to pin widget: ${glanceWidgetReceiverClass.simpleName}")
                // Once the widget is placed, the callback broadcast goes to the same receiver
                // class.
                appWidgetManager.requestPinAppWidget(providerComponent, extras, successCallback)
        } else {
            Timber.tag("WidgetDiscovery").w("Current launcher does not support pinning widgets.")
            // Unsupported launchers get only a toast, and no tracking event is sent.
            Toast.makeText(
                context,
                "Your launcher doesn't support adding widgets this way. Please add it manually.",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
