// Stand-in for a Firebase Performance trace (not the vendor's code): measures the time between start and stop and
// logs it, instead of sending it to a Firebase project.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace(private val name: String) {
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt < 0) return
        Log.d("Trace", "$name: ${SystemClock.elapsedRealtime() - startedAt} ms")
        startedAt = -1L
    }
}
