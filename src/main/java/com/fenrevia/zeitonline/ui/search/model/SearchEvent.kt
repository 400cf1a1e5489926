/*
 * Sealed set of search-screen events, either a term search or a bookmark by id.
 */
package com.fenrevia.zeitonline.ui.search.model

sealed class SearchEvent {

    data class Search(val searchTerm: String) : SearchEvent()
    data class BookmarkEvent(val id: String) : SearchEvent()
}
