/*
 * Reacts to a bookmark toggle on a teaser: without a login it opens the bookmark login for that id
 * and returns false, otherwise it forwards a bookmark event to the listener for the parent screen
 * and returns true.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.AllTeaserListsEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.search.SearchViewModel
import com.fenrevia.zeitonline.ui.search.model.SearchEvent
import com.fenrevia.zeitonline.user.UserService

import javax.inject.Inject

class BookmarkEventHandler @Inject constructor(private val userService: UserService) {
    fun bookmarkChanged(id: String, parent: String, teaserTrackingData: TrackingModels.TeaserData?): Boolean {
        // The login check comes first, so a logged-out user never triggers a bookmark event.
        if (userService.isLoggedIn().not()) {
            userService.openBookmarkLogin(id)
            return false
        }
        if (parent == "TeaserListFragment") {
            AllTeaserListsEventListener.sendToSingleListener(
                TeaserListEvent.BookmarkClickEvent(id, teaserTrackingData)
            )
        } else if (parent == "SearchFragment") {
            SearchViewModel.SearchEventListener.listener.invoke(SearchEvent.BookmarkEvent(id))
        }
        // Any parent string other than the two matched ones sends no event but still returns true.
        return true
    }
}
