/*
 * Handles the widget's refresh action by logging the target widget id, then handing the context to
 * the headlines widget receiver's immediate-update method.
 */
package com.fenrevia.zeitonline.widgets.headlines

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import timber.log.Timber

class RefreshActionCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        Timber.d("RefreshActionCallback: onAction triggered for glanceId $glanceId")
        // A new receiver is built on every action only to call this method; the glanceId and
        // parameters are not passed on.
        HeadlinesWidget.HeadlinesWidgetReceiver().triggerImmediateUpdateViaWorker(context)
    }
}
