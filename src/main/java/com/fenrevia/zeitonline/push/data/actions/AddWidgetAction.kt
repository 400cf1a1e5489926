/*
 * Airship push action that requests pinning one of four home-screen widgets, chosen by a string
 * identifier in the action value. The identifier is mapped to the matching Glance widget receiver
 * class, and WidgetDiscovery makes the pin request with "interactive_push" passed along. A null
 * value or an unknown identifier gives an empty result, and an exception thrown by the pin request
 * becomes an error result.
 */
package com.fenrevia.zeitonline.push.data.actions

import com.fenrevia.zeitonline.widgets.audio.AudioWidget
import com.fenrevia.zeitonline.widgets.headlines.HeadlinesWidget
import com.fenrevia.zeitonline.widgets.mostread.MostReadWidget
import com.fenrevia.zeitonline.widgets.recommended.RecommendedNewsWidget
import com.fenrevia.zeitonline.widgets.shared.WidgetDiscovery
import com.urbanairship.UAirship
import com.urbanairship.actions.Action
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionResult
import timber.log.Timber

class AddWidgetAction : Action() {

    override fun perform(arguments: ActionArguments): ActionResult {
        Timber.tag("AddWidgetAction")
            .i("Action performing!")

        val widgetTypeIdentifier = arguments.value.string
        val context = UAirship.getApplicationContext()

        // acceptsArguments already rejects null and empty strings, so this guard matters only when
        // perform is reached without that check.
        if (widgetTypeIdentifier == null) {
            Timber.tag("AddWidgetAction")
                .w("Widget type identifier string is null.")

            return ActionResult.newEmptyResult()
        }

        Timber.tag("AddWidgetAction")
            .i("Attempting to add widget type: $widgetTypeIdentifier")

        // Matching is exact and case-sensitive: "meistgelesen" yields MostReadWidgetReceiver,
        // while "Meistgelesen" falls through to the else branch.
        val widgetReceiverClass = when (widgetTypeIdentifier) {
            "schlagzeilen" -> {
                HeadlinesWidget.HeadlinesWidgetReceiver::class.java
            }
            "neue-folgen" -> {
                AudioWidget.AudioWidgetReceiver::class.java
            }
            "meistgelesen" -> {
                MostReadWidget.MostReadWidgetReceiver::class.java
            }
            "empfohlene-artikel" -> {
                RecommendedNewsWidget.RecommendedNewsWidgetReceiver::class.java
            }
            else -> {
                Timber.tag("AddWidgetAction")
                    .e("Unknown or unsupported widget type identifier received: $widgetTypeIdentifier")
                // A null class leads to the empty result below rather than to an error result.
                null
            }
        }

        return if (widgetReceiverClass != null) {
            try {
                WidgetDiscovery.requestPinGlanceWidget(
                    context,
                    widgetReceiverClass,
                    "interactive_push"
                )

                Timber.tag("AddWidgetAction")
                    .i("Successfully requested pin for ${widgetReceiverClass.simpleName}")

                // Success is reported as soon as the request call returns without throwing, and
                // the original identifier is returned as the result value.
                ActionResult.newResult(arguments.value)
            } catch (e: Exception) {
                Timber.tag("AddWidgetAction")
                    .e(
                        e,
                        "Error requesting widget pin for ${widgetReceiverClass.simpleName}"
                    )

                ActionResult.newErrorResult(e)
            }
        } else {
            Timber.tag("AddWidgetAction")
                .w("No target widget class found for identifier: $widgetTypeIdentifier")
            ActionResult.newEmptyResult()
        }
    }

    override fun acceptsArguments(arguments: ActionArguments): Boolean {
        // Rejects a missing or empty identifier, so an empty string is declined before perform
        // runs.
        return arguments.value.string != null && arguments.value.string!!.isNotEmpty()
    }
}
