package com.fenrevia.zeitonline.navigation

/**
 * One shared handler per process; NavigationViewModel assigns it when it is created.
 */
object NavigationEventListener {
    // Ignores events until a handler is assigned
    var dispatch: (NavigationEvent) -> Unit = { }
}
