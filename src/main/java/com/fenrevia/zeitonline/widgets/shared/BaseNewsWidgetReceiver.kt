/*
 * Base receiver for Glance news widgets that refreshes their content through WorkManager jobs.
 * Subclasses supply the widget, its state definition, the worker class and a tag. The first
 * instance added enqueues a one-time job and a 15-minute periodic job, each system update enqueues
 * another one-time job, and disabling the last instance cancels the periodic job. Size changes are
 * written into each instance's Glance state and the widget is redrawn on a background coroutine.
 */
package com.fenrevia.zeitonline.widgets.shared

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.GlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class BaseNewsWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * A getter rather than a stored value, so widgetId is read from the subclass on each use and
     * never during base-class construction, before the subclass's properties are set.
     */
    val TAG: String get() = "BaseNewsWidgetReceiver[$widgetId]"

    abstract override val glanceAppWidget: GlanceAppWidget
    
    abstract val widgetId: String
    
    abstract val workerTag: String
    
    abstract val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState>

    /**
     * Each widget needs to provide its own worker class
     */
    protected abstract val workerClass: Class<out CoroutineWorker>

    /**
     * Trigger immediate update using a OneTimeWorkRequest
     */
    fun triggerImmediateUpdateViaWorker(context: Context) {
        Timber.d("[$TAG] triggerImmediateUpdateViaWorker() called - Enqueuing immediate OneTimeWorkRequest")
        
        // The suffix keeps this name apart from the periodic job's name (workerTag alone), so the
        // two never replace each other under their unique-work policies.
        val uniqueWorkName = "${workerTag}_UPDATE"
        // If expedited quota is used up, the request runs as ordinary work instead of being
        // rejected.
        val immediateWorkRequest = OneTimeWorkRequest.Builder(workerClass)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag(uniqueWorkName)
            .build()
        
        // With KEEP, a request is dropped while one under the same name is still pending or
        // running, so a burst of onUpdate calls collapses into one worker run.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.KEEP,
                immediateWorkRequest
            )
        
        Timber.d("[$TAG] OneTimeWorkRequest enqueued with name: $uniqueWorkName")
    }

    /**
     * Android calls this only when the first instance of this widget type is added, so both jobs
     * are set up once per enable.
     */
    override fun onEnabled(context: Context) {
        Timber.d("[$TAG] onEnabled() called - Widget enabled, triggering immediate update")
        super.onEnabled(context)
        
        // Trigger immediate update via worker
        triggerImmediateUpdateViaWorker(context)
        
        // Schedule periodic work
        schedulePeriodicWork(context)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.d("[$TAG] onUpdate() called for widgets: ${appWidgetIds.contentToString()}")
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        
        // Trigger immediate update on Android's update trigger
        Timber.d("[$TAG] Widget update triggered, running immediate update via worker")
        triggerImmediateUpdateViaWorker(context)
    }

    override fun onDisabled(context: Context) {
        Timber.d("[$TAG] onDisabled() called - Last widget disabled, cancelling periodic updates")
        super.onDisabled(context)
        
        // Cancels only the periodic job; a pending "_UPDATE" one-time job is left in the queue.
        WorkManager.getInstance(context).cancelUniqueWork(workerTag)
        Timber.d("[$TAG] Cancelled periodic work with tag: $workerTag")
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        Timber.d("[$TAG] onAppWidgetOptionsChanged() called for widget $appWidgetId")
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // Both sizes fall back to 0 when the option is absent. They are stored as Float in the
        // state, so 250 becomes 250.0.
        val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0)
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)

        Timber.d("[$TAG] Widget $appWidgetId size changed to ${minWidth}x${minHeight}")

        // launch returns at once, so this callback ends before the state is written. Any exception
        // is caught and logged inside the coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val glanceAppId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
                Timber.d("[$TAG] Updating size for widget $appWidgetId (glanceId=$glanceAppId)")
                
                // The state is written before update() is called, so the redraw reads the new
                // dimensions. All other fields are carried over by copy().
                updateAppWidgetState(context, stateDefinition, glanceAppId) { prefs ->
                    val newState = prefs.copy(height = minHeight.toFloat(), width = minWidth.toFloat())
                    Timber.d("[$TAG] State updated with new dimensions: ${newState.width}x${newState.height}")
                    newState
                }
                
                glanceAppWidget.update(context, glanceAppId)
                Timber.d("[$TAG] Widget update completed for size change on widget $appWidgetId")
            } catch (e: Exception) {
                Timber.e(e, "[$TAG] Error during height update for widget $appWidgetId: ${e.message}")
            }
        }
    }

    protected fun schedulePeriodicWork(context: Context) {
        Timber.d("[$TAG] schedulePeriodicWork() called")
        // Fifteen minutes is the shortest interval WorkManager accepts for periodic work.
        val workRequest = PeriodicWorkRequest.Builder(
            workerClass,
            15L, TimeUnit.MINUTES  // Schedule for 15 minutes
        )
            .addTag(workerTag)
            .build()

        // KEEP leaves an existing schedule untouched, so calling this again does not restart the
        // interval.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                workerTag,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        Timber.i("[$TAG] Scheduled periodic work for $widgetId (tag: $workerTag) - will run every 15 minutes with 5 minute initial delay")
    }
}
