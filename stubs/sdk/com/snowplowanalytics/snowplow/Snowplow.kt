// Stand-in for the Snowplow analytics SDK (not the vendor's code), written from the app's calls.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    @Volatile
    private var defaultTracker: TrackerController? = null

    /**
     * Creates a tracker and makes it the default one. The endpoint is only recorded.
     */
    @JvmStatic
    fun createTracker(context: Context, namespace: String, endpoint: String): TrackerController =
        TrackerController(namespace, endpoint).also { defaultTracker = it }

    /** The most recently created tracker, or null before createTracker. */
    @JvmStatic
    fun getDefaultTracker(): TrackerController? = defaultTracker
}
