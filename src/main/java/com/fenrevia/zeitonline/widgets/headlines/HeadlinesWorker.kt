/*
 * Adapts the shared BaseNewsWorker to the headlines widget by supplying its tag, identifier,
 * receiver class, state definition and Glance widget. Hilt assisted injection provides the context
 * and WorkerParameters when WorkManager builds the worker.
 */
package com.fenrevia.zeitonline.widgets.headlines

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.state.GlanceStateDefinition
import androidx.hilt.work.HiltWorker
import androidx.work.WorkerParameters
import com.fenrevia.zeitonline.widgets.shared.BaseNewsWorker
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Worker for the Headlines Widget.
 * 
 * Supplies the widget-specific configuration to BaseNewsWorker.
 */
@HiltWorker
class HeadlinesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters
) : BaseNewsWorker(context, workerParameters) {

    /**
     * WORKER_TAG and workerTag hold the same literal separately, so renaming one requires renaming
     * the other.
     */
    companion object {
        const val WORKER_TAG = "HeadlinesWorker"
    }

    // Widget-specific configuration
    override val workerTag: String = "HeadlinesWorker"
    override val widgetId: String = "schlagzeilen"
    override val receiverClass: Class<*> = HeadlinesWidget.HeadlinesWidgetReceiver::class.java
    /**
     * The definition is a singleton object, so the worker and the widget share its per-key
     * DataStore cache within one process.
     */
    override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = HeadlinesWidgetStateDefinition
    /**
     * Each worker instance creates its own HeadlinesWidget.
     */
    override val glanceAppWidget: GlanceAppWidget = HeadlinesWidget()
}
