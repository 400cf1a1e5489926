package com.fenrevia.zeitonline.ui.mainscreens.home.domain

import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent

/**
 * One shared handler per process; assigning dispatch replaces the previous one.
 */
object HomeEventListener {
    // Ignores events until a handler is assigned
    var dispatch: (HomeEvent) -> Unit = { }
}
