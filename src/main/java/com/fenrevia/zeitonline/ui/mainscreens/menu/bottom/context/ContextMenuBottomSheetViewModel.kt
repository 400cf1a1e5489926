/*
 * Serves a context-menu bottom sheet by passing audio-queue actions to the audio player's queue
 * controller and to AudioUtil, and by running bookmark and unfollow changes on an injected
 * coroutine scope. The queue methods run synchronously and return the controller's results
 * unchanged. The bookmark and following work is launched on appScope, not viewModelScope, so it is
 * not tied to this ViewModel's lifecycle.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import android.view.View
import androidx.lifecycle.ViewModel
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.AllTeaserListsEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.audio.AudioUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContextMenuBottomSheetViewModel @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val userService: UserService,
    private val audioPlayer: AudioPlayer,
    private val audioUtil: AudioUtil,
    private val appScope: CoroutineScope
) : ViewModel() {

    fun isFirstInAudioQueue(id: String) =
        audioPlayer.audioQueueController.isFirstInAudioQueue(id)

    fun isLastInAudioQueue(id: String) =
        audioPlayer.audioQueueController.isLastInAudioQueue(id)

    fun fetchPlaylistAndLoadFirstItem(id: String) {
        audioPlayer.fetchPlaylistAndLoadFirstItem(id)
    }

    fun addToQueue(audioTeaser: TeaserViewState.AudioPlaylistTeaserViewState, view: View) {
        audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
            audioPlaylistTeaser = audioTeaser,
            view = view,
            addedFromContextMenu = true
        )
    }

    fun playNow(state: TeaserViewState.AudioTeaserViewState) {
        audioUtil.playAndUpdateQueue(state)
    }

    fun addToQueueBeginning(id: String) {
        audioPlayer.audioQueueController.addToBeginningOfAudioQueue(id)
    }

    fun addToQueueEnd(id: String) {
        audioPlayer.audioQueueController.addToEndOfAudioQueue(id)
    }

    fun removeFromQueue(id: String): Pair<Int, TeaserViewState.AudioPlaylistTeaserViewState?> {
        return audioPlayer.audioQueueController.removeAudioItem(id)
    }

    fun moveInQueue(id: String) {
        audioPlayer.audioQueueController.addToAudioQueueFromPlaylist(id = id)
    }

    // Returns false when the user has to log in first.
    fun toggleBookmark(id: String, wasBookmarked: Boolean): Boolean {
        // A logged-out user is sent to the bookmark login for this id, and no coroutine is
        // launched.
        if (!userService.isLoggedIn()) {
            userService.openBookmarkLogin(id)
            return false
        }
        // The method returns true right after launching, so true means the change was started, not
        // that the repository call succeeded.
        appScope.launch {
            if (wasBookmarked) {
                bookmarkRepository.deleteBookmark(id, "bottom_navigation")
            } else {
                bookmarkRepository.addBookmark(id, "bottom_navigation")
                // Only additions are posted to bookmarkAddedContextMenu, so its observers are not
                // told about removals.
                audioPlayer.bookmarkAddedContextMenu.postValue(id)
            }

            // The event carries the new state, the inverse of wasBookmarked: a previously
            // bookmarked id sends false. It is sent once the repository call returns, for both
            // branches.
            AllTeaserListsEventListener.send(TeaserListEvent.SyncBookmarksEvent(id, !wasBookmarked))
        }
        return true
    }

    fun deleteFollowing(
        uuid: String,
        buttonLocation: String?,
        pageData: TrackingModels.PageData?,
        teaserData: TrackingModels.TeaserData?,
        followingType: String? = null
    ) {
        appScope.launch(){
            // A null followingType falls back to "podcast".
            val type= followingType ?: "podcast"
            val success = bookmarkRepository.deleteFollowing(uuid, type)
            // Tracking fires only when the delete reports success and both buttonLocation and
            // pageData are given; teaserData may stay null.
            if(success && buttonLocation != null && pageData != null) {
                TrackingEventListener.dispatch(TrackingEvent.PodcastRemoveFollowEvent(buttonLocation, pageData, teaserData))
            }
        }
    }
}
