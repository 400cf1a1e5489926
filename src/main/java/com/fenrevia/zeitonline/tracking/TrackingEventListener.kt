package com.fenrevia.zeitonline.tracking

/**
 * One shared handler per process; TrackingViewModel assigns it while it lives.
 */
object TrackingEventListener {
    // Ignores events until a handler is assigned
    var dispatch: (TrackingEvent) -> Unit = { }
}
