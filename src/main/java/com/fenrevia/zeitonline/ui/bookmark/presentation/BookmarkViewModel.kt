/*
 * Backs the bookmark list screen by turning repository, download-manager and audio-queue flows
 * into Compose state inside `stateHolder`. The collectors started in `init` do all state writes.
 * UI calls such as `onCategoryChanged`, `onScrollDown`/`onScrollUp` and `toggleBookmark` only push
 * values into private `MutableStateFlow`s or trigger repository fetches, and the repository's
 * flows then feed back into `stateHolder`. Teaser lists can hold `Teaser.Placeholder` entries,
 * which are filled by per-uuid `fetchBookmarkTeaser` calls in pages of `PAGE_SIZE`. Fetch failures
 * are swallowed, so the UI simply keeps whatever the repository last emitted.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.safeSubList
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BookmarkViewModel @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val downloadHandler: AudioTeaserDownloadHandler,
    private val audioDownloadManager: AudioDownloadManager,
    audioPlayer: AudioPlayer
) : ViewModel() {

    /**
     * Seeded with the "all" category and the audio queue as it is at construction, so the UI has
     * queue ids before the `audioQueue` observer in `init` first emits.
     */
    val stateHolder = BookmarkState(
        selectedCategoryName = mutableStateOf("all"),
        queuedAudioTeaserIds = mutableStateOf(audioPlayer.audioQueueController.getAudioQueueItems().mapNotNull { it.id })
    )

    /**
     * Holds the first visible index and the scroll direction. `StateFlow` drops a value equal to
     * the current one, so reporting the same index in the same direction twice does not trigger a
     * second page load.
     */
    private val firstVisibleItemState = MutableStateFlow(Pair(0, ScrollDirection.UP))
    /**
     * Must start with the same "all" value as `stateHolder.selectedCategoryName`, since it decides
     * which teaser flow the `init` collector follows.
     */
    private val selectedCategoryFlow = MutableStateFlow("all")
    /**
     * Starts only when first collected, which happens in `init`, and holds an empty list until the
     * repository emits.
     */
    val bookmarkCategoryStateFlow: StateFlow<List<BookmarkCategory>> = bookmarkRepository.categoriesFlow
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    companion object {
        private const val PAGE_SIZE = 5
        private const val TRACKING_START_POSITION = "bookmark-list"
    }

    init {
        // Observe category list changes (from repository)
        viewModelScope.launch {
            // `drop(1)` skips the first value this collector receives, normally the `emptyList()`
            // seed, so `noBookmarksAvailable` is not set to true before real categories arrive.
            bookmarkCategoryStateFlow.drop(1).collect { categories ->
                stateHolder.categories.value = categories
                // Elvis binds tighter than `==`, so this reads `(count ?: 0) == 0`. A missing
                // "all" category gives 0 and true; an "all" count of 3 gives false.
                stateHolder.noBookmarksAvailable.value = categories.find { it.name == "all" }?.count ?: 0 == 0
            }
        }

        // Observe selected category and fetch corresponding teasers
        viewModelScope.launch {
            // `collectLatest` cancels the previous category's teaser collection when a new name
            // arrives, and `isFirstCall` restarts as true for each category.
            selectedCategoryFlow.collectLatest { category ->
                var isFirstCall = true
                bookmarkRepository.getTeasersForCategoryFlow(category).collect { teasers ->
                    val firstTeaser = teasers.firstOrNull()
                    // The first non-empty list loads up to two pages of teasers. After that, only
                    // a leading placeholder is refetched, for example when a new bookmark appears
                    // at the top.
                    if (isFirstCall && teasers.isNotEmpty()) {
                        fetchFirstItems(teasers)
                        isFirstCall = false
                    } else if (firstTeaser is Teaser.Placeholder) {
                        fetchMultipleItems(listOf(firstTeaser))
                    }
                    // Published right after the fetches are launched and without waiting for them;
                    // filled teasers arrive later through another emission of this flow.
                    stateHolder.teasersToShow.value = teasers
                }
            }
        }

        // Pagination
        viewModelScope.launch {
            // Loads only when the first visible index is a multiple of `PAGE_SIZE`. Scrolling down
            // to index 10 requests items 15 to 19, one page ahead of the page already on screen.
            // Scrolling up to index 10 requests items 5 to 9.
            firstVisibleItemState.collect { (lastItem, scrollDirection) ->
                if (scrollDirection == ScrollDirection.DOWN && lastItem % PAGE_SIZE == 0) {
                    val listItemsToLoadPerPage = stateHolder.teasersToShow.value.safeSubList(lastItem + PAGE_SIZE, lastItem + 2 * PAGE_SIZE)
                    fetchMultipleItems(listItemsToLoadPerPage)
                } else if(scrollDirection == ScrollDirection.UP && lastItem % PAGE_SIZE == 0) {
                    val listItemsToLoadPerPage = stateHolder.teasersToShow.value.safeSubList(lastItem - PAGE_SIZE, lastItem)
                    fetchMultipleItems(listItemsToLoadPerPage)
                }
            }
        }

        // Initialize download status flow
        audioDownloadManager.downloadedAudiosFlow
            .onEach { uuids ->
                stateHolder.downloadedAudioUuids.value = uuids.map { it.audioUuid }
            }
            .launchIn(viewModelScope)

        // DOWNLOAD STATE: Collect download state flow
        audioDownloadManager.downloadStatesFlow
            .onEach { downloadStates ->
                stateHolder.downloadStates.value = downloadStates
            }
            .launchIn(viewModelScope)

        // PROGRESS: Collect progress flow
        audioDownloadManager.downloadProgressFlow
            .onEach { progressMap ->
                stateHolder.downloadProgress.value = progressMap
            }
            .launchIn(viewModelScope)

        // Initialize playlist flow
        audioPlayer.audioQueueController.audioQueue.asFlow()
            .onEach { playlist ->
                // Convert playlist to list of audio teaser IDs
                stateHolder.queuedAudioTeaserIds.value = playlist.mapNotNull { mediaItem -> mediaItem.id }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Starts one independent coroutine per teaser, so the fetches run concurrently and one failure
     * does not stop the others.
     */
    private fun fetchMultipleItems(teasers: List<Teaser>) {
        teasers.forEach { teaser ->
            viewModelScope.launch {
                try {
                    // `TimeoutCancellationException` extends `CancellationException`, so it must
                    // be caught first to be ignored. Any other cancellation is rethrown so that
                    // clearing the ViewModel still stops the coroutine.
                    val uuid = teaser.uuid
                    bookmarkRepository.fetchBookmarkTeaser(uuid)
                } catch (e: TimeoutCancellationException) {
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun fetchFirstItems(teasers: List<Teaser>) {
        // Caps the first load at 2 * `PAGE_SIZE` = 10 teasers, which matches the window that
        // pagination fetches ahead.
        teasers.take(2 * PAGE_SIZE).forEach { teaser ->
            viewModelScope.launch {
                try {
                    val uuid = teaser.uuid
                    bookmarkRepository.fetchBookmarkTeaser(uuid)
                } catch (e: TimeoutCancellationException) {
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }
    }

    fun isBookmarked(bookmarkId: String?): Boolean {
        // A null id is passed on as an empty string rather than rejected.
        return bookmarkRepository.containsBookmark(bookmarkId.orEmpty())
    }

    /**
     * `FetchBookmarks` is the only event handled; it delegates to `fetchBookmarkIds`.
     */
    fun event(event: BookmarkEvent) {
        when(event){
            BookmarkEvent.FetchBookmarks -> {
                fetchBookmarkIds()
            }
        }
    }

    /**
     * `toggleBookmark` passes true here to refresh the counts after a change; the result reaches
     * the UI only through `categoriesFlow`.
     */
    fun fetchCategories(onlyFetchCategoryCount: Boolean = false) {
        viewModelScope.launch {
            try {
                bookmarkRepository.fetchCategories(onlyFetchCategoryCount)
            } catch (e: TimeoutCancellationException) {
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    fun fetchBookmarkIds() {
        viewModelScope.launch {
            try {
                bookmarkRepository.fetchBookmarkIds()
            } catch (e: TimeoutCancellationException) {
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Emitting first switches the teaser collector to the new category before the id fetch for
     * that category starts. `emit` on a `MutableStateFlow` does not suspend.
     */
    fun onCategoryChanged(selectedCategory: BookmarkCategory) {
        viewModelScope.launch {
            selectedCategoryFlow.emit(selectedCategory.name)
            stateHolder.selectedCategoryName.value = selectedCategory.name
            try {
                bookmarkRepository.fetchBookmarkIdsForCategory(selectedCategory.name)
            } catch (e: TimeoutCancellationException) {
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Both scroll callbacks only record the position; the pagination collector in `init` decides
     * what to load.
     */
    fun onScrollDown(firstVisibleItem: Int) {
        firstVisibleItemState.value = Pair(firstVisibleItem, ScrollDirection.DOWN)
    }

    fun onScrollUp(firstVisibleItem: Int) {
        firstVisibleItemState.value = Pair(firstVisibleItem, ScrollDirection.UP)
    }

    fun onTeaserClick(teaser: Teaser.Filled, screenSource: ScreenSource) {
        trackTeaserClick(teaser, screenSource)
        NavigationEventListener.dispatch(
            NavigationEvent.OpenArticle(
                url = teaser.url,
                id = teaser.uuid,
                title = teaser.title,
            )
        )
    }

    /**
     * Does nothing when the teaser has no audio view state. Otherwise the handler gets the
     * manager's current state for this `audioUuid`.
     */
    fun onDownload(view: View, teaser: Teaser.Filled) {
        val teaserViewState = teaser.toAudioTeaserViewState(false)
        teaserViewState?.let { audioTeaser ->
            val currentState = audioDownloadManager.getDownloadState(teaser.audioUuid)
            // The callbacks write to `audioDownloadManager`, whose state and progress flows update
            // `stateHolder` through the collectors in `init`. They are skipped when `audioUuid` is
            // null.
            downloadHandler.handleDownloadClick(
                view,
                audioTeaser,
                currentState,
                onStateChanged = { newState ->
                    teaser.audioUuid?.let {
                        audioDownloadManager.updateDownloadState(it, newState)
                    } },
                onProgressUpdate = { progress ->
                    teaser.audioUuid?.let {
                        audioDownloadManager.updateDownloadProgress(it, progress)
                    } }
            )
        }
    }

    /**
     * Sends a single `TeaserClickEvent` that combines the teaser data and the page data for the
     * given screen.
     */
    private fun trackTeaserClick(teaser: Teaser.Filled, screenSource: ScreenSource) {
        val teaserData = buildTeaserTrackingData(teaser, screenSource)
        val pageData = buildPageTrackingData(screenSource)

        TrackingEventListener.dispatch(
            TrackingEvent.TeaserClickEvent(
                teaserData = teaserData,
                pageData = pageData
            )
        )
    }

    /**
     * Builds the tracking data before the change, so the list position reflects the list as it is
     * now. Removes the bookmark if the uuid is already bookmarked and adds it otherwise.
     */
    suspend fun toggleBookmark(teaser: Teaser.Filled, screenSource: ScreenSource): Boolean {
        val trackingData: TrackingModels.TeaserData = buildTeaserTrackingData(teaser, screenSource)
        val isSuccess = if(bookmarkRepository.containsBookmark(teaser.uuid)) {
            bookmarkRepository.deleteBookmark(teaser.uuid, "teaser", trackingData)
        } else {
            bookmarkRepository.addBookmark(teaser.uuid, "teaser", trackingData)
        }

        // On success it plays a click sound through a throwaway `View` on the application context
        // and refreshes only the category counts. On failure it does neither, and the caller
        // receives false.
        if (isSuccess) {
            View(ZeitApplication.instance.applicationContext).makeSound()
            fetchCategories(onlyFetchCategoryCount = true)
        }

        return isSuccess
    }

    fun buildTeaserTrackingData(teaser: Teaser.Filled, screenSource: ScreenSource): TrackingModels.TeaserData {
        // `indexOf` relies on equality with the current list and yields -1 when the teaser is not
        // there, which gives a `cpPosition` of "-1".
        val position = stateHolder.teasersToShow.value.indexOf(teaser)

        return TrackingModels.TeaserData(
            areaLayout = screenSource.category,
            areaPosition = "0",
            cpPosition = position.toString(),
            linkedPageUrl = teaser.url,
            linkedPageUuid = teaser.uuid,
            teaserLayout = teaser.layout,
            startPosition = TRACKING_START_POSITION
        )
    }

    /**
     * Uses the fixed bookmark-list URL for every screen source; only the category differs.
     */
    fun buildPageTrackingData(screenSource: ScreenSource): TrackingModels.PageData {
        return TrackingModels.PageData(
            category = screenSource.category,
            screenUrl = "https://www.newspaper.example/konto/listen/merkliste"
        )
    }

    private enum class ScrollDirection {
        UP, DOWN
    }

    /**
     * The category string feeds both the teaser's `areaLayout` and the page category.
     */
    sealed class ScreenSource(val category: String) {
        object BookmarkBottomSheet : ScreenSource("bottom_navigation_bookmarks_sheet")
        object BookmarkFragment : ScreenSource("fullscreen_bookmarks_view")
    }
}
