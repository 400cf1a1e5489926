// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.analytics

import android.util.Log

/**
 * Keeps every added event in memory and logs it; nothing is sent anywhere.
 */
class Analytics internal constructor() {

    private val events = mutableListOf<CustomEvent>()

    /** The events added so far, oldest first. */
    val trackedEvents: List<CustomEvent>
        get() = synchronized(events) { events.toList() }

    fun addEvent(event: CustomEvent) {
        synchronized(events) { events.add(event) }
        Log.d(TAG, event.toString())
    }

    private companion object {
        const val TAG = "AirshipAnalytics"
    }
}
