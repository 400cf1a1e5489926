/*
 * Connects app-wide audio player events to the shared AudioPlayer. A global dispatch hook sends
 * show, update and restore events into event(). Update events turn an audio teaser into an
 * AudioPlayerViewState and pass it to the player. Player state and play flags are read straight
 * from the player, while currentlyPlayingId and the bookmark watcher follow its viewState
 * LiveData. Padding changes for the surrounding layout go out through paddingUpdateTrigger, and
 * one-shot show requests go out through showPlayer. When the view model is cleared, the player is
 * reset and the global hook is detached only if it still points to this instance.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.navigation.lib.SingleLiveEvent
import com.fenrevia.zeitonline.ui.bookmark.data.RealBookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AudioPlayerViewModel @Inject constructor(
    val audioPlayer: AudioPlayer,
    val bookmarkRepository: RealBookmarkRepository
) : ViewModel() {
    /**
     * Carries the showExpanded flag from show events and is set to false after a cache restore and
     * after each player update.
     */
    val showPlayer = SingleLiveEvent<Boolean>()
    private val _paddingUpdateTrigger = MutableLiveData<Boolean>()
    val paddingUpdateTrigger: LiveData<Boolean>
        get() = _paddingUpdateTrigger

    /**
     * Returns the player's own MutableLiveData, so any value set here changes the player's state
     * for every observer.
     */
    val playerViewState: MutableLiveData<AudioPlayerViewState>
        get() = audioPlayer.viewState
    val isPlaying: MutableStateFlow<Boolean>
        get() = audioPlayer.isPlaying

    /**
     * Id of the audio in the player, null while the player is closed.
     */
    val currentlyPlayingId: StateFlow<String?> = audioPlayer.viewState.asFlow()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.Eagerly, audioPlayer.playContentId)

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector takes the
     * command, and receiveAsFlow hands each command to one collector only.
     */
    val messageChannel = Channel<CommandType>()
    val messagesFlow = messageChannel.receiveAsFlow()


    init {
        // Replaces any earlier global handler; onCleared only removes it if it still equals this
        // instance's event reference, so a newer view model's registration survives.
        AudioPlayerEventListener.dispatch = ::event
        // On every change of bookmarked ids, the current state is re-posted with isBookmarked
        // recomputed. While no state is set, the copy is null and null is posted again.
        bookmarkRepository.bookmarkIdsStateFlow.onEach { bookmarkedIds ->

            playerViewState.postValue(playerViewState.value?.copy(isBookmarked = bookmarkedIds.contains(playerViewState.value?.id)))
        }.launchIn(viewModelScope)

    }


    /**
     * Uses setValue, so it must be called on the main thread, as LiveData requires.
     */
    fun triggerPaddingUpdate(isPlayerActive: Boolean) {
        _paddingUpdateTrigger.value = isPlayerActive
    }

    fun stopPlayer() {
        audioPlayer.stopAndRelease()
        triggerPaddingUpdate(false)
    }

    fun event(event: AudioPlayerEvent) {
        Timber.d("event: $event")
        when (event) {
            is AudioPlayerEvent.ShowPlayerEvent -> {
                showPlayer.value = event.showExpanded

                //  determines if the padding update should be triggered:
                //  always when it is requested by the event itself,
                //  not while the player is shown expanded,
                //  otherwise the padding is reset
                val triggerUpdate = when {
                    event.triggerPaddingUpdate -> true                // Explicitly requested
                    event.showExpanded -> null        // No trigger
                    else -> false                             // Reset padding
                }

                // A null result skips the call and leaves padding as it was; for example,
                // showExpanded true with no explicit request posts nothing.
                triggerUpdate?.let { triggerPaddingUpdate(it) }


            }

            is AudioPlayerEvent.UpdatePlayerEvent -> {
                // Launches on Main and returns at once, so the player is not yet updated when
                // event() returns.
                updateAudioPlayerAsync(
                    state = event.audioTeaserViewState,
                    resetPosition = event.resetPosition,
                    parentContext = event.parentContext,
                    filterState = event.filterState
                )
            }

            is AudioPlayerEvent.LoadLastPlayerState -> {
                loadPlayerCache(event.context)
            }
        }


    }

    override fun onCleared() {
        // Resets the player before detaching the hook, so an event dispatched meanwhile still
        // reaches this instance.
        audioPlayer.resetPlayer(false)
        if (AudioPlayerEventListener.dispatch == ::event) {
            AudioPlayerEventListener.dispatch = {}
        }
        super.onCleared()
    }

    /**
     * restores the last AudioPlayerViewState from the AudioPreferences (by calling the corresponding functions in the AudioPlayer)
     */
    private fun loadPlayerCache(context: Context) {
        // Marks the player paused before the cached state is applied with startPlayer true.
        audioPlayer.playState = AudioPlayer.PlayState.PAUSED

        val viewState = AudioPreferences.retrievePlayerState(context)
        // With no cached state, only the playlist and the audio queue are restored.
        viewState?.let {
            audioPlayer.updatePlayerAsync(
                playerViewState = it,
                startPlayer = true,
                openPlayer = false,
                fromCache = true
            )
        }

        audioPlayer.playlistManager.loadSavedState()
        audioPlayer.audioQueueController.loadSavedItems()

        showPlayer.value = false
        AudioPreferences.resetLoadPlayerOnStart(context)
    }

    /**
     * Looks up the state by the player's current media item index; without a player or without an
     * entry it falls back to NOT_PLAYED.
     */
    val playState: AudioPlayer.PlayState
        get() = audioPlayer.currentPlayState[audioPlayer.exoPlayer?.currentMediaItemIndex] ?: AudioPlayer.PlayState.NOT_PLAYED

    fun isThisViewPlaying(id: String): Boolean {
        // Compares against the player's playContentId directly, not against the currentlyPlayingId
        // flow.
        return audioPlayer.playContentId == id
    }

    suspend fun updateAudioPlayer(
        state: TeaserViewState.AudioTeaserViewState,
        resetPosition: Boolean,
        parentContext: String? = null,
        filterState: TeaserFilterState? = null,
    ) {
        try {
            // Sharing and subscription links use url and fall back to link only when url is an
            // empty string; a null url stays null, and a missing audioLink becomes an empty
            // string.
            val viewState = AudioPlayerViewState(
                id = state.id,
                superTitle = state.supertitle?.resolveTitle() ?: state.superTitleString,
                title = state.title,
                description = state.description,
                articleInfo = state.author,
                duration = state.audioState.audioDuration,
                audioLink = state.audioState.audioLink.orEmpty(),
                sharingLink = state.url?.ifEmpty { state.link },
                audioType = state.audioState.audioType,
                audioBarFillColor = state.audioState.audioBarFillColor,
                subscriptionUrl = state.url?.ifEmpty { state.link },
                isBookmarked = state.bookmarked,
                image = state.image,
                episodeImage = state.episodeImage,
                seriesImage = state.seriesImage,
                poster = state.poster,
                volumeImage = state.volumeImage,
                playList = state.playList,
                seriesUrl = state.seriesUrl,
                currentSourceType = state.currentSourceType,
                adFreeAudioLink = state.audioState.adFreeAudioLink,
                access = state.audioState.access,
                audioUuid = state.audioState.audioUuid,
                entitlements = state.entitlements,
                snowplowTeaserEntity = state.snowplowTeaserData,
                pageTrackingData = state.snowplowPageData
            )
            Timber.d("audioplayer state: $viewState")
            audioPlayer.updatePlayer(
                playerViewState = viewState,
                startPlayer = true,
                openPlayer = true,
                resetPosition = resetPosition,
                onPlayerUpdated = {
                    showPlayer.value = false
                    triggerPaddingUpdate(true)

                },
                parentContext = parentContext,
                filterState = filterState,
            )

        } catch (e: Exception) {
            // Any exception from building the state or updating the player is logged here and not
            // rethrown.
            Timber.e(e)
        }
    }

    /**
     * Fire-and-forget wrapper for callers outside a coroutine.
     */
    fun updateAudioPlayerAsync(state: TeaserViewState.AudioTeaserViewState, resetPosition: Boolean, parentContext: String? = null, filterState: TeaserFilterState? = null) {
        viewModelScope.launch(Dispatchers.Main){
            updateAudioPlayer(state, resetPosition, parentContext, filterState)
        }
    }
}
