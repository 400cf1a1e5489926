package com.fenrevia.zeitonline.widgets.shared

import android.net.Uri
import timber.log.Timber

object WidgetHelper {

    /**
     * Standardizes the appWidgetId contained in a widget fileKey.
     * Handles fileKeys of the forms appWidgetId=ID and appWidget-ID.
     *
     * @param fileKey The original fileKey of the widget.
     * @return A standardized fileKey string.
     */
    fun standardizeFileKey(fileKey: String): String {
        Timber.d("Original fileKey='$fileKey'")

        // "appWidgetId=42", "appWidget-42" and "42" all become "widget_42". An unmatched key is
        // kept whole, so "abc" gives "widget_abc".
        val standardizedId = when {
            fileKey.contains("appWidgetId=") -> {
                // Extract the numeric part after "appWidgetId="
                val numericPart = Regex("appWidgetId=(\\d+)").find(fileKey)?.groupValues?.get(1)
                // Without digits after appWidgetId= the whole key is kept. With several matches,
                // only the first is used.
                numericPart ?: fileKey
            }

            // Everything after the prefix is kept, digits or not.
            fileKey.startsWith("appWidget-") -> {
                // Strip the "appWidget-" prefix for a clean ID
                fileKey.substringAfter("appWidget-")
            }

            fileKey.matches(Regex("\\d+")) -> {
                // Already in desired format, no change
                fileKey
            }

            else -> {
                // Default to original fileKey if pattern doesn't match
                fileKey
            }
        }

        val newFileKey = "widget_$standardizedId"

        Timber.d("Standardized fileKey from '$fileKey' to '$newFileKey'")

        return newFileKey
    }

    /**
     * Modifies the image URL to apply the portrait variant and URL parameters required for Android widgets.
     */
    fun modifyImageUrlForPortrait(originalUrl: String): String {
        return try {
            val uri = Uri.parse(originalUrl)
            val builder = uri.buildUpon()

            // Remove any existing query parameters
            builder.clearQuery()

            // The query was cleared first, so these replace any existing variant or size values
            // instead of duplicating them.
            builder.appendQueryParameter("variant", "portrait")
            builder.appendQueryParameter("width", PORTRAIT_IMAGE_WIDTH.toString())
            builder.appendQueryParameter("height", PORTRAIT_IMAGE_HEIGHT.toString())
            builder.appendQueryParameter("scale", "0")

            // Keep the original fill parameter, if present
            uri.getQueryParameter("fill")?.let {
                builder.appendQueryParameter("fill", it)
            }

            // For example, "img?w=1&fill=x" becomes
            // "img?variant=portrait&width=608&height=810&scale=0&fill=x".
            builder.build().toString()
        } catch (_: Exception) {
            // Any exception leaves the URL unchanged.
            originalUrl
        }
    }


    // Widget IDs and titles
    const val MOST_READ_ID = "meistgelesen"
    const val MOST_READ_TITLE = "Meistgelesen"
    const val RECOMMENDED_ID = "empfohlene-artikel"
    const val RECOMMENDED_TITLE = "Empfohlene Artikel"
    const val HEADLINES_ID = "schlagzeilen"
    const val HEADLINES_TITLE = "Schlagzeilen"
    const val AUDIO_WIDGET_ID = "neue-folgen"
    const val AUDIO_WIDGET_TITLE = "Neue Folgen"

    // Default widget config
    const val CONFIG_WIDGET_URL = "config/zona-widgets"

    const val DEFAULT_LIST_SIZE = 15

    // Defines the default scheduled update interval (10 minutes).
    const val UPDATE_INTERVAL_MINUTES = 10L

    const val AD_TYPE = "adplace"

    // Predefined states for UI logic
    const val Z_PLUS_RED = "zplus"
    const val LIVEBLOG = "liveblog"

    /**
     * Standard portrait image dimensions.
     */
    const val PORTRAIT_IMAGE_WIDTH = 608
    const val PORTRAIT_IMAGE_HEIGHT = 810

    /**
     * Standard square image dimension
     */
    const val SQUARE_IMAGE_SIDE = 250

    // Wide image dimensions
    const val WIDE_IMAGE_WIDTH = 1080
    const val WIDE_IMAGE_HEIGHT = 1080
}
