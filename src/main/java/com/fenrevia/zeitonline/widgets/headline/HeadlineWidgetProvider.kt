/*
 * Drives a home-screen headline widget whose views come from the "schlagzeilen" entry of a widgets
 * config. The entry is taken from the in-memory field, else from JSON in SharedPreferences, else
 * fetched through a lazily built Retrofit service. A fetched config is stored whole before the
 * views are pushed, so later updates and resizes can draw without the network. The list rows are
 * served by HeadlineWidgetService through a remote adapter. Row and header clicks either open
 * HomeActivity directly or come back as broadcasts that onReceive turns into HomeActivity
 * launches.
 */
package com.fenrevia.zeitonline.widgets.headline

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.network.DefaultInterceptor
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigSingleWidget
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigWidgets
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.util.Util
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Implementation of App Widget functionality.
 */
@Deprecated("Use Glance instead")
class HeadlineWidgetProvider : AppWidgetProvider() {

    /**
     * Entry held for this provider instance and shared by updateAppWidget, the fetch coroutine and
     * onAppWidgetOptionsChanged; once it is set, updates draw from it and skip the fetch.
     */
    private var headlinesWidgetConfig: ConfigSingleWidget? = null
    /**
     * Filled on first use by getConfigService and reused for later fetches on this instance.
     */
    private var configService: ConfigService? = null
    /**
     * FLAG_ACTIVITY_NEW_TASK is set on both launches because a receiver's context is not an
     * activity.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "openHeadlinesTeaser") {
            val intentSource = intent.getStringExtra("widgetHeadlineSource") ?: ""
            val intentTitle = intent.getStringExtra("widgetTitle")
            // A missing or empty source launches nothing, while a null title is passed on as is.
            if (intentSource.isNotEmpty()) {
                val appIntent = Intent(context, HomeActivity::class.java).apply {
                    putExtra("widgetHeadlineSource", intentSource)
                    putExtra("widgetTitle", intentTitle)
                    action = "openHeadlinesTeaser"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(appIntent)
            }
        } else if (intent.action == "openArticle") {
            // These extras come from the fill-in intent of the clicked list row, merged into the
            // "openArticle" template set in buildRemoteView.
            val articleUrl = intent.getStringExtra("ArticleUrl")
            val articleId = intent.getStringExtra("ArticleID")

            val appIntent = Intent(context, HomeActivity::class.java).apply {
                action = "openArticle"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("ArticleUrl", articleUrl)
                putExtra("ArticleID", articleId)
                // The data URI is built from the intent as it stands here, so it encodes the
                // action, flags, component and both article extras.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            context.startActivity(appIntent)
        }
        // Runs for every action so standard widget broadcasts still reach onUpdate and the other
        // callbacks.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // With an entry already held every id is drawn synchronously; otherwise one fetch
        // coroutine is started per id.
        appWidgetIds.forEach { appWidgetId ->
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
    ) {
        // Prefs are read only while no entry is held, e.g. on the first update after the process
        // starts; later updates reuse the field.
        if (getHeadlinesWidgetConfig(context) != null && headlinesWidgetConfig == null) {
            headlinesWidgetConfig =
                getHeadlinesWidgetConfig(context)?.widgets?.firstOrNull { it.id == "schlagzeilen" }
        }

        // We got a previous config so there is no need to wait for loading from server
        headlinesWidgetConfig?.let { config ->
            refreshWidget(appWidgetManager, appWidgetId, buildRemoteView(appWidgetId, context, config))
        } ?: CoroutineScope(Job()).launch(Dispatchers.Default) {
            try {
                // E.g. the stored base URL followed by "config/zona-widgets"; the full URL is
                // handed to getWidgetsConfig.
                val widgetUrl = Util.getOrCreateBaseUrl(context) + CONFIG_WIDGET_URL
                val widgetsConfig: ConfigWidgets? =
                    getConfigService(context)?.getWidgetsConfig(widgetUrl)
                // The whole config is stored and the views are pushed on the main thread. A missing
                // "schlagzeilen" entry leaves the widget untouched.
                withContext(Dispatchers.Main) {
                    headlinesWidgetConfig =
                        widgetsConfig?.widgets?.firstOrNull { it.id == "schlagzeilen" }
                    // The whole response is stored, not only the "schlagzeilen" entry, so every
                    // cache read looks the entry up again by id.
                    saveConfigToSharedPrefs(context, widgetsConfig)

                    headlinesWidgetConfig?.let { config ->
                        refreshWidget(
                            appWidgetManager,
                            appWidgetId,
                            buildRemoteView(appWidgetId, context, config),
                        )
                    }
                }
            } catch (e: Exception) {
                // To give some better handling of the exception and prevent our users to have an empty widget
                // we will try to load a previous fetched config from cache and then retry widget update again
                Timber.e(e, "Error while setting up widget")
                Timber.d("Fetching widget config from cache")

                // Reached on network, parsing or main-thread errors; the cache is read only if no
                // entry was set before the failure.
                if (headlinesWidgetConfig == null) {
                    headlinesWidgetConfig =
                        getHeadlinesWidgetConfig(context)?.widgets?.firstOrNull { it.id == "schlagzeilen" }
                }
                // The recursive call finds a non-null entry and takes the synchronous branch, so
                // this retry does not start a second fetch.
                if (headlinesWidgetConfig != null) {
                    Timber.d("Retrying widget update")
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                }
            }
        }
    }

    /**
     * One service per provider instance, created on the first fetch.
     */
    private fun getConfigService(context: Context): ConfigService? {
        if (configService == null) {
            configService = createConfigService(context)
        }
        return configService
    }

    /**
     * The data-changed call makes the list's adapter reload its rows, so headlines refresh even
     * when the layout itself is unchanged.
     */
    private fun refreshWidget(
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        widgetLayoutRemoteView: RemoteViews,
    ) {
        appWidgetManager.apply {
            updateAppWidget(appWidgetId, widgetLayoutRemoteView)
            notifyAppWidgetViewDataChanged(appWidgetId, R.id.headlineWidgetListView)
        }
    }

    /**
     * Builds a fresh layout each call, so nothing from an earlier RemoteViews carries over.
     */
    private fun buildRemoteView(
        appWidgetId: Int,
        context: Context,
        headlinesWidgetConfig: ConfigSingleWidget,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.headline_widget_layout)
        // Visibility is only ever raised here; with an empty title the view keeps the layout's own
        // visibility.
        if (headlinesWidgetConfig.title.isNotEmpty()) {
            views.apply {
                setTextViewText(R.id.headlineWidgetText, headlinesWidgetConfig.title)
                setViewVisibility(R.id.headlineWidgetText, View.VISIBLE)
            }
        }
        // Without a source the header gets no click handler.
        if (headlinesWidgetConfig.source.isNotEmpty()) {
            val appIntent = Intent(context, HomeActivity::class.java).apply {
                putExtra("widgetHeadlineSource", headlinesWidgetConfig.source)
                action = "openHeadlinesTeaser"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            val appPendingIntent: PendingIntent =
                PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.headlineWidgetText, appPendingIntent)
        }

        val intent = Intent(context, HeadlineWidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Extras are not compared by Intent.filterEquals, so encoding the intent into its data
            // makes the adapter intent differ per appWidgetId.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        views.setRemoteAdapter(R.id.headlineWidgetListView, intent)

        val appIntent = Intent(context, HeadlineWidgetProvider::class.java).apply {
            action = "openArticle"
        }
        // Mutable so each row's fill-in intent can add ArticleUrl and ArticleID, which onReceive
        // reads back.
        val launcherPendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                appIntent,
                PendingIntent.FLAG_MUTABLE,
            )
        // Rows clicks are broadcast to this provider with action "openArticle" rather than
        // starting an activity directly.
        views.setPendingIntentTemplate(R.id.headlineWidgetListView, launcherPendingIntent)
        return views
    }

    /**
     * The service uses the base URL known at creation time; later fetches pass their own full URL
     * to getWidgetsConfig.
     */
    private fun createConfigService(context: Context): ConfigService {
        val baseUrl = Util.getOrCreateBaseUrl(context)
        val clientBuilder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // BODY logs full request and response bodies, not only headers.
        logging.level = HttpLoggingInterceptor.Level.BODY
        val client = clientBuilder
            .addInterceptor(logging)
            .addInterceptor(DefaultInterceptor())
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .build()
        // Gson maps the JSON response onto ConfigWidgets.
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build().create(ConfigService::class.java)
    }

    /**
     * Written under HEADLINES_WIDGET_CONFIG in "widget_preferences", the same file and key
     * getHeadlinesWidgetConfig reads.
     */
    private fun saveConfigToSharedPrefs(context: Context, config: ConfigWidgets?) {
        try {
            val sharedPreferences =
                context.getSharedPreferences("widget_preferences", Context.MODE_PRIVATE)

            val gson = Gson().toJson(config).toString()
            // apply() commits to disk asynchronously, so the call returns before the write
            // finishes.
            sharedPreferences.edit().putString(HEADLINES_WIDGET_CONFIG, gson).apply()
        } catch (exception: Exception) {

            // Failures are logged and swallowed, so the widget is still drawn from the fresh
            // entry.
            Timber.e(exception, "Error while persisting headlines widget config")
        }
    }

    /**
     * Returns the parsed config, or null when the key is absent or the stored JSON cannot be
     * parsed.
     */
    private fun getHeadlinesWidgetConfig(context: Context): ConfigWidgets? {
        val widgetPrefs = context.getSharedPreferences("widget_preferences", Context.MODE_PRIVATE)
        try {
            widgetPrefs.getString(HEADLINES_WIDGET_CONFIG, null)?.let {
                return Gson().fromJson(it, ConfigWidgets::class.java)
            }
        } catch (exception: Exception) {
            // Parse errors are logged rather than thrown, so callers see the same null as for an
            // empty cache.
            Timber.e(exception, "Error while getting persisted headlines widget config")
        }
        return null
    }

    /**
     * Redraws on resize from the held or cached entry without any network call; with neither
     * present the widget is left as is.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        if (headlinesWidgetConfig == null) {
            // Resizing reuses the same remote view, falling back to the cached entry when no
            // config is held yet.
            headlinesWidgetConfig =
                getHeadlinesWidgetConfig(context)?.widgets?.firstOrNull { it.id == "schlagzeilen" }
        }
        headlinesWidgetConfig?.let {
            val remoteView = buildRemoteView(appWidgetId, context, it)
            newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            // Only the layout is pushed here; unlike refreshWidget, the list is not told to reload
            // its data.
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    companion object {
        /**
         * Relative path appended to the base URL in updateAppWidget.
         */
        const val CONFIG_WIDGET_URL = "config/zona-widgets"
        /**
         * SharedPreferences key used both to save and to read the whole widgets config.
         */
        const val HEADLINES_WIDGET_CONFIG = "headlinesWidgetConfig"
        const val MIN_REQUIRED_HEIGHT = 195
        const val OPEN_HEADLINES_TAB = "OpenHeadlinesTab"
    }
}
