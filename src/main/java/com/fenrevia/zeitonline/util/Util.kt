/*
 * Gathers app-wide helpers in a companion object: it builds ad unit paths and image URLs, splits
 * query strings, keeps bookmark IDs from pushes as a JSON list in SharedPreferences, and syncs
 * bookmark changes in the background. It also resolves the API base URL, checks connectivity,
 * decides whether a time-windowed tab menu item is visible, formats timestamps in German and
 * blends colours for the current night mode. Most functions are stateless. The exception is
 * getOrCreateBaseUrl, which fills apiVersion and baseUrl once; getCurrentApiVersion and any caller
 * reading baseUrl see null or an empty string until it has run.
 */
package com.fenrevia.zeitonline.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.edit
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.model.GlideUrl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.abtests.ABTester
import com.fenrevia.zeitonline.shared.extensions.toGlideUrlWithAuth
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.bookmark.data.AddBookmarkWorker
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.RemoveBookmarkWorker
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageAdControllerPageInfo
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.AllTeaserListsEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import java.net.InetAddress
import java.net.UnknownHostException
import java.time.Clock
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import javax.inject.Singleton
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class Util {

    /**
     * The companion's vars are plain mutable fields shared by the whole process with no
     * synchronization, so concurrent first calls to getOrCreateBaseUrl may each compute and assign
     * them.
     */
    companion object {

        /**
         * Written only by getOrCreateBaseUrl, so it stays null until that function has resolved a
         * version at least once.
         */
        var apiVersion: String? = null

        /**
         * An empty string means the URL is not resolved yet. Once it is non-empty,
         * getOrCreateBaseUrl returns it unchanged, so later changes to debug prefs or the stored
         * version take effect only in a new process.
         */
        var baseUrl: String = ""
        /**
         * Serves both as the fallback version and as the floor: only its major part (2) is
         * compared against experiment versions.
         */
        const val DEFAULT_VERSION = "2.7.1"

        const val API_VERSION_PREFS = "api-version-shared-prefs"
        const val API_VERSION = "api-version"

        /**
         * Appends level2, level3 and doc in that order, each with a leading slash, and skips null
         * or empty ones so no double slash appears. Example: level2 "politik", level3 null, doc
         * "article" gives the prefix followed by "/politik/article". A null info object yields the
         * bare prefix.
         */
        fun buildAdUnitId(controllerPageInfo: CenterPageAdControllerPageInfo?): String {
            val adZoneString = AD_UNIT_ID_PREFIX
            return if (controllerPageInfo != null) {
                var adUnitId = adZoneString
                if (controllerPageInfo.level2 != null && controllerPageInfo.level2.isNotEmpty()) adUnitId += "/" + controllerPageInfo.level2
                if (controllerPageInfo.level3 != null && controllerPageInfo.level3.isNotEmpty()) adUnitId += "/" + controllerPageInfo.level3
                if (controllerPageInfo.doc != null && controllerPageInfo.doc.isNotEmpty()) adUnitId += "/" + controllerPageInfo.doc
                adUnitId
            } else adZoneString
        }

        fun isUrl(input: String): Boolean {
            return try {
                val uri = Uri.parse(input)
                return listOf("http", "https").contains(uri.scheme)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Reads the JSON array stored under "bookmarkPushIds". A missing key or JSON that fails to
         * parse gives a fresh empty list, and parse errors are logged rather than thrown.
         */
        fun getTempBookmarksIdsFromPush(sharedPreferences: SharedPreferences): ArrayList<String>{
            val dataString = sharedPreferences.getString("bookmarkPushIds", null)
            if (dataString != null) {
                try {
                    return Gson().fromJson(dataString, object: TypeToken<ArrayList<String>>(){}.type)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            return arrayListOf()
        }

        /**
         * Unlike the reader above, this does not catch parse errors. A missing key still yields an
         * empty list, because Gson returns null for null input. ArrayList.remove drops only the
         * first matching ID, and the list is written back even when nothing was removed.
         */
        fun removeTempBookmarkIdFromPush(uuid: String, sharedPreferences: SharedPreferences){
            val dataString = sharedPreferences.getString("bookmarkPushIds", null)
            val bookmarks = Gson().fromJson<ArrayList<String>>(dataString, object: TypeToken<ArrayList<String>>(){}.type) ?: arrayListOf()

            bookmarks.remove(uuid)

            sharedPreferences.edit {
                putString("bookmarkPushIds", Gson().toJson(bookmarks))
            }
        }

        /**
         * Clears every key in the "bookmarkPushSharedPrefs" file, not only the ID list. The two
         * functions above act on whatever preferences object the caller passes in.
         */
        fun removeAllTempBookmarkIdsFromPush(context: Context){
            val sharedPreferences = context.getSharedPreferences("bookmarkPushSharedPrefs", Context.MODE_PRIVATE)

            sharedPreferences.edit {
                clear()
            }
        }

        /**
         * This runs in the process-wide lifecycle scope, so it outlives the calling screen. The
         * teaser lists are notified only after the repository call succeeds. On failure (the call
         * throws or returns false), a worker retries only when a context is given, otherwise the
         * change is not retried.
         */
        fun syncBookmarkUpdate(bookmarkRepository: BookmarkRepository, isBookmarked: Boolean, id: String, context: Context?, triggerSource: String = "teaser") {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                if (isBookmarked) {
                    runCatching {
                        // check turns a false result into an IllegalStateException, so a rejected
                        // add takes the same worker path as a thrown error. Because the event send
                        // sits inside runCatching too, an exception from it also starts the
                        // worker.
                        check(bookmarkRepository.addBookmark(id, triggerSource))
                        AllTeaserListsEventListener.send(TeaserListEvent.SyncBookmarksEvent(id, true))
                    }.onFailure {
                        context?.let {
                            AddBookmarkWorker.start(it, id, triggerSource)
                        }
                    }
                } else {
                    runCatching {
                        check(bookmarkRepository.deleteBookmark(id, triggerSource))
                        AllTeaserListsEventListener.send(TeaserListEvent.SyncBookmarksEvent(id, false))
                    }.onFailure {
                        context?.let {
                            RemoveBookmarkWorker.start(it, id, triggerSource)
                        }
                    }
                }
            }
        }
        /**
         * Both size readers query the default display when called, so their results follow the
         * current orientation rather than a fixed portrait size.
         */
        fun getDeviceHeightInPx(context: Context): Int {
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return manager.defaultDisplay.height
        }

        fun getDeviceWidthInPx(context: Context): Int {
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return manager.defaultDisplay.width
        }

        /**
         * True only for a change from "phone" to either tablet orientation. A switch between
         * tablet-portrait and tablet-landscape returns false here and in tabletToPhone.
         */
        fun phoneToTablet(activeDeviceType: String, newActiveDeviceType: String): Boolean {
            return (activeDeviceType == "phone")
                    && (newActiveDeviceType == "tablet-portrait"
                    || newActiveDeviceType == "tablet-landscape")
        }

        fun tabletToPhone(activeDeviceType: String, newActiveDeviceType: String): Boolean {
            return (activeDeviceType == "tablet-portrait"
                    || activeDeviceType == "tablet-landscape")
                    && (newActiveDeviceType == "phone")
        }

        /**
         * Splits on "&", then each part on "=". Parts without "=" are ignored, entries with an
         * empty key or value are skipped, and a repeated key keeps the last value. Example:
         * "a=1&b=&=x&c=3=4&a=5" gives a=5 and c=3, since only the first two pieces of "c=3=4" are
         * used.
         */
        fun getParameterKeyValues(parameters: String): Map<String, String> {
            val result: MutableMap<String, String> = mutableMapOf()

            try {
                val parts = parameters.split("&") // parameters = key1=value1&key2=value2
                for (part in parts) {
                    if (part.contains("=")) {
                        val keyValue = part.split("=") // part= key1=value1
                        val key = keyValue[0]
                        val value = keyValue[1]

                        if (key.isEmpty()) continue
                        if (value.isEmpty()) continue

                        result[key] = value
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            return result
        }

        /**
         * Returns the text after the first "?". Without a "?" the whole input comes back
         * unchanged, so a bare "a=1&b=2" can be passed straight to getParameterKeyValues. A "#"
         * fragment is kept.
         */
        fun getQueryParameters(url: String): String {
            var queryString = url
            if (url.contains("?")) {
                queryString = url.substring(url.indexOf("?") + 1)
            }

            return queryString
        }

        /**
         * Returns the text before the first "?", or the whole string when there is none.
         */
        fun getUrlWithoutParameters(url: String): String {
            var urlWithoutParams = url
            if (url.contains("?")) {
                urlWithoutParams = url.substring(0, url.indexOf("?"))
            }

            return urlWithoutParams
        }

        /**
         * Reads "KEY_VALUES" from "webSettingsPrefs" in the same key=value&key=value form and acts
         * only on "debuggable". toBoolean is true only for "true" in any case, so any other value
         * turns debugging off. A null context or missing key changes nothing, and each
         * "debuggable" entry is applied in turn, so the last one wins.
         */
        fun maybeToggleWebViewDebugging(context: Context?) {
            try {
                val prefs =
                    context?.getSharedPreferences("webSettingsPrefs", Context.MODE_PRIVATE)
                val keyValues = prefs?.getString(
                    "KEY_VALUES",
                    ""
                ) // default value is empty string and never null
                // loop through key-values params
                val parts = keyValues?.split("&")
                parts?.let {
                    for (part in it) {
                        if (part.contains("=")) {
                            val keyValue = part.split("=") // part= key1=value1
                            val key = keyValue[0]
                            val value = keyValue[1]
                            if (key == "debuggable") WebView.setWebContentsDebuggingEnabled(value.toBoolean())
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e("Error while trying to toggle webview debugging")
            }
        }

        fun getOrCreateBaseUrl(context: Context): String {
            if (baseUrl.isNotEmpty()) return baseUrl

            val prefs = context.getSharedPreferences(API_VERSION_PREFS, android.content.Context.MODE_PRIVATE)
            val storedVersion = prefs.getString(API_VERSION, null)
            val experimentVersion = ABTester.cachedExperiment?.zAPPIVersion
            // A non-empty stored version always wins. Otherwise the experiment version is used if
            // its major part is at least the default's. Examples: "3.0.0" is kept; "2.0.0" is
            // kept, since minor parts are not compared; "1.9" or an unparsable "abc" falls back to
            // "2.7.1".
            apiVersion = if (storedVersion.isNullOrEmpty()) {
                if (!experimentVersion.isNullOrEmpty()) {
                    try {
                        val major = experimentVersion.split(".")[0].toInt()
                        val defaultMajor = DEFAULT_VERSION.split(".")[0].toInt()
                        if (major < defaultMajor) DEFAULT_VERSION else experimentVersion
                    } catch (e: Exception) {
                        DEFAULT_VERSION
                    }
                } else {
                    DEFAULT_VERSION
                }
            } else {
                storedVersion
            }

            // Tracking fires only when the URL is actually built, which is once per process after
            // the cache fills.
            apiVersion?.let {
                TrackingEventListener.dispatch(TrackingEvent.ActiveApi(it))
            }

            baseUrl = DebugPrefs.getApiBaseUrl(context)?.let { "$it$apiVersion/" } ?: when (DebugPrefs.getApiLevel(context)) {
                ApiLevel.STAGING -> {
                    "https://api.staging.newsapp.example/$apiVersion/"
                }

                ApiLevel.OFFLINE -> {
                    "https://api.staging.newsapp.example/$apiVersion/"
                }

                else -> {
                    "https://api.newsapp.example/$apiVersion/"
                }
            }
            return baseUrl
        }

        /**
         * Applies the same host choice without a version segment or caching. A debug override is
         * returned exactly as stored.
         */
        fun getPlainBaseUrl(context: Context): String {
            return DebugPrefs.getApiBaseUrl(context) ?: when (DebugPrefs.getApiLevel(context)) {
                ApiLevel.STAGING -> {
                    "https://api.staging.newsapp.example/"
                }

                ApiLevel.OFFLINE -> {
                    "https://api.staging.newsapp.example/"
                }

                else -> {
                    "https://api.newsapp.example/"
                }
            }
        }

        /**
         * Decides by a blocking DNS lookup of a fixed host, so it must run off the main thread,
         * where Android throws NetworkOnMainThreadException. Only UnknownHostException yields
         * false; other exceptions propagate. The equals result is discarded, and only whether the
         * lookup throws matters.
         */
        fun isConnectedToInternet(): Boolean {
            var result =  true // if no exception occurs we assume connection is there
            try {
                InetAddress.getByName("www.google.com").equals("")
            } catch (e: UnknownHostException) {
                result = false // If a UnknownHostException occurs there is not internet connection
                Timber.e(e)
            }
            return result
        }

        /**
         * Checks only that the active network uses Wi-Fi transport, not that it reaches the
         * internet. No active network or no capabilities gives false.
         */
        fun isWifiAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

        fun getUrlWithParamsAndAuth(url: String?, fillColor: String?, width: String, height: String, variant: String): GlideUrl {
            var mUriWithParams = url
            if (url?.contains("?") == true) {
                mUriWithParams += "&"
            } else {
                mUriWithParams += "?"
            }

            mUriWithParams += "variant=$variant&width=$width&height=$height" + if (fillColor == null) "" else """&fill=$fillColor"""

            return mUriWithParams.toGlideUrlWithAuth()
        }

        /**
         * Wraps a given View in a CardView.
         *
         * This method creates a new CardView, sets shadow elevation, padding compatibility
         * and corner radius, then inserts the provided View as its child.
         *
         * @param view The view to wrap inside the CardView.
         * @return A CardView instance containing the provided view.
         */
        fun wrapInCard(view: View): CardView {
            // addView throws IllegalStateException if the view already has a parent, so callers
            // must detach it first.
            val context = view.context

            val cardView = CardView(context).apply {
                // Apply a slight elevation
                cardElevation = 1.0f

                // Enable padding compatibility across Android versions
                useCompatPadding = true

                // No rounded corners
                radius = 0.0f

                // Apply layout params (full width and height of parent)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            // Add the given view inside the card
            cardView.addView(view)

            return cardView
        }


        /**
         * Both bounds are strings of the form "<key>=<two-letter day>;<key>=HH:mm:ss", and key
         * names are ignored. Example: from FR 18:00:00, to MO 06:00:00. On Saturday 10:00 the
         * start is the previous Friday 18:00 and the end the following Monday 06:00, so the item
         * is visible. On Monday 07:00 the end has passed, so it is hidden. Both bounds are
         * exclusive.
         */
        fun isMenuItemVisible(tabMenu: TabMenu): Boolean {
            val now = LocalDateTime.now()
            val effectiveStart = tabMenu.visibleFrom.toMostRecentOrSameDateTime(now)
            val effectiveEnd = tabMenu.visibleTo.toNextDateTimeRelativeTo(effectiveStart)
            return now.isAfter(effectiveStart) && now.isBefore(effectiveEnd)
        }

        /**
         * Moves to the same or previous matching weekday at the given time, and goes back one more
         * week if that lands after now. Example: now Friday 10:00, start FR 18:00, so today 18:00
         * is in the future and the previous Friday 18:00 is used.
         */
        private fun String.toMostRecentOrSameDateTime(currentTime: LocalDateTime): LocalDateTime {
            val parts = this.split(";")
            val dayString = parts[0].split("=")[1].toDayOfWeek()
            val timeParts = parts[1].split("=")[1].split(":").map { it.toInt() }
            val time = LocalTime.of(timeParts[0], timeParts[1], timeParts[2])

            val previousSameDay = currentTime.with(TemporalAdjusters.previousOrSame(dayString))
                .withHour(time.hour)
                .withMinute(time.minute)
                .withSecond(time.second)
                .withNano(0)

            return if (previousSameDay.isAfter(currentTime)) {
                previousSameDay.minusWeeks(1)
            } else {
                previousSameDay
            }
        }

        /**
         * TemporalAdjusters.next is strictly later, so when both bounds name the same weekday the
         * end falls a full week after the start. Malformed strings throw out of isMenuItemVisible
         * uncaught, from indexing, toInt, LocalTime.of or toDayOfWeek.
         */
        private fun String.toNextDateTimeRelativeTo(referenceTime: LocalDateTime): LocalDateTime {
            val parts = this.split(";")
            val dayString = parts[0].split("=")[1].toDayOfWeek()
            val timeParts = parts[1].split("=")[1].split(":").map { it.toInt() }
            val time = LocalTime.of(timeParts[0], timeParts[1], timeParts[2])

            return referenceTime.with(TemporalAdjusters.next(dayString))
                .withHour(time.hour)
                .withMinute(time.minute)
                .withSecond(time.second)
                .withNano(0)
        }

        /**
         * Accepts the two-letter codes in any letter case.
         */
        private fun String.toDayOfWeek(): DayOfWeek {
            return when (this.uppercase(Locale.ROOT)) {
                "MO" -> DayOfWeek.MONDAY
                "TU" -> DayOfWeek.TUESDAY
                "WE" -> DayOfWeek.WEDNESDAY
                "TH" -> DayOfWeek.THURSDAY
                "FR" -> DayOfWeek.FRIDAY
                "SA" -> DayOfWeek.SATURDAY
                "SU" -> DayOfWeek.SUNDAY
                else -> throw IllegalArgumentException("Invalid day: $this")
            }
        }
        /**
         * Expects an exact uppercase enum name: "MONDAY" gives "Montag", while "Mo" or "monday"
         * throws IllegalArgumentException.
         */
        fun translateDayOfWeekToGerman(dayOfWeek: String): String = DayOfWeek.valueOf(dayOfWeek).getDisplayName(java.time.format.TextStyle.FULL, Locale.GERMAN)

        /**
         * Joins the inputs into an ISO instant, so date must be yyyy-MM-dd and time HH:mm:ss. The
         * result is the UTC wall-clock time whatever the device's zone.
         */
        fun testClock(date: String, time: String): LocalDateTime {
            val fixedInstant = Instant.parse("$date" + "T" + time +".00Z")

            // Manually create a clock with the fixed UTC time
            val fixedClock = Clock.fixed(fixedInstant, ZoneId.of("UTC"))

            // Now, simulate LocalDateTime.now() using the fixed clock
            return LocalDateTime.now(fixedClock)
        }

        /**
         * Persists the speed as text first, then applies it to the player, updates the label
         * through the formatted string resource, and finally notifies the teaser lists.
         */
        fun setPlaybackAudioSpeed(context: Context, speed: Float, audioPlayer: AudioPlayer, audioPlayerSpeedLabel: TextView) {
            AudioPreferences.setAudioSpeed(context, speed.toString())
            audioPlayer.changeSpeed(speed)
            audioPlayerSpeedLabel.text = context.getString(R.string.audio_speed_display, speed)
            AllTeaserListsEventListener.send(TeaserListEvent.AudioSpeedClickEvent(true))
        }

        /**
         * Returns null until getOrCreateBaseUrl has run.
         */
        fun getCurrentApiVersion(): String? = apiVersion

        // Konstante für das Adzone-String-basierte API
        const val AD_UNIT_ID_PREFIX = "/AD_NETWORK_ID/news_app_android_phone"

        // ISO 8601-Datum mit Zeitzone in lesbares Format umwandeln
        fun formatDateString(isoDate: String): String {
            // The input must carry an offset such as "Z" or "+01:00"; without one, parsing fails
            // and "Ungültiges Datum" is returned. Only DateTimeParseException is caught.
            return try {
                val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
                val zonedDateTime = ZonedDateTime.parse(isoDate, formatter)

                // Konvertiere zur deutschen Zeitzone
                val berlinZone = ZoneId.of("Europe/Berlin")
                val localDateTime = zonedDateTime.withZoneSameInstant(berlinZone)

                // Days are compared in Berlin time, not the device zone. For example, 23:30 UTC in
                // winter becomes 00:30 Berlin on the next day, which can turn "Gestern" into
                // "Heute". Older dates use the full German month name.
                val today = ZonedDateTime.now(berlinZone).truncatedTo(ChronoUnit.DAYS)
                val date = localDateTime.truncatedTo(ChronoUnit.DAYS)

                when {
                    date.isEqual(today) ->
                        "Heute, " + localDateTime.format(
                            DateTimeFormatter.ofPattern("HH:mm 'Uhr'", Locale.GERMAN)
                        )

                    date.isEqual(today.minusDays(1)) ->
                        "Gestern, " + localDateTime.format(
                            DateTimeFormatter.ofPattern("HH:mm 'Uhr'", Locale.GERMAN)
                        )

                    else ->
                        localDateTime.format(
                            DateTimeFormatter.ofPattern("d. MMMM yyyy, HH:mm 'Uhr'", Locale.GERMAN)
                        )
                }
            } catch (e: DateTimeParseException) {
                "Ungültiges Datum"
            }
        }

        /**
         * Blends 70% toward white in light mode or black in night mode, with alpha blended the
         * same way. Example: opaque red 0xFFFF0000 becomes about 0xFFFFB2B2 in light mode (0.7 ×
         * 255 ≈ 178) and 0xFF4C0000 in night mode (0.3 × 255 ≈ 76).
         */
        fun getBlendedColor(context: Context, originalColor: Int): Int {
            val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES

            val targetColor = if (isDarkMode) Color.BLACK else Color.WHITE
            val blendAmount = 0.7f // 70% target color, 30% original

            return ColorUtils.blendARGB(originalColor, targetColor, blendAmount)
        }
    }
}
