/*
 * Handles a refresh tap on the most-read widget by asking a widget receiver to run an immediate
 * update through its worker; the glanceId and parameters are only logged or ignored.
 */
package com.fenrevia.zeitonline.widgets.mostread

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import timber.log.Timber

/**
 * ActionCallback for refreshing the MostReadWidget.
 * Triggers an immediate update through the MostReadWidgetReceiver's worker mechanism.
 */
class RefreshActionCallback : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        Timber.d("RefreshActionCallback: onAction triggered for glanceId $glanceId")

        // A new receiver instance is created here solely to reach its update method.
        val receiver = MostReadWidget.MostReadWidgetReceiver()
        receiver.triggerImmediateUpdateViaWorker(context)
    }
}
