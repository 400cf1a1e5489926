package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

class BookmarkItemContentType(
    private val items: List<Teaser>,
) : Function1<Int, Any?> {
    // Only checks that the index exists; every item shares the null content type.
    override fun invoke(index: Int): Any? {
        // An index past the list throws IndexOutOfBoundsException, just as BookmarkItemKey does.
        items[index]
        return null
    }
}
