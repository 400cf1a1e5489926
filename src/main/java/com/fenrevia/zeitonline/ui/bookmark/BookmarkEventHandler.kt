/*
 * Routes a bookmark toggle back to the screen it came from. The parent tag picks the receiver: the
 * bookmarks screen gets a removal event, search gets a search event, and teaser lists get a click
 * event.
 */
package com.fenrevia.zeitonline.ui.bookmark

import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.AllTeaserListsEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.search.SearchViewModel
import com.fenrevia.zeitonline.ui.search.model.SearchEvent
import com.fenrevia.zeitonline.user.UserService

import javax.inject.Inject

class BookmarkEventHandler @Inject constructor(
    private val userService: UserService
) {
    fun bookmarkChanged(
        id: String,
        parent: String,
        isAddedFromAudio: Boolean = false
    ) {
        // Parent is matched by exact string, and any other value drops the event silently with no
        // error.
        when (parent) {
            BookmarkFragment.TAG -> {
                BookmarkEventListener.dispatch(BookmarkEvent.RemoveBookmark(id))
            }
            "SearchFragment" -> {
                SearchViewModel.SearchEventListener.listener(SearchEvent.BookmarkEvent(id))
            }
            "TeaserListFragment" -> {
                // Teaser-list clicks are forwarded only for a logged-in user. isAddedFromAudio is
                // used only on this path.
                if (userService.isLoggedIn()) {
                    AllTeaserListsEventListener.sendToSingleListener(
                        TeaserListEvent.BookmarkClickEvent(
                            id,
                            isAddedFromAudio
                        )
                    )
                }
            }
        }
    }
}
