/*
 * Adapts the shared news worker to the recommended-articles widget. Hilt creates it with an
 * assisted context and work parameters, which are passed straight to BaseNewsWorker, and the class
 * adds no logic of its own: it only fills in the tag, widget id, receiver class, state definition
 * and widget instance that the base class declares.
 */
package com.fenrevia.zeitonline.widgets.recommended

import android.content.Context

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.state.GlanceStateDefinition
import androidx.hilt.work.HiltWorker
import androidx.work.WorkerParameters

import com.fenrevia.zeitonline.widgets.shared.BaseNewsWorker
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class RecommendedNewsWorker
    @AssistedInject
    constructor(
        @Assisted context: Context,
        @Assisted workerParameters: WorkerParameters,
    ) : BaseNewsWorker(context, workerParameters) {
        override val workerTag = WORKER_TAG
        override val widgetId = "empfohlene-artikel"
        override val receiverClass: Class<*> = RecommendedNewsWidget.RecommendedNewsWidgetReceiver::class.java
        override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = RecommendedNewsWidgetStateDefinition
        // A fresh widget object is built for every worker instance.
        override val glanceAppWidget: GlanceAppWidget = RecommendedNewsWidget()

        companion object {
            const val WORKER_TAG = "RecommendedNewsWorker"
        }
    }
