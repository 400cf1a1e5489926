/*
 * Backs a podcast episode list: it pages the episodes of one selected podcast in a chosen order,
 * and copies bookmark, download and audio-queue state into a shared state holder for the UI.
 * setPodcastUuid and toggleOrder feed two StateFlows, which pagingDataFlow combines to build a new
 * Pager. Collectors started in init keep stateHolder in sync for as long as viewModelScope lives.
 * User actions start downloads, toggle bookmarks, or dispatch tracking and then navigation for a
 * teaser click.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.podcastepisodes.data.PodcastEpisodePagingSource
import com.fenrevia.zeitonline.ui.podcastepisodes.data.PodcastEpisodesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PodcastEpisodesViewModel @Inject constructor(
    private val podcastEpisodesRepository: PodcastEpisodesRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val audioDownloadManager: AudioDownloadManager,
    private val downloadHandler: AudioTeaserDownloadHandler,
    audioPlayer: AudioPlayer
) : ViewModel() {

    /**
     * The queue ids start from a snapshot of the current queue, so the state is filled before the
     * audioQueue collector in init first delivers. Queue items without an id are dropped by
     * mapNotNull.
     */
    val stateHolder = PodcastEpisodesState(
        queuedAudioTeaserIds = mutableStateOf(
            audioPlayer.audioQueueController.getAudioQueueItems().mapNotNull { it.id }
        )
    )

    /**
     * Stays null until setPodcastUuid is called, and pagingDataFlow filters out null, so no Pager
     * is built before then.
     */
    private val podcastUuidFlow = MutableStateFlow<String?>(null)

    /**
     * The id string of each Order is passed unchanged to the paging source as its order parameter.
     */
    sealed class Order(val id: String) {
        object Ascending : Order("asc")
        object Descending : Order("desc")
    }

    /**
     * Episodes start in descending order; orderFlow exposes this value read-only.
     */
    private val orderFlowInternal = MutableStateFlow<Order>(Order.Descending)
    val orderFlow: StateFlow<Order> = orderFlowInternal.asStateFlow()

    /**
     * combine emits a (uuid, order) pair whenever either input changes, and distinctUntilChanged
     * drops repeats of the same pair. flatMapLatest cancels the previous Pager flow, so toggling
     * the order discards the old pages and loads from the start. cachedIn keeps the paged data in
     * viewModelScope, so a collector that resubscribes reuses it. uuid!! cannot throw here because
     * null pairs are filtered out above. Each source the factory creates writes its totalHits into
     * stateHolder.
     */
    val pagingDataFlow: Flow<PagingData<Teaser.Filled>> =
        combine(podcastUuidFlow, orderFlowInternal) { uuid, order ->
            uuid to order
        }
            // Nothing is loaded until a podcast has been selected
            .filter { (uuid, _) -> uuid != null }
            .distinctUntilChanged()
            .flatMapLatest { (uuid, order) ->
                Pager(
                    config = PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 1,
                        enablePlaceholders = false
                    ),
                    pagingSourceFactory = {
                        PodcastEpisodePagingSource(
                            repository = podcastEpisodesRepository,
                            podcastUuid = uuid!!,
                            order = order.id,
                            updateTotalHits = { totalHits ->
                                stateHolder.totalHits.value = totalHits
                            }
                        )
                    }
                ).flow
            }
            .cachedIn(viewModelScope)

    /**
     * Each collector runs in viewModelScope and is cancelled when the ViewModel is cleared. Each
     * one only mirrors its source into the matching Compose state in stateHolder.
     */
    init {
        bookmarkRepository.bookmarkIdsStateFlow
            .onEach { bookmarkIds -> stateHolder.bookmarkedTeasersIds.value = bookmarkIds }
            .launchIn(viewModelScope)

        // Only the audioUuid of each downloaded audio is kept.
        audioDownloadManager.downloadedAudiosFlow
            .onEach { downloads ->
                stateHolder.downloadedAudioUuids.value = downloads.map { it.audioUuid }
            }
            .launchIn(viewModelScope)

        audioDownloadManager.downloadStatesFlow
            .onEach { downloadStates ->
                stateHolder.downloadStates.value = downloadStates
            }
            .launchIn(viewModelScope)

        audioDownloadManager.downloadProgressFlow
            .onEach { downloadProgress ->
                stateHolder.downloadProgress.value = downloadProgress
            }
            .launchIn(viewModelScope)

        // audioQueue is converted to a Flow with asFlow. Every new queue replaces the id list,
        // again dropping items without an id.
        audioPlayer.audioQueueController.audioQueue
            .asFlow()
            .onEach { audioQueue ->
                stateHolder.queuedAudioTeaserIds.value = audioQueue.mapNotNull { it.id }
            }
            .launchIn(viewModelScope)
    }

    /**
     * StateFlow ignores an equal value, so setting the same uuid again does not rebuild the pager.
     */
    fun setPodcastUuid(podcastUuid: String) {
        podcastUuidFlow.value = podcastUuid
    }

    /**
     * Flips between the two orders; the new value makes pagingDataFlow build a fresh Pager.
     */
    fun toggleOrder() {
        orderFlowInternal.value = when (orderFlowInternal.value) {
            Order.Descending -> Order.Ascending
            Order.Ascending -> Order.Descending
        }
    }

    /**
     * Nothing happens if the teaser cannot be mapped to an audio view state. Otherwise the handler
     * gets the manager's current state for this audio, plus callbacks that write new states and
     * progress back to the manager. Those callbacks do nothing when the teaser has no audioUuid.
     */
    fun onDownload(view: View, teaser: Teaser.Filled) {
        val audioViewState = teaser.toAudioTeaserViewState(false)
        if (audioViewState != null) {
            val currentDownloadState = audioDownloadManager.getDownloadState(teaser.audioUuid)

            downloadHandler.handleDownloadClick(
                view = view,
                audioTeaserViewState = audioViewState,
                currentDownloadState = currentDownloadState,
                onStateChanged = { downloadState ->
                    teaser.audioUuid?.let { uuid ->
                        audioDownloadManager.updateDownloadState(uuid, downloadState)
                    }
                },
                onProgressUpdate = { progress ->
                    val progressInt = progress.toInt()
                    teaser.audioUuid?.let { uuid ->
                        audioDownloadManager.updateDownloadProgress(uuid, progressInt)
                    }
                }
            )
        }
    }

    /**
     * Adds the bookmark if it is absent, otherwise deletes it. isBookmarked holds the intended new
     * state even when success is false, so callers must check success. A sound plays only after a
     * successful change, through a new View built on the application context.
     */
    suspend fun toggleBookmark(teaser: Teaser.Filled): ToggleResult {
        val isBookmarked = bookmarkRepository.containsBookmark(teaser.uuid)
        val result = if (!isBookmarked) {
            ToggleResult(
                success = bookmarkRepository.addBookmark(teaser.uuid, "teaser"),
                isBookmarked = true
            )
        } else {
            ToggleResult(
                success = bookmarkRepository.deleteBookmark(teaser.uuid, "teaser"),
                isBookmarked = false
            )
        }
        if (result.success) {
            View(ZeitApplication.instance.applicationContext).makeSound()
        }
        return result
    }

    /**
     * The tracking event is dispatched before the navigation event.
     */
    fun onTeaserClick(teaser: Teaser.Filled) {
        TrackingEventListener.dispatch(
            TrackingEvent.TeaserClickEvent(
                teaserData = buildTeaserTrackingData(teaser),
                pageData = buildPageTrackingData()
            )
        )
        NavigationEventListener.dispatch(
            NavigationEvent.OpenArticle(url = teaser.url, id = teaser.uuid, title = teaser.title)
        )
    }

    /**
     * cpPosition is always "0", whatever the teaser's position in the list.
     */
    fun buildTeaserTrackingData(
        teaser: Teaser.Filled
    ) = TrackingModels.TeaserData(
        areaLayout = "podcast_episodes_view",
        cpPosition = "0",
        linkedPageUrl = teaser.url,
        linkedPageUuid = teaser.uuid,
        teaserLayout = teaser.layout
    )

    /**
     * The category matches the areaLayout used in buildTeaserTrackingData.
     */
    fun buildPageTrackingData() = TrackingModels.PageData(
        category = "podcast_episodes_view",
    )

    /**
     * Returned by toggleBookmark: success tells whether the repository call succeeded, and
     * isBookmarked holds the state that call tried to set.
     */
    data class ToggleResult(
        val success: Boolean,
        val isBookmarked: Boolean
    )
}
