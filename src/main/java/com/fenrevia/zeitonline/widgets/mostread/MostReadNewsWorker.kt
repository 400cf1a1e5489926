/*
 * Configures the shared BaseNewsWorker for the Most Read widget by supplying its work tag, widget
 * identifier, receiver class, state definition and widget instance. Hilt constructs it through
 * assisted injection, passing the context and worker parameters. All other behaviour comes from
 * the base class.
 */
package com.fenrevia.zeitonline.widgets.mostread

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
 * Worker that updates the Most Read News widget content.
 * 
 * Extends the generic BaseNewsWorker with Most Read-specific implementation details.
 */
@HiltWorker
class MostReadNewsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters
) : BaseNewsWorker(context, workerParameters) {

    override val workerTag: String = WORKER_TAG
    override val widgetId: String = "meistgelesen"
    override val receiverClass: Class<*> = MostReadWidget.MostReadWidgetReceiver::class.java
    /**
     * Uses the singleton state definition, so the same cached DataStore per key is reused rather
     * than creating a second store for the file.
     */
    override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = MostReadNewsWidgetStateDefinition
    override val glanceAppWidget: GlanceAppWidget = MostReadWidget()

    companion object {
        // Kept in the companion object so the tag can be referenced without creating a worker.
        const val WORKER_TAG = "MostReadWorker"
    }
}
