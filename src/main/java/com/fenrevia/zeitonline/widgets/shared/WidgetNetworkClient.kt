package com.fenrevia.zeitonline.widgets.shared

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.fenrevia.zeitonline.shared.network.DefaultInterceptor
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.CenterPageNetworkService
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigWidgets
import com.fenrevia.zeitonline.util.Util
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Helper component responsible for network operations needed by widgets.
 *
 * @property context The application context.
 */
class WidgetNetworkClient(private val context: Context) {

    // Lazily initialize OkHttpClient
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            val logging = HttpLoggingInterceptor()
            // BODY level logs full request and response bodies for every call.
            logging.level = HttpLoggingInterceptor.Level.BODY
            addInterceptor(logging)
            addInterceptor(DefaultInterceptor())
            // The same 60 s limit applies separately to connecting, reading and writing.
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
        }.build()
    }

    // Lazily create base URL
    private val baseUrl: String by lazy {
        Util.getOrCreateBaseUrl(context)
    }

    // Lazily initialize Retrofit instance
    private val retrofit: Retrofit by lazy {
        // If baseUrl is rejected here, the exception reaches the callers' catch blocks and the
        // lazy value is built again on the next access.
        Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
    }

    // Lazily create ConfigService instance
    private val configService: ConfigService by lazy {
        retrofit.create(ConfigService::class.java)
    }

    // Lazily create CenterPageNetworkService instance
    private val centerPageService: CenterPageNetworkService by lazy {
        retrofit.create(CenterPageNetworkService::class.java)
    }

    /**
     * Fetches the main widget configuration.
     *
     * @return ConfigWidgets containing all widget definitions, or null on failure.
     */
    fun fetchWidgetConfig(): ConfigWidgets? {
        return try {
            // Retrofit rejects a base URL whose path does not end in "/", so the plain
            // concatenation here relies on that trailing slash.
            val url = "${baseUrl}config/zona-widgets"
            Timber.d("Fetching widget config from $url")
            // execute() is a blocking call, so these fetch methods must run off the main thread.
            val response = configService.getWidgetsConfigCall(url).execute()
            // A successful response with no body counts as a failure.
            if (response.isSuccessful && response.body() != null) {
                response.body()
            } else {
                Timber.e("Failed to fetch widget config: ${response.code()} - ${response.message()}")
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "Error fetching widget config: ${e.message}")
            null
        }
    }

    /**
     * Fetches articles based on the source string provided by the widget configuration.
     *
     * @param source The source identifier.
     * @return List of CenterPageNetworkItem containing article data, or an empty list on failure.
     */
    fun fetchArticles(source: String): List<CenterPageNetworkItem> {
        return try {
            val url = "${baseUrl}cp/$source"
            Timber.d("Fetching articles from $url")
            val response = centerPageService.getCenterPageCall(url).execute()
            // Ad placeholders are removed before the cap, so up to 15 real items remain. For
            // example, 20 items with 3 adplace entries give 15, and 10 items with 2 give 8.
            if (response.isSuccessful && response.body() != null) {
                (response.body()?.items ?: emptyList())
                    .filterNot { it.type == "adplace" } // Filter out ad placeholders
                    .take(15) // Limit to 15 items
            } else {
                Timber.e("Failed to fetch center page data: ${response.code()} - ${response.message()}")
                emptyList()
            }
        } catch (e: Exception) {
            Timber.e(e, "Error fetching articles: ${e.message}")
            emptyList()
        }
    }

    /**
     * Fetches configuration and articles for a specific widget ID.
     * This is the primary method widgets should call.
     *
     * @param widgetId The ID of the widget to fetch data for.
     * @return List of WidgetArticleData containing processed data ready to be displayed,
     * or an empty list if config or articles fetch fails, or if no articles are found.
     */
    fun fetchArticlesForWidget(widgetId: String): List<WidgetArticleData> {
        return try {
            // The config is requested again on every call, so each widget refresh makes two
            // requests.
            val widgetsConfig = fetchWidgetConfig() ?: return emptyList()
            // If several widgets share an id, only the first one is used.
            val widgetConfig = widgetsConfig.widgets.firstOrNull { it.id == widgetId }

            if (widgetConfig == null) {
                Timber.e("Widget config for '$widgetId' not found.")
                return emptyList()
            }

            val source = widgetConfig.source
            // An empty source would otherwise request the bare "cp/" path.
            if (source.isEmpty()) {
                Timber.w("Widget config source is empty, cannot fetch articles.")
                return emptyList()
            }

            // Now fetch the articles using the source from the config
            val networkItems = fetchArticles(source)

            // Map the network items to the simpler WidgetArticleData format needed by the App Widget UI
            mapNetworkItemsToArticleInfo(networkItems, source, widgetId)

        } catch (e: Exception) {
            Timber.e(e, "Error fetching articles for widget $widgetId: ${e.message}")
            emptyList()
        }
    }

    /**
     * Helper function to build image URLs with parameters.
     */
    private fun buildImageUrl(
        baseUrl: String?,
        variant: String,
        widthPx: String,
        heightPx: String,
        fillColor: String?,
        scale: String = "0"
    ): String? {
        // Null or malformed URLs yield no image instead of an exception, and the item is still
        // shown.
        if (baseUrl == null || !URLUtil.isValidUrl(baseUrl)) return null

        val uri = Uri.parse(baseUrl)
        val builder = uri.buildUpon()
            .appendQueryParameter("variant", variant)
            .appendQueryParameter("width", widthPx)
            .appendQueryParameter("height", heightPx)
            .appendQueryParameter("scale", scale)
        fillColor?.let {
            // appendQueryParameter encodes the value it is given, including a leading hash.
            builder.appendQueryParameter("fill", it)
        }
        return builder.build().toString()
    }

    /**
     * Maps the raw network model (CenterPageNetworkItem) to the simpler data model
     * (WidgetArticleData) used by the App Widgets, taking the widget type into account.
     */
    private fun mapNetworkItemsToArticleInfo(
        items: List<CenterPageNetworkItem>,
        source: String,
        widgetId: String // Determines which image variants are built
    ): List<WidgetArticleData> {
        // Index is the position in the filtered, capped list, and items that map to null are left
        // out of the result.
        return items.mapIndexedNotNull { index, item ->
            try {
                val imageUrl: String?
                val showcaseImageUrl: String?

                // Determine base and showcase URLs based on widget type and item index/data
                when (widgetId) {
                    "empfohlene-artikel", "neue-folgen" -> {
                        imageUrl = buildImageUrl(
                            baseUrl = item.seriesImage?.baseUrl ?: item.image?.baseUrl,
                            variant = "square-padded",
                            widthPx = "250",
                            heightPx = "250",
                            fillColor = item.seriesImage?.fillColor ?: item.image?.fillColor
                        )
                        // Generate showcase image only for the first item in these widgets
                        showcaseImageUrl = if (index == 0) {
                            // The showcase image prefers the episode image and falls back to the
                            // generic image.
                            val showcaseBase = item.episodeImage?.baseUrl ?: item.image?.baseUrl
                            if (showcaseBase == null || !URLUtil.isValidUrl(showcaseBase)) {
                                Timber.w("Invalid episode base URL for item ${item.id}")
                                // Dropping the first item here removes it from the result
                                // entirely. Indexes refer to the original list, so no other item
                                // then gets a showcase image.
                                return@mapIndexedNotNull null // Skip item if critical image missing
                            }
                            // The fill colour is chosen in the opposite order from the URL,
                            // preferring the generic image's colour.
                            val showcaseFillColor =
                                item.image?.fillColor ?: item.episodeImage?.fillColor
                            buildImageUrl(
                                baseUrl = showcaseBase,
                                variant = "wide",
                                widthPx = "1080",
                                heightPx = "1080",
                                fillColor = showcaseFillColor
                            )
                        } else null
                    }
                    else -> { // Other widgets only get a square showcase image
                        showcaseImageUrl = buildImageUrl(
                            baseUrl = item.episodeImage?.baseUrl ?: item.image?.baseUrl,
                            variant = "square",
                            widthPx = "1080",
                            heightPx = "1080",
                            fillColor = item.episodeImage?.fillColor
                        )
                        // Other widget types have only the showcase image and no square thumbnail.
                        imageUrl = null
                    }
                }

                // Create the WidgetArticleData object with all necessary fields
                WidgetArticleData(
                    id = item.id,
                    uuid = item.uuid,
                    title = item.title,
                    topic = item.supertitle ?: "",
                    isPremium = item.badges?.contains("zplus") ?: false,
                    seriesImageUrl = imageUrl,
                    episodeImageUrl = showcaseImageUrl,
                    articleUrl = item.url,
                    source = source,
                    formattedDate = item.dateFirstPublished?.takeIf { it.isNotEmpty() }?.let { Util.formatDateString(it) } ?: ""
                )
            } catch (e: Exception) {
                // A failure here drops only this item, and the rest of the list still maps.
                Timber.e(e, "Error mapping item ${item.id}: ${e.message}")
                null // Skip item if mapping fails
            }
        }
    }

}
