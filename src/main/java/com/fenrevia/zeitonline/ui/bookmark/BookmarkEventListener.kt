/*
 * Holds one replaceable bookmark-event callback; until assigned, dispatched events are discarded.
 */
package com.fenrevia.zeitonline.ui.bookmark

import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkEvent

object BookmarkEventListener {
    var dispatch: (BookmarkEvent) -> Unit = { }
}
