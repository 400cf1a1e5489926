/*
 * A stateless action that dispatches a new open-bookmarks navigation event each time it is
 * invoked.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

internal object OpenBookmarksAction : () -> Unit {
  override fun invoke() {
    NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
  }
}
