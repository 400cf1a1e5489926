// Stand-in for the Snowplow analytics SDK (not the vendor's code), written from the app's calls.
package com.snowplowanalytics.snowplow.controller

import android.util.Log
import com.snowplowanalytics.snowplow.event.Event

/**
 * Keeps every tracked event in memory and logs it; nothing is sent to the endpoint.
 */
class TrackerController internal constructor(val namespace: String, val endpoint: String) {

    val subject = SubjectController()

    private val events = mutableListOf<Event>()

    /** The events tracked so far, oldest first. */
    val trackedEvents: List<Event>
        get() = synchronized(events) { events.toList() }

    fun track(event: Event) {
        synchronized(events) { events.add(event) }
        Log.d(TAG, "[$namespace] user=${subject.getUserId()} $event")
    }

    private companion object {
        const val TAG = "SnowplowTracker"
    }
}
