/*
 * A function object with no arguments that dispatches a new open-bookmarks navigation event each
 * time it is invoked.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

internal object OpenBookmarksAction : () -> Unit {
    override fun invoke() {
        val event = NavigationEvent.OpenBookmarks()
        NavigationEventListener.dispatch(event)
    }
}
