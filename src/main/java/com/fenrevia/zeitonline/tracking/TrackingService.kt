/*
 * Starts three analytics SDKs once per application and forwards page views and events to them.
 * Construction runs the SZM session, the IOMB measurement and Webtrekk setup in that order. The
 * IOMB measurement arrives asynchronously into the companion-level IOMB_SESSION, and Webtrekk
 * lives in a nullable field, so calls made before either is ready are dropped without error. Page
 * tracking goes to Webtrekk under the content id and to SZM and IOMB under the cp2 parameter.
 */
package com.fenrevia.zeitonline.tracking

import android.content.Context
import android.util.Log
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.TrackingData
import dagger.hilt.android.qualifiers.ApplicationContext
import de.infonline.lib.IOLSession
import de.infonline.lib.IOLSessionPrivacySetting
import de.infonline.lib.IOLSessionType
import de.infonline.lib.IOLViewEvent
import de.infonline.lib.iomb.IOLDebug
import de.infonline.lib.iomb.IOMB
import de.infonline.lib.iomb.measurements.Measurement
import de.infonline.lib.iomb.measurements.iomb.IOMBSetup
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import webtrekk.android.sdk.Config
import webtrekk.android.sdk.Logger
import webtrekk.android.sdk.Webtrekk
import webtrekk.android.sdk.WebtrekkConfiguration
import webtrekk.android.sdk.events.PageViewEvent

@Singleton
class TrackingService @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {
        private const val TRACKING_ID_LIVE = "WEBTREKK_TRACK_ID_LIVE_PLACEHOLDER"
        private const val TRACKING_ID_STAGING = "WEBTREKK_TRACK_ID_STAGING_PLACEHOLDER"
        /**
         * Picks which of the two ids Webtrekk reports to; startWebtrekk passes it as the only
         * track id.
         */
        const val TRACK_ID = TRACKING_ID_LIVE
        const val TRACK_DOMAIN = "https://audev.publisher.example"
        const val IVW_PAGE_NAME_KEY = "cp2"

        //WEBTREKK
        const val PAGE_PARAM_11 = 11
        const val PAGE_PARAM_12 = 12
        const val PAGE_PARAM_12_ANDROID = "mobile.app.android"
        const val PAGE_PARAM_23 = 23
        const val EVENT_PARAM_DEVICE_TYPE = 4
        const val PAGE_PARAM_23_LOGGED_IN = "angemeldet"
        const val PAGE_PARAM_23_LOGGED_OUT = "nicht_angemeldet"
        const val PAGE_PARAM_13 = 13
        const val PAGE_PARAM_39 = 39
        const val PAGE_PARAM_40 = 40
        const val PAGE_PARAM_48 = 48
        const val PAGE_PARAM_46 = 46
        const val EVENT_PARAM_LOCATION = 5
        const val EVENT_PARAM_LINE = 6
        const val EVENT_PARAM_SPALTE = 7
        const val EVENT_PARAM_SUBSERIES = 8
        const val EVENT_PARAM_ACTIVE_NAV_MENU = 10
        const val EVENT_PARAM_ITEM_ID = 9

        /**
         * Shared companion state, written by the IOMB subscription callback and read by
         * trackIombEvent; it stays null until creation succeeds, and also after a failure.
         */
        var IOMB_SESSION: Measurement? = null
    }

    private var webtrekk: Webtrekk? = null

    init {
        startSZM()
        startIOMB()
        startWebtrekk()
    }

    private fun startWebtrekk(){
        // Auto tracking is off, so only the explicit track calls in this class send Webtrekk data.
        val config = WebtrekkConfiguration.Builder(listOf(TRACK_ID), TRACK_DOMAIN)
            .disableAutoTracking()
            .sendAppVersionInEveryRequest()
            .setLogLevel(Logger.Level.BASIC)
            .build()

        webtrekk = Webtrekk.getInstance()
        webtrekk?.init(context, config as Config)
    }

    private fun startIOMB(){
        IOLDebug.setDebugMode(false)
        IOLDebug.setLogListener(
            object : IOLDebug.LogListener {
                override fun onLog(level: Int, tag: String, text: String?, ex: Throwable?) {
                    // A null text turns into the string "null"; when an exception is given, its
                    // stack trace is appended on a new line before writing to Logcat at the
                    // library's priority.
                    val message = if (ex == null) text.toString() else "$text\n${android.util.Log.getStackTraceString(ex)}"
                    Log.println(level, tag, message)
                }
            }
        )

        val iombSetup = IOMBSetup("https://data-PLACEHOLDER.apps.iocnt.de", "IOMB_OFFER_ID_PLACEHOLDER")
        // Exceptions thrown while creating or subscribing are caught here; errors emitted later
        // by the stream are logged by the error handler.
        try {
            // The success callback stores the measurement that trackIombEvent needs.
            IOMB.create(iombSetup).subscribe(
                { measurement -> IOMB_SESSION = measurement },
                { e -> Timber.e(e, "Newsapp - Error while starting iomb") }
            )
        } catch (e: Exception) {
            Timber.e(e, "Newsapp - Error while starting iomb")
        }

    }

    private fun startSZM(){
        IOLSession.getSessionForType(IOLSessionType.SZM)
            .initIOLSession(context, "IOMB_OFFER_ID_PLACEHOLDER", false, IOLSessionPrivacySetting.ACK)
    }

    /**
     * Example: rawParams {cp2=home} with url u sends a Webtrekk page named trackingData.contentId
     * carrying a copy of rawParams. It then sends SZM and IOMB views named "home" with comment
     * "URL: u". Without cp2 the name is "unknown", and a null url gives "URL: null".
     */
    fun buildParamsAndTrackPage(centerPageUrl: String?, trackingData: TrackingData, rawParams: LinkedHashMap<String, String>) {
        val trackingParams = buildTrackingParams(rawParams)
        trackWebtrekkPage(trackingData.contentId, trackingParams)

        val screenName = rawParams[IVW_PAGE_NAME_KEY] ?: "unknown"
        trackIVWPage(screenName, centerPageUrl)
    }

    fun buildParamsAndTrackEvent(event: String, params: LinkedHashMap<String, String>) {
        trackEvent(event, buildTrackingParams(params))
    }

    private fun trackEvent(event: String, params: LinkedHashMap<String, String>) {
        webtrekk?.trackCustomEvent(event, params)
    }

    fun trackWebtrekkPage(pageName: String, trackingParams: LinkedHashMap<String, String>) {
        webtrekk?.trackCustomPage(pageName, trackingParams)
    }

    /**
     * Sends a prebuilt PageViewEvent unchanged, without the parameter copying used by the other
     * calls.
     */
    fun trackInstallationSourceWebTrekk(event: PageViewEvent) {
        webtrekk?.trackPage(event)
    }

    /**
     * The same name and comment go to both systems; SZM goes through its session singleton, while
     * IOMB only receives the event once IOMB_SESSION is set.
     */
    fun trackIVWPage(pageName: String, centerPageUrl: String?) {
        val comment = "URL: $centerPageUrl"
        trackSzmEvent(pageName, comment)
        trackIombEvent(pageName, comment)
    }

    private fun trackSzmEvent(pageName: String, comment: String) {
        IOLSession.getSessionForType(IOLSessionType.SZM)
            .logEvent(
                IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, pageName, comment)
            )
    }

    private fun trackIombEvent(pageName: String, comment: String) {
        // Fully qualified because the imported IOLViewEvent is the SZM library's class; a null
        // session skips the event.
        IOMB_SESSION?.logEvent(
            de.infonline.lib.iomb.IOLViewEvent(
                de.infonline.lib.iomb.IOLViewEvent.IOLViewEventType.Appeared,
                pageName,
                comment
            )
        )
    }

    /**
     * Shallow copy that keeps insertion order, so the SDKs get a map separate from the caller's.
     */
    private fun buildTrackingParams(params: LinkedHashMap<String, String>): LinkedHashMap<String, String> {
        val mutableParams = LinkedHashMap<String, String>()
        mutableParams.putAll(params)
        return mutableParams
    }
}
