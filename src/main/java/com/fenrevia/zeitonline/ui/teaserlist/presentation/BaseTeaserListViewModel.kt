/*
 * Shared base for teaser-list ViewModels that mirrors bookmark, download, audio-queue and teaser
 * data into one TeaserListState and offers bookmark toggling and audio download actions. The
 * constructor seeds the queued-audio ids, and init starts one collector per source flow; each
 * collector overwrites its own field of stateHolder. The teaser list is the exception: a subclass
 * must call initializeTeasersFlow itself. toggleBookmark and onDownload only issue calls to the
 * repository, download handler and manager; the resulting state reaches the UI through those
 * collectors rather than through return values.
 */
package com.fenrevia.zeitonline.ui.teaserlist.presentation

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base ViewModel class that consolidates common functionality between different teaser list types.
 * This includes bookmark management and download handling.
 */
abstract class BaseTeaserListViewModel(
    protected val bookmarkRepository: BookmarkRepository,
    protected val downloadHandler: AudioTeaserDownloadHandler,
    protected val audioDownloadManager: AudioDownloadManager,
    audioPlayer: AudioPlayer
) : ViewModel() {

    // Core state management, seeded with the ids already in the audio queue
    val stateHolder = TeaserListState(
        queuedAudioTeaserIds = mutableStateOf(
            audioPlayer.audioQueueController.getAudioQueueItems().mapNotNull { it.id }
        )
    )

    // Abstract properties that subclasses must implement
    abstract val teasersFlow: Flow<List<Teaser>>
    /**
     * Read only by buildPageTrackingData, never during construction, so a subclass may compute it
     * from its own fields.
     */
    abstract val trackingCategory: String

    /**
     * Every collector is launched in viewModelScope, so all of them stop when the ViewModel is
     * cleared.
     */
    init {
        bookmarkRepository.bookmarkIdsStateFlow
            .onEach { bookmarkIds ->
                stateHolder.bookmarkedTeasersIds.value = bookmarkIds
            }
            .launchIn(viewModelScope)

        // Only the audioUuid of each downloaded audio is kept, so the UI can test membership by
        // id.
        audioDownloadManager.downloadedAudiosFlow
            .onEach { downloadedAudios ->
                stateHolder.downloadedAudioUuids.value = downloadedAudios.map { it.audioUuid }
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

        // The LiveData queue is converted to a Flow. mapNotNull drops items without an id, so a
        // queue with ids [a, null, b] becomes [a, b]; the constructor applies the same mapping so
        // the state is filled before the first emission.
        audioPlayer.audioQueueController.audioQueue.asFlow()
            .onEach { queue ->
                stateHolder.queuedAudioTeaserIds.value = queue.mapNotNull { it.id }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Initialize teasers flow subscription.
     */
    protected fun initializeTeasersFlow() {
        // Not called from the base init, where a subclass override of teasersFlow that is backed
        // by a field would still be null; the subclass calls this once its own properties are set.
        teasersFlow
            .onEach { teasers ->
                stateHolder.teasers.value = teasers
            }
            .launchIn(viewModelScope)
    }

    /**
     * Common method to toggle bookmark status for a teaser.
     * Returns whether the operation succeeded and whether the teaser is now bookmarked.
     */
    suspend fun toggleBookmark(teaser: Teaser.Filled): ToggleResult {
        // Whether the teaser is already bookmarked decides whether to add or delete; success comes
        // from the repository call.
        val result = if (!bookmarkRepository.containsBookmark(teaser.uuid)) {
            val added = bookmarkRepository.addBookmark(teaser.uuid, "teaser")
            ToggleResult(added, isBookmarked = true)
        } else {
            // isBookmarked gives the target state, not the outcome: a failed delete yields (false,
            // false), so callers should trust isBookmarked only when success is true.
            val deleted = bookmarkRepository.deleteBookmark(teaser.uuid, "teaser")
            ToggleResult(deleted, isBookmarked = false)
        }
        
        // The sound plays only after a successful change, never on failure.
        if (result.success) {
            View(ZeitApplication.instance.applicationContext).makeSound()
        }
        
        return result
    }

    /**
     * Result of bookmark toggle operation
     */
    data class ToggleResult(
        val success: Boolean,
        val isBookmarked: Boolean
    )

    /**
     * Common method to handle audio download.
     */
    fun onDownload(view: View, teaser: Teaser.Filled) {
        /**
         * If the teaser cannot be mapped to an audio view state, the mapping returns null and the
         * click does nothing.
         */
        val teaserViewState = teaser.toAudioTeaserViewState(false)
        teaserViewState?.let { viewState ->
            val currentDownloadState = audioDownloadManager.getDownloadState(teaser.audioUuid)
            // The handler receives the current state and reports changes through the two lambdas,
            // which store them in the manager under the teaser's audioUuid; when audioUuid is
            // null, those updates are dropped.
            downloadHandler.handleDownloadClick(
                view,
                viewState as TeaserViewState.BaseAudioTeaserViewState,
                currentDownloadState,
                { state -> 
                    teaser.audioUuid?.let { uuid -> 
                        audioDownloadManager.updateDownloadState(uuid, state)
                    }
                },
                { progress -> 
                    teaser.audioUuid?.let { uuid -> 
                        audioDownloadManager.updateDownloadProgress(uuid, progress)
                    }
                }
            )
        }
    }

    /**
     * Common tracking data builder
     */
    fun buildPageTrackingData(): TrackingModels.PageData {
        // The tracking category is used as the page category.
        return TrackingModels.PageData(
            category = trackingCategory
        )
    }

    /**
     * Abstract method for fetching individual teaser - must be implemented by subclasses
     */
    abstract fun fetchTeaser(placeholder: Teaser)
}
