/*
 * Singleton no-argument function that, on every invoke, dispatches a new
 * NavigationEvent.OpenBookmarks through NavigationEventListener.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

private object OpenBookmarksAction : () -> Unit {
    override fun invoke() {
        NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
    }
}
