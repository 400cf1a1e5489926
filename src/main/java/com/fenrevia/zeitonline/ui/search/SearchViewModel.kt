/*
 * Backs the search screen: it runs searches, publishes the resulting teasers through teaserItems,
 * and toggles bookmarks on those teasers, reporting each outcome through syncBookmarkState. Events
 * arrive through the static SearchEventListener slot, which the init block points at this instance
 * and onCleared resets. Bookmark toggling reads the current bookmarked flag from the last
 * published teaser list, so it acts only on ids present in the latest results.
 */
package com.fenrevia.zeitonline.ui.search

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.SyncBookmark
import com.fenrevia.zeitonline.ui.search.model.SearchEvent
import com.fenrevia.zeitonline.user.UserService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SearchViewModel @Inject constructor(
    private val getSearchResults: GetCenterPageTeaser,
    private val userService: UserService,
    private val bookmarkRepository: BookmarkRepository
) : ViewModel() {
    private val _teaserItems = MutableLiveData<List<TeaserViewState>>()
    /**
     * Carries the bookmark state after each repository call; on failure the previous state is
     * posted again, so observers can revert an optimistic change.
     */
    val syncBookmarkState = MutableLiveData<SyncBookmark>()
    val teaserItems: LiveData<List<TeaserViewState>>
        get() = _teaserItems

    /**
     * Stored once so onCleared can compare by identity; a fresh ::event reference would not be ===
     * to the one installed in init.
     */
    private val eventListener: (SearchEvent) -> Unit = ::event

    /**
     * Each new instance replaces the shared listener, so events reach only the most recently
     * created view model until it is cleared.
     */
    init {
        // Route search events from the shared listener into this view model
        SearchEventListener.listener = eventListener
    }

    override fun onCleared() {
        // Reset only if no newer instance has replaced the listener, so clearing an older view
        // model does not disconnect the current one.
        if (SearchEventListener.listener === eventListener) {
            SearchEventListener.listener = {}
        }
        super.onCleared()
    }

    fun event(event: SearchEvent) {
        // Handlers run on the main thread, where they read and write LiveData values; searchFor
        // still starts its own coroutine.
        viewModelScope.launch(Dispatchers.Main) {
            when (event) {
                is SearchEvent.Search -> searchFor(event.searchTerm)
                is SearchEvent.BookmarkEvent -> bookmarkClicked(event.id)
            }
        }
    }

    private fun bookmarkClicked(id: String) {
        // When logged out, no bookmark state changes; the login flow receives the id instead.
        if (userService.isLoggedIn()) {
            updateBookmark(id)
            // A throwaway View on the application context exists only to call makeSound.
            val view = View(ZeitApplication.instance.applicationContext)
            view.makeSound()
        } else {
            userService.openBookmarkLogin(id)
        }
    }

    private fun updateBookmark(id: String) {
        // If the id is absent, or no results are loaded yet, nothing changes, though
        // bookmarkClicked still plays the sound.
        teaserItems.value?.find { it.id == id }?.let { bookmark ->
            changeBookmarkState(bookmark.bookmarked, id)
        }
    }

    private fun changeBookmarkState(
        isBookmarked: Boolean,
        id: String
    ) {
        // The current flag picks the direction: a teaser with bookmarked true is deleted,
        // otherwise added.
        if (isBookmarked) removeBookmark(id) else addBookmark(id)
    }

    private fun addBookmark(id: String) {
        viewModelScope.launch {
            val result = bookmarkRepository.addBookmark(id, "teaser")
            // A true result posts (id, true); a false result posts (id, false), matching the
            // unchanged state.
            if (result) {
                syncBookmarkState.value = SyncBookmark(id, true)
            } else {
                syncBookmarkState.value = SyncBookmark(id, false)
            }
        }
    }

    private fun removeBookmark(id: String) {
        viewModelScope.launch {
            val result = bookmarkRepository.deleteBookmark(id, "teaser")
            // Mirrors addBookmark: success posts false, failure posts true, which restores the
            // bookmarked state.
            if (result) {
                syncBookmarkState.value = SyncBookmark(id, false)
            } else {
                syncBookmarkState.value = SyncBookmark(id, true)
            }
        }
    }

    fun clear() {
        // An empty list also means later bookmark clicks find no teaser and change nothing.
        _teaserItems.value = emptyList()
    }

    fun searchFor(searchTerm: String) {
        viewModelScope.launch {
            try {
                // This first tracking event fires before the search runs, so it is sent even when
                // the search fails.
                TrackingEventListener.dispatch.invoke(
                    TrackingEvent.SearchResultClick("search", searchTerm)
                )
                withContext(Dispatchers.Default) {
                    // Both the search and the isPurUser check run on the Default dispatcher.
                    val teasers = getSearchResults.executeForSearch(searchTerm, userService.isPurUser())
                    withContext(Dispatchers.Main) {
                        // LiveData.value must be set on the main thread, which is why the context
                        // switches back here.
                        _teaserItems.value = teasers.teaserList
                        TrackingEventListener.dispatch.invoke(
                            TrackingEvent.SearchResultClick(
                                "search_result",
                                searchTerm,
                                teasers.teaserList.size,
                                teasers.teaserList.size
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from tracking or the search ends up here, and teaserItems keeps
                // its previous list.
                Timber.e(e, "error while searching")
            }
        }
    }

    /**
     * A single process-wide slot holds at most one listener, and it defaults to a no-op.
     */
    object SearchEventListener {
        var listener: (SearchEvent) -> Unit = {}
    }

}
