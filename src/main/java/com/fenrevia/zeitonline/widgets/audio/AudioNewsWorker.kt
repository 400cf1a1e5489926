/*
 * Configures the shared BaseNewsWorker for the audio widget. It supplies the tag, widget id,
 * receiver class, state definition and widget instance, and the base class acts on these. Hilt
 * builds the worker with an assisted context and parameters.
 */
package com.fenrevia.zeitonline.widgets.audio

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
class AudioNewsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters
) : BaseNewsWorker(context, workerParameters) {
    override val workerTag: String = "AudioWorker"
    override val widgetId: String = "neue-folgen"
    override val receiverClass: Class<*> = AudioWidget.AudioWidgetReceiver::class.java
    /**
     * Must be the same definition the widget uses, so both read and write the same per-key file.
     */
    override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = AudioNewsWidgetStateDefinition
    override val glanceAppWidget: GlanceAppWidget = AudioWidget()

    companion object {
        // Holds the same string as workerTag, for callers that have no worker instance.
        const val WORKER_TAG = "AudioWorker"
    }
}
