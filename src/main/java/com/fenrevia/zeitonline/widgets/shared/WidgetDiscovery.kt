/*
 * Lets the user pin the app's Glance home-screen widgets from an in-app list.
 * WidgetDiscoveryScreen draws one WidgetDiscoveryItem per WidgetInfo, and each item's add button
 * calls requestPinGlanceWidget with the location "menu". That call asks the launcher whether
 * pinning is supported. If it is, the call sends a tracking event, builds a broadcast
 * PendingIntent aimed back at the widget's receiver, and hands both to the launcher's pin request;
 * if not, it logs a warning and shows a toast. getWidgetIdFromClass turns the receiver class into
 * the tracking id used in the event.
 */
package com.fenrevia.zeitonline.widgets.shared

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.primaryButtonOnboarding
import com.fenrevia.zeitonline.compose.text100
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
        // The provider component must name the receiver class itself, since the launcher uses it
        // to identify which declared widget to add.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val providerComponent = ComponentName(context, glanceWidgetReceiverClass)

        // When the launcher reports no pin support, nothing is tracked and the user is told to add
        // the widget by hand.
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            // The id comes from the receiver's simple class name, so a class that isn't mapped is
            // tracked as "unknown_widget".
            val widgetId = getWidgetIdFromClass(glanceWidgetReceiverClass)
            // The variant defaults to "M" for every widget except the recommended one, for example
            // HeadlinesWidgetReceiver gives "schlagzeilen" and "M", and
            // RecommendedNewsWidgetReceiver gives "empfohlene-artikel", which equals
            // RECOMMENDED_ID, so "S".
            var variant = "M"
            if(widgetId == WidgetHelper.RECOMMENDED_ID) {
                variant = "S"
            }

            // The event is dispatched before the launcher shows its dialog, so it counts pin
            // requests, not widgets the user actually placed.
            TrackingEventListener.dispatch(TrackingEvent.WidgetAdd(location = location, widgetId = widgetId, variant = variant))

                val extras = Bundle()
                // The callback broadcast goes back to the same receiver class, carrying the class
                // name and the location as extras.
                val callbackIntent = Intent(context, glanceWidgetReceiverClass)
                callbackIntent.putExtra("widget_class_name", glanceWidgetReceiverClass.name)
                callbackIntent.putExtra("location", location)

                // The request code is the hash of the receiver's class name, so each widget class
                // gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an
                // earlier one for that class; FLAG_IMMUTABLE keeps the launcher from altering the
                // intent.
                val successCallback = PendingIntent.getBroadcast(
                    context,
                    glanceWidgetReceiverClass.name.hashCode(),
                    callbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                Timber.tag("WidgetDiscovery")
                    .i("Requesting to pin widget: ${glanceWidgetReceiverClass.simpleName}")
                // The launcher shows its own confirmation, and the success callback is broadcast
                // only if the widget actually gets pinned; the extras bundle is sent empty.
                appWidgetManager.requestPinAppWidget(providerComponent, extras, successCallback)
        } else {
            Timber.tag("WidgetDiscovery").w("Current launcher does not support pinning widgets.")
            // The toast text is hard-coded rather than taken from resources.
            Toast.makeText(
                context,
                "Your launcher doesn't support adding widgets this way. Please add it manually.",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

// Maps a widget receiver class to its tracking id
private fun getWidgetIdFromClass(glanceWidgetReceiverClass: Class<out GlanceAppWidgetReceiver>): String {
    // Matching is on simpleName, so renaming a receiver class silently moves it to the unknown
    // branch; the returned strings equal the id constants in WidgetHelper.
    return when (glanceWidgetReceiverClass.simpleName) {
        "HeadlinesWidgetReceiver" -> "schlagzeilen"
        "MostReadWidgetReceiver" -> "meistgelesen"
        "AudioWidgetReceiver" -> "neue-folgen"
        "RecommendedNewsWidgetReceiver" -> "empfohlene-artikel"
        else -> {
            Timber.tag("WidgetDiscovery").w("Unknown widget receiver class: ${glanceWidgetReceiverClass.name}")
            "unknown_widget"
        }
    }
}

/**
 * Widget discovery screen for onboarding
 */
@Composable
fun WidgetDiscoveryScreen(
    widgetInfos: List<WidgetInfo>,
    onBackClicked: () -> Unit
) {
    // The context is read during composition so that the click lambdas, which run outside
    // composition, can pass it to the pin request.
    val context = LocalContext.current
    // The outer box fills the screen and centers the content at the top, so on wide displays the
    // capped column sits in the middle.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The width cap of 920dp stops items and preview images from stretching across tablets.
        Box(
            modifier = Modifier
                .widthIn(max = 920.dp)
        ) {
            // The empty topBar leaves no app bar, and paddingValues is still applied so content
            // clears the system insets.
            Scaffold(
                topBar = {},
                containerColor = Color.background0,
                content = { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Widget items with dividers
                        widgetInfos.forEach { widgetInfo ->
                            WidgetDiscoveryItem(
                                widgetName = widgetInfo.name,
                                widgetDescription = widgetInfo.description,
                                previewResId = widgetInfo.overviewImageResId,
                                onAddClick = {
                                    WidgetDiscovery.requestPinGlanceWidget(
                                        context,
                                        widgetInfo.receiver,
                                        "menu"
                                    )
                                })
                            // A divider follows every item, including the last one.
                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .height(1.dp),
                                thickness = 1.dp,
                                color = Color.border70,
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * Individual widget discovery item
 */
@Composable
fun WidgetDiscoveryItem(
    widgetName: String,
    widgetDescription: String,
    previewResId: Int?,
    onAddClick: () -> Unit
)
{
    // The 32dp top padding separates each item from the divider above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Widget name header
        Text(
            text = widgetName,
            style = TextStyles.gothicBold.copy(
                color = Color.text100,
                fontSize = 24.sp
            ),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(18.dp))

        // Widget description
        Text(
            text = widgetDescription,
            style = TextStyles.gothicRegular.copy(
                color = Color.text100,
                fontSize = 16.sp
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // Without a preview resource, the item shows only its name and description, and because
        // the add button sits inside this block, that widget cannot be added from the list.
        previewResId?.let { resId ->
            // Widget preview image
            Box(modifier = Modifier.fillMaxWidth()) {
                // The image fills the width at its own aspect ratio, and the button is aligned to
                // the bottom center of the same box, so it overlays the lower part of the preview.
                Image(
                    painter = painterResource(id = resId),
                    contentDescription = "$widgetName Preview",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.FillWidth
                )
                // Add Button overlaying the bottom of the image
                Button(
                    onClick = onAddClick,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 32.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(Color.primaryButtonOnboarding, contentColor = Color.background0),
                    content = { Text(text = pluralStringResource(R.plurals.widget_discovery_add, 1), style = TextStyles.gothicBold) }
                )
            }
        }

    }
}
