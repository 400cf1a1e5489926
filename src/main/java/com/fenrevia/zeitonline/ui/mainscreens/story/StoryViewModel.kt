/*
 * Holds the story tab's data. GetStories fetches a source's teaser list without ads and publishes
 * it through viewState. Pages save and restore their TeaserViewState by pager position in between.
 * Each successful load clears the saved states, because positions then point at other stories.
 * BookmarkEvent toggles a story's bookmark through BookmarkRepository, for logged-in users only.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.cmp.ConsentManager
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Loads the stories of the story tab and keeps each page's view state by position, so the page
 * fragments can look their state up when they are (re)created.
 */
@HiltViewModel
class StoryViewModel @Inject constructor(
    private val getCenterPageTeaser: GetCenterPageTeaser,
    private val userService: UserService,
    @ApplicationContext private val context: Context,
    private val bookmarkRepository: BookmarkRepository,
    private val audioPlayer: AudioPlayer,
    private val consentManager: ConsentManager,
) : ViewModel() {

    /**
     * The value stays null until the first load succeeds. A failed load leaves it as it was.
     */
    private val _viewState = MutableLiveData<List<TeaserViewState>>()
    val viewState: LiveData<List<TeaserViewState>> = _viewState

    /**
     * Keyed by pager position, not by story id, so it is valid only for the list currently
     * published.
     */
    private val storyStates = mutableMapOf<Int, TeaserViewState>()

    fun event(event: StoryEvent) {
        when (event) {
            is StoryEvent.GetStories -> getStories(event.source)
            is StoryEvent.BookmarkEvent -> toggleBookmark(event.id)
        }
    }

    /**
     * A later save for the same position replaces the earlier one.
     */
    fun saveStoryState(position: Int, viewState: TeaserViewState) {
        storyStates[position] = viewState
    }

    /**
     * Null for a position that was never saved, or after a reload cleared the map.
     */
    fun getStoryState(position: Int): TeaserViewState? = storyStates[position]

    private fun getStories(source: String) {
        viewModelScope.launch {
            try {
                val stories = getCenterPageTeaser.execute(source, excludeAds = true).teaserList
                // The states are cleared before the new list is published, so pages created for it
                // find no states from the old list. A failed load keeps both the states and the
                // list.
                storyStates.clear()
                _viewState.value = stories
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun toggleBookmark(id: String) {
        // Bookmarks need a logged-in user; the page toggles its icon only in that case, too.
        if (!userService.isLoggedIn()) return
        viewModelScope.launch {
            // The repository's current content decides the direction: a present bookmark is
            // deleted, an absent one is added. The bookmark's teaser is fetched only when
            // addBookmark reports success.
            if (bookmarkRepository.containsBookmark(id)) {
                bookmarkRepository.deleteBookmark(id, "story")
            } else if (bookmarkRepository.addBookmark(id, "story")) {
                bookmarkRepository.fetchBookmarkTeaser(id)
            }
        }
    }
}
