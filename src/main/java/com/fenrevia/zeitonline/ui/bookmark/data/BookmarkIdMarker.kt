package com.fenrevia.zeitonline.ui.bookmark.data

/**
 * Anything that identifies a bookmarked item by its uuid.
 */
internal interface BookmarkIdMarker {
    val uuid: String
}
