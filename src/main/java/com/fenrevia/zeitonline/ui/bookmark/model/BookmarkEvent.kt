/*
 * Sealed event hierarchy; FetchBookmarks is a singleton case with no data.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

sealed class BookmarkEvent {
    object FetchBookmarks : BookmarkEvent()
}
