/*
 * Runs a background job that checks for an internet-capable network, downloads articles for one
 * widget type through WidgetNetworkClient, writes them into the Glance state of every placed
 * instance of that widget, and then redraws each instance. Subclasses supply the widget key, the
 * log tag, the state definition, the Glance widget and the receiver class. doWork uses the
 * receiver class to find the instance ids, and updateAllWidgets uses the state definition and
 * Glance widget to write and redraw them. No network, an empty fetch, a thrown exception or
 * failure on every instance all lead to a retry. No placed instances, or at least one updated
 * instance, lead to success.
 */
package com.fenrevia.zeitonline.widgets.shared

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.GlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import timber.log.Timber

/**
 * Base worker that fetches articles for a widget and pushes them into all of its instances.
 * Includes a network connectivity check, foreground info and debug logging.
 */
abstract class BaseNewsWorker(
    protected val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * Passed to fetchArticlesForWidget to choose which articles are downloaded, while workerTag
     * only prefixes log lines.
     */
    abstract val widgetId: String
    abstract val workerTag: String

    // Abstract properties to be implemented by concrete workers
    abstract val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState>
    abstract val glanceAppWidget: GlanceAppWidget
    /**
     * Its class name, together with the app's package name, forms the ComponentName used to look
     * up placed widget ids, so it must name the provider registered for this widget.
     */
    abstract val receiverClass: Class<*>

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "widget_updates"
        private const val NOTIFICATION_ID = 100001
    }

    // Below Android 12 a silent notification is supplied; otherwise the default is used
    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Any exception on either branch falls back to the same silent notification that older
        // versions get.
        try {
            return if (isBelowAndroid12()) {
                ForegroundInfo(NOTIFICATION_ID, createNotification())
            } else {
                super.getForegroundInfo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ForegroundInfo(NOTIFICATION_ID, createNotification())
        }
    }

    private fun isBelowAndroid12(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    private fun createNotification(): android.app.Notification {
        val channel = android.app.NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            "Widget Updates",
            android.app.NotificationManager.IMPORTANCE_MIN
        ).apply {
            setShowBadge(false)
            setSound(null, null)
            enableVibration(false)
            enableLights(false)
            setBypassDnd(false)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // This runs every time a notification is built; creating a channel whose id already exists
        // does not reset its importance, so these channel settings only apply the first time.
        notificationManager.createNotificationChannel(channel)

        return androidx.core.app.NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentTitle("")
            .setContentText("")
            .setSmallIcon(android.R.drawable.ic_popup_sync)
            .setOngoing(false)
            .setSilent(true)
            .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_SECRET)
            .setPriority(androidx.core.app.NotificationCompat.PRIORITY_MIN)
            .setCategory(androidx.core.app.NotificationCompat.CATEGORY_SERVICE)
            .setShowWhen(false)
            .build()
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // No active network means false; otherwise the network must report the internet
        // capability, which alone does not show that the server answers.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override suspend fun doWork(): Result {
        // Kept so the duration can be logged on both the normal and the exception path.
        val startTime = System.currentTimeMillis()

        Timber.d("[$workerTag] doWork() method STARTED at $startTime")

        // Check network availability first
        if (!isNetworkAvailable()) {
            Timber.d("[$workerTag] No network available, will retry later")
            return Result.retry()
        }

        try {
            Timber.d("[$workerTag] Step 1: Creating network client")
            val client = WidgetNetworkClient(context)

            Timber.d("[$workerTag] Step 2: Fetching articles for widget ID: $widgetId")
            // Any exception thrown here or later in this try block is caught below and turned into
            // a retry, not a failure.
            val articles = client.fetchArticlesForWidget(widgetId)

            Timber.d("[$workerTag] Step 3: Fetched ${articles.size} articles")
            if (articles.isNotEmpty()) {
                Timber.d("[$workerTag] First article: '${articles.first().title}'")
            }

            // Retry if no articles were fetched
            if (articles.isEmpty()) {
                Timber.w("[$workerTag] No articles fetched, retrying work")
                return Result.retry()
            }

            Timber.d("[$workerTag] Step 4: Getting widget instances")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetComponent = ComponentName(context.packageName, receiverClass.name)
            // An empty array means the user has no instance placed, and the run then ends as
            // success without writing any state.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

            Timber.d("[$workerTag] Step 5: Found ${appWidgetIds.size} widget instances: ${appWidgetIds.contentToString()}")

            if (appWidgetIds.isEmpty()) {
                Timber.d("[$workerTag] No widget instances found - user may have removed all widgets")
                return Result.success()
            }

            // The worker's result comes from here: success if at least one instance was updated,
            // and retry only when every instance failed.
            val result = updateAllWidgets(appWidgetIds, articles)

            val duration = System.currentTimeMillis() - startTime
            Timber.d("[$workerTag] Work completed in ${duration}ms")

            return result

        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - startTime
            Timber.e(e, "[$workerTag] Fatal error during execution after ${duration}ms: ${e.message}")
            return Result.retry()
        }
    }

    private suspend fun updateAllWidgets(
        appWidgetIds: IntArray,
        articles: List<WidgetArticleData>
    ): Result {
        // Maps the platform widget ids to the Glance ids that state writes and redraws need.
        val glanceAppWidgetManager = GlanceAppWidgetManager(context)

        var successCount = 0
        var failureCount = 0

        // Each instance gets its own try block, so one failing instance does not stop the rest;
        // for example, with three ids where one throws, successCount ends at 2 and failureCount at
        // 1.
        appWidgetIds.forEach { appWidgetId ->
            try {
                Timber.d("[$workerTag] Processing widget ID $appWidgetId")

                val glanceId = glanceAppWidgetManager.getGlanceIdBy(appWidgetId)
                Timber.d("[$workerTag] Got glanceId=$glanceId for widget $appWidgetId")

                // State is written before the redraw below, so update renders the new articles
                // with isLoading already cleared.
                updateAppWidgetState(context, stateDefinition, glanceId) { state ->
                    Timber.d("[$workerTag] Updating state for widget $appWidgetId - old articles: ${state.articles.size}, new articles: ${articles.size}")
                    // Each instance gets its own lastUpdatedTimestamp, taken when its state is written.
                    state.copy(
                        articles = articles,
                        lastUpdatedTimestamp = System.currentTimeMillis(),
                        isLoading = false
                    )
                }

                // Update the widget UI
                glanceAppWidget.update(context, glanceId)

                Timber.d("[$workerTag] Widget update completed for $appWidgetId")
                successCount++
            } catch (e: Exception) {
                Timber.e(e, "[$workerTag] Error updating widget $appWidgetId: ${e.message}")
                failureCount++
            }
        }

        Timber.d("[$workerTag] Widget updates completed - Success: $successCount, Failures: $failureCount")

        // Determine overall success based on results
        return when {
            // Two ids that both fail give success 0 and failure 2, which falls through to retry;
            // an empty id array never reaches this point because doWork returns first.
            failureCount == 0 -> {
                Timber.i("[$workerTag] All $successCount widgets updated successfully")
                Result.success()
            }
            successCount > 0 -> {
                Timber.w("[$workerTag] Partial success - $successCount succeeded, $failureCount failed")
                Result.success() // Partial success is still considered success
            }
            else -> {
                Timber.e("[$workerTag] All widget updates failed, will retry")
                Result.retry()
            }
        }
    }
}
