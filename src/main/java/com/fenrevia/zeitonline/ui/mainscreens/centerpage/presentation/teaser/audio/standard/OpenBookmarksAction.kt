/*
 * A single stateless action, shared by all callers, that dispatches an open-bookmarks navigation
 * event each time it runs.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

object OpenBookmarksAction : () -> Unit {
    override fun invoke() {
        NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
    }
}
