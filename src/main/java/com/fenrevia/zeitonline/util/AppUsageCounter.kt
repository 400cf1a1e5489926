package com.fenrevia.zeitonline.util

import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppUsageCounter @Inject constructor() {

    /**
     * Set once at construction. As a singleton this is the time of first injection.
     */
    private var startTimestamp = getCurrentTimestamp()

    /**
     * @return duration of time the user has passed since opening the app
     */
    fun getSecondsFromAppStart(): Long {
        // Wall-clock based and truncating, so 90500 ms gives 90, and clock changes shift the
        // result.
        return TimeUnit.MILLISECONDS.toSeconds(getCurrentTimestamp() - startTimestamp)
    }

    private fun getCurrentTimestamp() = Date().time
}
