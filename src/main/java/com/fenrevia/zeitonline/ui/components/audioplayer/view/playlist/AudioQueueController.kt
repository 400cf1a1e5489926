/*
 * Manages the audio player's up-next lists and keeps the player's media items in step with them.
 * An explicit queue plays before a lower-priority playlist, and a history list acts as a stack of
 * earlier items. Nearly every change writes a fresh list into the LiveData and then calls
 * resetMediaItems, which passes the queue items followed by the playlist items to
 * onResetMediaItems. The queue and playlist are persisted through AudioPreferences. They can be
 * restored from there or rebuilt from downloaded audio on an IO thread and published on the main
 * thread. User actions raise snackbar events, some with undo actions, and send interaction
 * tracking.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.data.mapper.toBaseAudioTeaserViewState
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.tracking.TrackingModels.AudioData
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioManagerTracker
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.AudioPlaylistTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.getPlayableAudioUrl
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarType
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import com.fenrevia.zeitonline.util.audio.MediaItemHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The three callbacks connect the controller to the player: one reads the id of the item now
 * playing, one removes a media item by position, and one replaces the whole media item list.
 */
class AudioQueueController(
    private val getCurrentPlayingItemId: () -> String?,
    private val onRemoveMediaItem: (Int) -> Unit,
    private val onResetMediaItems: (List<MediaItem>) -> Unit,
    private val context: Context,
    private val audioManagerTracker: AudioManagerTracker,
    private val audioDownloadManager: AudioDownloadManager,
    private val applicationCoroutineScope: CoroutineScope,
    private val downloadHandler: AudioTeaserDownloadHandler,
    private val userService: UserService,
) {
    /**
     * Lower-priority list that plays after every queue item; loadPlaylist keeps it free of audio
     * already in the queue.
     */
    val playlist = MutableLiveData<List<AudioPlaylistTeaserViewState>>(emptyList())
    /**
     * Items the user queued explicitly; in getCombinedItems and in the media items they always
     * come before the playlist.
     */
    val audioQueue = MutableLiveData<List<AudioPlaylistTeaserViewState>>(emptyList())
    /**
     * Used as a stack: addPreviousAudioItem pushes to the end, getPreviousAudioItem pops from the
     * end, and getTripleTeaserState only peeks at the last entry.
     */
    val audioHistoryQueue = MutableLiveData<List<AudioPlaylistTeaserViewState>>(emptyList())

    // playlist
    fun getPlaylistItems() = playlist.value.orEmpty().toMutableList()

    // queue
    fun getAudioQueueItems() = audioQueue.value.orEmpty().toMutableList()

    /**
     * Queue first, then playlist: this order is the playback order of the media items, and
     * removeNextFromQueue depends on it.
     */
    fun getCombinedItems() = getAudioQueueItems() + getPlaylistItems()

    // history queue
    fun getAudioHistoryQueueItems() = audioHistoryQueue.value.orEmpty().toMutableList()

    fun getFirstPlaylistItem() = playlist.value?.firstOrNull()

    /**
     * Skips the currently playing id in each list and prefers the queue. Example: queue [A, B],
     * current A gives B; queue [A], playlist [C], current A gives C; both lists empty gives null.
     */
    fun getNextAudioItem(currentItemId: String?): AudioPlaylistTeaserViewState? {
        val audioInQueue =
            audioQueue.value
                ?.filter { it.id != currentItemId }
                ?.firstOrNull()
        val audioInPlaylist =
            playlist.value
                ?.filter { it.id != currentItemId }
                ?.firstOrNull()
        return audioInQueue ?: audioInPlaylist
    }

    /**
     * The previous entry is read without removing it from the history, so building this state does
     * not change navigation.
     */
    fun getTripleTeaserState(currentViewState: AudioPlayerViewState?): TripleTeaserState {
        val previous = getAudioHistoryQueueItems().lastOrNull()?.toAudioPlayerViewState()
        val current = currentViewState
        val next = getNextAudioItem(current?.id)?.toAudioPlayerViewState()
        return TripleTeaserState(previous, current, next)
    }

    /**
     * Duplicates are matched by audioUuid, not by id, so an episode already in the queue is left
     * out of the new playlist.
     */
    fun loadPlaylist(newPlaylist: List<AudioPlaylistTeaserViewState>) {
        val audioQueue = audioQueue.value.orEmpty()
        val filteredList =
            newPlaylist.filter { newItem ->
                audioQueue.none { it.audioState.audioUuid == newItem.audioState.audioUuid }
            }
        playlist.value = filteredList
        resetMediaItems()
    }

    /**
     * A duplicate id is ignored. A new item is put at the front, so it plays first among the
     * playlist items, though still after the whole queue.
     */
    fun addToPlaylist(newItem: AudioPlaylistTeaserViewState) {
        val playlist = playlist.value ?: mutableListOf()
        val itemIsInPlaylist = playlist.any { it.id == newItem.id }
        if (itemIsInPlaylist) {
            return
        }
        val updatedPlaylist = mutableListOf(newItem)
        updatedPlaylist.addAll(playlist)
        this.playlist.value = updatedPlaylist
        resetMediaItems()
    }

    fun getAudioPlayerList() =
        getPlaylistItems().map { team -> team.toAudioPlayerViewState() }.toMutableList()

    /**
     * Overwrites both lists with the saved state and rebuilds the media items; the history is left
     * unchanged.
     */
    fun loadSavedItems() {
        val queueItems = AudioPreferences.retrievePlayerQueue(context)
        val playlistItems = AudioPreferences.retrievePlayerPlaylist(context)
        this.playlist.value = playlistItems
        audioQueue.value = queueItems
        resetMediaItems()
    }

    /**
     * Only the queue is refreshed, and resetMediaItems is not called, so the player's media list
     * is not rebuilt here.
     */
    fun syncQueueFromPreferences() {
        val queueItems = AudioPreferences.retrievePlayerQueue(context)
        audioQueue.value = queueItems
    }

    /**
     * Only the queue and the playlist are written; the history is never persisted.
     */
    fun saveCurrentQueueState() {
        AudioPreferences.saveAudioQueue(context, getAudioQueueItems(), getPlaylistItems())
    }

    /**
     * The queue is kept and saved, so it outlives a player stop, while the playlist and the
     * history are cleared.
     */
    fun clearItemsOnPlayerStop() {
        playlist.value = emptyList()
        audioHistoryQueue.value = emptyList()
        saveCurrentQueueState()
    }

    /**
     * The work is posted to the main looper so the LiveData is set on the main thread. As a result
     * the move happens after the caller has returned.
     */
    private fun moveItem(
        from: Int,
        to: Int,
        audioSectionTypeFrom: AudioSectionType,
    ) {
        runCatching {
            Handler(Looper.getMainLooper()).post {
                if (audioSectionTypeFrom == AudioSectionType.AudioQueue) {
                    // Tracking reads the item at `from` before the move, so it reports the item
                    // being moved.
                    audioManagerTracker.trackAudioplayerInteraction(
                        actionName = "queue_move_item",
                        interactionMethod = "gesture",
                        audioData = audioQueue.value?.getOrNull(from)?.let { AudioData(it.audioState.audioUuid) },
                    )
                    // removeAt runs before add, so `to` is an index into the shortened list.
                    // Example: [A, B, C] with from 0 and to 2 becomes [B, C] and then [B, C, A].
                    audioQueue.value = audioQueue.value?.toMutableList()?.apply { add(to, removeAt(from)) }
                } else if (audioSectionTypeFrom == AudioSectionType.Playlist) {
                    audioManagerTracker.trackAudioplayerInteraction(
                        actionName = "playlist_move_item",
                        interactionMethod = "gesture",
                        audioData = playlist.value?.getOrNull(from)?.let { AudioData(it.audioState.audioUuid) },
                    )
                    playlist.value = playlist.value?.toMutableList()?.apply { add(to, removeAt(from)) }
                }
                // Runs after either branch, so the player's order follows the moved list.
                resetMediaItems()
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    /**
     * A null teaser or a null id counts as not queued; a match is by id.
     */
    fun isInQueue(audioPlaylistTeaser: BaseAudioTeaserViewState?): Boolean =
        audioPlaylistTeaser?.id?.let { audioId -> getAudioQueueItems().any { it.id == audioId } }
            ?: false

    /**
     * Compares the teaser's id with the id the player reports as current.
     */
    private fun isCurrentlyPlaying(audioPlaylistTeaser: AudioPlaylistTeaserViewState?): Boolean =
        getCurrentPlayingItemId() == audioPlaylistTeaser?.id

    /**
     * The download step is given to addToAudioQueue as a callback, so it runs only when the item
     * was actually added. A failure inside that step is swallowed by runCatching.
     */
    fun addToAudioQueueAndStartDownloadIfNeeded(
        audioPlaylistTeaser: AudioPlaylistTeaserViewState?,
        view: View? = null,
        onStateChanged: (DownloadState) -> Unit = {},
        onProgressUpdate: (Int) -> Unit = {},
        shouldShowSnackBar: Boolean = true,
        addedFromContextMenu: Boolean = false,
    ) {
        val uuid = audioPlaylistTeaser?.audioState?.audioUuid
        addToAudioQueue(audioPlaylistTeaser, shouldShowSnackBar, addedFromContextMenu) {
            audioPlaylistTeaser?.let { teaserState ->
                runCatching {
                    // The download handler decides from the audio uuid whether an auto-download
                    // applies.
                    val shouldDownload =
                        downloadHandler.shouldTriggerAutoDownload(teaserState.audioState.audioUuid)
                    if (shouldDownload) {
                        // The current download state is looked up by the uuid taken before the
                        // add, and the teaser is converted to the base teaser type that the
                        // handler takes.
                        downloadHandler.handleDownloadClick(
                            view,
                            teaserState.toAudioTeaserViewState() as BaseAudioTeaserViewState,
                            audioDownloadManager.getDownloadState(uuid),
                            onStateChanged,
                            onProgressUpdate,
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the appended item, or -1 when the item was rejected as already queued
     * or playing.
     */
    private fun addToAudioQueue(
        audioPlaylistTeaser: AudioPlaylistTeaserViewState?,
        shouldShowSnackBar: Boolean = true,
        addedFromContextMenu: Boolean = false,
        startDownload: () -> Unit = {},
    ): Int {
        var indexOfAddedItem = -1
        // A duplicate or the item now playing only triggers a warning snackbar: nothing is added
        // and no download starts.
        if (isInQueue(audioPlaylistTeaser) || isCurrentlyPlaying(audioPlaylistTeaser)) {
            HomeEventListener.dispatch(
                HomeEvent.ShowSnackBar(
                    SnackBarType.Audio,
                    text = ZeitApplication.instance.resources.getString(R.string.snack_bar_audio_already_added),
                    drawable = R.drawable.ic_warning,
                ),
            )
        } else {
            // An item already in the playlist is first removed from the playlist, then appended
            // to the queue below.
            val firstInPlaylist = playlist.value?.find { it.id == audioPlaylistTeaser?.id }
            // The removal passes updateMediaItems = false, which skips the undo snackbar and the
            // media rebuild there; the rebuild happens once below.
            if (firstInPlaylist != null) {
                firstInPlaylist.id?.let { removeAudioItem(it, updateMediaItems = false) }
            }
            // loadOfflineQueueAndPlaylist uses this same marker to recognise queue items.
            audioPlaylistTeaser?.currentSourceType = "warteschlange"
            val audioQueueList = audioQueue.value.orEmpty().toMutableList()
            audioPlaylistTeaser?.let { audioQueueList.add(it) }
            audioQueue.value = audioQueueList
            // The item was appended, so its index is the new size minus one. Example: a queue of 2
            // becomes 3 items, and 2 is returned.
            indexOfAddedItem = audioQueue.value?.let { it.size - 1 } ?: -1
            resetMediaItems()
            saveCurrentQueueState()
            // Interaction tracking is sent only together with the confirmation snackbar.
            if (shouldShowSnackBar) {
                HomeEventListener.dispatch(
                    HomeEvent.ShowSnackBar(
                        type = SnackBarType.Audio,
                        text = ZeitApplication.instance.resources.getString(R.string.snack_bar_audio_queue_added),
                        actionText = ZeitApplication.instance.resources.getString(R.string.snack_bar_audio_queue_added_action),
                        drawable = R.drawable.ic_audio_queue_add,
                        action = { NavigationEventListener.dispatch(NavigationEvent.OpenAudioQueue) },
                    ),
                )
                audioManagerTracker.trackAudioplayerInteraction(
                    actionName = "queue_add_item",
                    interactionMethod = if (addedFromContextMenu) "click" else "gesture",
                    pageData = audioPlaylistTeaser?.snowplowPageData,
                    audioData = audioPlaylistTeaser?.let { AudioData(it.audioState.audioUuid) },
                    teaserData = audioPlaylistTeaser?.snowplowTeaserData,
                    articleData = audioPlaylistTeaser?.articleTrackingData,
                )
            }
            // Reached only on the success path, after the queue has been saved.
            startDownload()
        }
        // The player is asked to show in both cases, whether or not the item was added.
        AudioPlayerEventListener.dispatch(AudioPlayerEvent.ShowPlayerEvent())
        return indexOfAddedItem
    }

    /**
     * Used by the undo action of removeAudioItem. The item is inserted only when it is absent from
     * the queue and not playing, but the confirmation snackbar is sent either way.
     */
    internal fun addToAudioQueueOnIndex(
        index: Int,
        audioPlaylistTeaser: AudioPlaylistTeaserViewState,
    ) {
        if (audioQueue.value?.map { it.id }?.contains(audioPlaylistTeaser.id) == false &&
            getCurrentPlayingItemId() != audioPlaylistTeaser.id
        ) {
            val audioQueueList = audioQueue.value.orEmpty().toMutableList()
            // The index may come from the playlist or an older queue state
            audioQueueList.add(index.coerceIn(0, audioQueueList.size), audioPlaylistTeaser)
            audioQueue.value = audioQueueList
            saveCurrentQueueState()
            resetMediaItems()
        }
        HomeEventListener.dispatch(
            HomeEvent.ShowSnackBar(
                type = SnackBarType.Audio,
                text = ZeitApplication.instance.getString(R.string.snack_bar_audio_queue_added),
                actionText = ZeitApplication.instance.getString(R.string.snack_bar_audio_queue_added_action),
                drawable = R.drawable.ic_audio_queue_add,
                action = { NavigationEventListener.dispatch(NavigationEvent.OpenAudioQueue) },
            ),
        )
    }

    fun isPlaylistEmpty() = getPlaylistItems().isEmpty()

    fun isAudioListEmpty() = getCombinedItems().isEmpty()

    fun isQueueEmpty() = getAudioQueueItems().isEmpty()

    /**
     * Takes the head of the queue, or if the queue is empty the head of the playlist. Because the
     * media items list the queue before the playlist, that head is always media item 0, which is
     * removed only when an item was taken.
     */
    fun removeNextFromQueue(): AudioPlaylistTeaserViewState? =
        if (getAudioQueueItems().isNotEmpty()) {
            val audioQueueList = audioQueue.value.orEmpty().toMutableList()
            val removedItem = audioQueueList.removeAt(0)
            audioQueue.value = audioQueueList
            removedItem
        } else if (getPlaylistItems().isNotEmpty()) {
            val playlistList = playlist.value.orEmpty().toMutableList()
            val removedItem = playlistList.removeAt(0)
            playlist.value = playlistList
            removedItem
        } else {
            null
        }?.also {
            onRemoveMediaItem(0)
        }

    /**
     * Pops the most recent history entry and returns it. An empty history gives null, and a null
     * history stays null.
     */
    fun getPreviousAudioItem(): AudioPlaylistTeaserViewState? {
        // history queue
        val queue = audioHistoryQueue.value?.toMutableList()
        val previousAudioItem = queue?.removeLastOrNull()
        audioHistoryQueue.value = queue
        return previousAudioItem
    }

    /**
     * Pushes to the end of the history, starting a new list when the history is null.
     */
    fun addPreviousAudioItem(audio: AudioPlayerViewState) {
        audioHistoryQueue.value = audioHistoryQueue.value?.toMutableList()?.apply {
            add(audio.toAudioPlaylistTeaserViewState())
        } ?: listOf(audio.toAudioPlaylistTeaserViewState())
    }

    /**
     * Searches the playlist first, then the queue. It returns the position in the list where the
     * id was found, or -1, together with the removed item. Undo always puts the item back into the
     * queue at that position, even when it came from the playlist.
     */
    fun removeAudioItem(
        id: String,
        updateMediaItems: Boolean = true,
        showSnackBar: Boolean = true,
        onItemRestoredToQueue: (() -> Unit)? = null,
    ): Pair<Int, AudioPlaylistTeaserViewState?> {
        var index = getPlaylistItems().map { it.id }.indexOf(id)
        var result: AudioPlaylistTeaserViewState? = null
        try {
            when {
                index >= 0 -> {
                    result = playlist.value?.find { it.id == id }
                    playlist.value = playlist.value?.filter { it.id != id }?.toMutableList()
                }
                // The also block stores the queue position in index as a side effect, so the undo
                // can use it.
                getAudioQueueItems().map { it.id }.indexOf(id).also { index = it } >= 0 -> {
                    result = audioQueue.value?.find { it.id == id }
                    audioQueue.value = audioQueue.value?.filter { it.id != id }?.toMutableList()
                }
                else -> {}
            }
            // Saves even when the id was not found, in which case the lists are unchanged.
            saveCurrentQueueState()
        } catch (e: Exception) {
            Timber.e(e)
        }
        // The snackbar and the rebuild need both a match and updateMediaItems; addToAudioQueue and
        // addToAudioQueueFromPlaylist switch them off this way.
        if (index >= 0 && updateMediaItems) {
            if (showSnackBar) {
                HomeEventListener.dispatch(
                    HomeEvent.ShowSnackBar(
                        type = SnackBarType.Audio,
                        text = ZeitApplication.instance.resources.getString(R.string.snack_bar_audio_queue_removed),
                        actionText = ZeitApplication.instance.resources.getString(R.string.snack_bar_action_undo),
                        drawable = R.drawable.ic_audio_queue_remove,
                        action = {
                            result?.let {
                                // index and result are captured when the snackbar is built, so
                                // undo restores the position found at removal time.
                                addToAudioQueueOnIndex(index, it)
                                onItemRestoredToQueue?.invoke()
                            }
                        },
                    ),
                )
            }
            resetMediaItems()
        }
        return index to result
    }

    /**
     * A copy of the list is taken before clearing so the undo action can restore it in memory and
     * rebuild the media items. Only clearing the queue is saved to preferences.
     */
    fun clearList(
        audioSectionType: AudioSectionType,
        showSnackBar: Boolean = true,
    ) {
        var action: () -> Unit = {}
        if (audioSectionType == AudioSectionType.AudioQueue) {
            val list = audioQueue.value.orEmpty().toMutableList()
            action = {
                audioQueue.value = list
                resetMediaItems()
            }
            audioQueue.value = mutableListOf()
            saveCurrentQueueState()
        } else if (audioSectionType == AudioSectionType.Playlist) {
            val list = playlist.value.orEmpty().toMutableList()
            action = {
                playlist.value = list
                resetMediaItems()
            }
            playlist.value = mutableListOf()
        }
        if (showSnackBar) {
            HomeEventListener.dispatch(
                HomeEvent.ShowSnackBar(
                    type = SnackBarType.Audio,
                    text = ZeitApplication.instance.resources.getString(R.string.snack_bar_audio_queue_emptied),
                    actionText = ZeitApplication.instance.resources.getString(R.string.snack_bar_action_undo),
                    drawable = R.drawable.ic_delete,
                    action = action,
                ),
            )
        }
        resetMediaItems()
        // Tracking is sent whether or not a snackbar was shown, and any section type other than
        // AudioQueue is reported as a playlist delete.
        audioManagerTracker.trackAudioplayerInteraction(
            actionName = if (audioSectionType == AudioSectionType.AudioQueue) "queue_delete" else "playlist_delete",
            interactionMethod = "gesture",
        )
    }

    /**
     * Removes the item from whichever list holds it, playlist first, and appends it to the queue.
     * By default the removal is silent, and addToAudioQueue does the rebuild and shows its own
     * snackbar.
     */
    fun addToAudioQueueFromPlaylist(
        id: String,
        updateMediaItems: Boolean = false,
    ) {
        val (index, item) = removeAudioItem(id, updateMediaItems)
        if (index >= 0) {
            item?.let {
                addToAudioQueue(it)
            }
        }
    }

    /**
     * An id that is not found gives -1 and therefore false.
     */
    fun isFirstInAudioQueue(id: String) = getAudioQueueItems().map { it.id }.indexOf(id) == 0

    /**
     * Compares the id's position with the last index of the queue.
     */
    fun isLastInAudioQueue(id: String) =
        getAudioQueueItems().map { it.id }.indexOf(id) == getAudioQueueItems().size - 1

    /**
     * Only index > 0 moves anything: 0 is already first, and -1 means the id is absent. The posted
     * move runs after this resetMediaItems and rebuilds the media items again itself.
     */
    fun addToBeginningOfAudioQueue(id: String) {
        val index = getAudioQueueItems().map { it.id }.indexOf(id)
        if (index > 0) {
            moveItem(index, 0, AudioSectionType.AudioQueue)
        }
        resetMediaItems()
    }

    /**
     * lastIndex > 0 needs at least two items. An item that is already last is moved onto its own
     * position, which leaves the order unchanged.
     */
    fun addToEndOfAudioQueue(id: String) {
        val fromIndex = getAudioQueueItems().map { it.id }.indexOf(id)
        val lastIndex = getAudioQueueItems().size - 1
        if (fromIndex >= 0 && lastIndex > 0) {
            moveItem(fromIndex, lastIndex, AudioSectionType.AudioQueue)
        }
        resetMediaItems()
    }

    /**
     * Splits a flat list back into queue and playlist by section type and keeps the order within
     * each section. Entries with any other section type are dropped.
     */
    fun syncList(newList: List<AudioItemType.AudioItem>) {
        val audioQueue =
            newList
                .filter { it.audioSectionType == AudioSectionType.AudioQueue }
                .map { it.teaser }
                .let { items ->
                    ArrayList<AudioPlaylistTeaserViewState>().apply {
                        addAll(items)
                    }
                }

        val playlist =
            newList
                .filter { it.audioSectionType == AudioSectionType.Playlist }
                .map { it.teaser }
                .let { items ->
                    ArrayList<AudioPlaylistTeaserViewState>().apply {
                        addAll(items)
                    }
                }
        this.audioQueue.value = audioQueue
        this.playlist.value = playlist
        resetMediaItems()
    }

    /**
     * Every downloaded audio whose uuid is in the saved queue goes into the queue; every other
     * download goes into the playlist. Both lists follow the order of the downloads, not the saved
     * queue order.
     */
    fun loadOfflineQueueAndPlaylist(uuid: String? = null) {
        applicationCoroutineScope.launch(Dispatchers.IO) {
            try {
                val downloadedAudios = audioDownloadManager.getAllDownloadedAudios()
                val savedQueue = AudioPreferences.retrievePlayerQueue(context)
                val queueUuids = savedQueue.map { it.audioState.audioUuid }.toSet()

                val queueItems = mutableListOf<AudioPlaylistTeaserViewState>()
                val playlistItems = mutableListOf<AudioPlaylistTeaserViewState>()

                downloadedAudios.forEach { entity ->
                    val audioTeaser =
                        entity.toBaseAudioTeaserViewState().toAudioPlaylistTeaserViewState()
                    if (queueUuids.contains(entity.audioUuid)) {
                        // Item is in the saved queue
                        audioTeaser.currentSourceType = "warteschlange"
                        queueItems.add(audioTeaser)
                    } else {
                        // Item is not in queue - add to playlist
                        audioTeaser.currentSourceType = "Downloaded"
                        playlistItems.add(audioTeaser)
                    }
                }

                // The LiveData values are set on the main thread, so the results are published
                // after switching to the main dispatcher.
                withContext(Dispatchers.Main) {
                    val allItems = queueItems + playlistItems

                    // The selected item and everything before it in the combined order are
                    // dropped, and the rest is split again by source type marker. Example: queue
                    // [Q1, Q2] and playlist [P1, P2] with uuid Q2 gives index 1, keeps [P1, P2],
                    // and leaves the queue empty.
                    if (uuid != null) {
                        val selectedItemIndex =
                            allItems.indexOfFirst { item ->
                                item.audioState.audioUuid == uuid
                            }
                        if (selectedItemIndex >= 0) {
                            Timber.d("📱 Found selected item at position $selectedItemIndex, truncating queue")
                            val truncatedItems = allItems.drop(selectedItemIndex + 1)
                            val truncatedQueue =
                                truncatedItems.filter { it.currentSourceType == "warteschlange" }
                            val truncatedList =
                                truncatedItems.filter { it.currentSourceType == "Downloaded" }

                            audioQueue.value = truncatedQueue
                            playlist.value = truncatedList
                            Timber.d(
                                "📱 Truncated to ${truncatedQueue.size} queue items and ${truncatedList.size} playlist items",
                            )
                        } else {
                            // An unknown uuid falls back to the full lists, as if no uuid had been
                            // given.
                            Timber.d("📱 Selected item not found, using all items")
                            audioQueue.value = queueItems
                            playlist.value = playlistItems
                        }
                    } else {
                        audioQueue.value = queueItems
                        playlist.value = playlistItems
                    }

                    resetMediaItems()
                    Timber.d(
                        "📱 Loaded ${audioQueue.value?.size ?: 0} offline queue items and ${playlist.value?.size ?: 0} offline playlist items",
                    )
                }
            } catch (e: Exception) {
                // The try block wraps the main-thread block too, so errors while publishing are
                // logged here as well.
                Timber.e(e, "Error loading offline queue and playlist")
            }
        }
    }

    /**
     * Replaces the player's whole media list, with each item's URL coming from getPlayableAudioUrl
     * for the current user service. A single change therefore rebuilds every item.
     */
    fun resetMediaItems() {
        val combinedItems = getCombinedItems()
        val mediaItems =
            combinedItems.map { item ->
                val uri = getPlayableAudioUrl(item.audioState, userService)
                MediaItemHelper.createMediaItem(item, uri)
            }
        onResetMediaItems(mediaItems)
    }

    /**
     * Matches by playable URL rather than id and removes every item with that URL from both lists.
     * It returns whether any item matched, and it neither rebuilds the media items nor saves.
     */
    fun findAndRemoveFromCombinedItems(newAudioPlayerUri: String): Boolean {
        val combinedItems = getCombinedItems()
        val item =
            combinedItems.firstOrNull { combinedItem ->
                getPlayableAudioUrl(combinedItem.audioState, userService) == newAudioPlayerUri
            }
        return if (item != null) {
            // Remove from audioQueue if present
            audioQueue.value =
                audioQueue.value?.filter { queueItem ->
                    getPlayableAudioUrl(queueItem.audioState, userService) != newAudioPlayerUri
                }
            // Remove from playlist if present
            playlist.value =
                playlist.value?.filter { playlistItem ->
                    getPlayableAudioUrl(playlistItem.audioState, userService) != newAudioPlayerUri
                }
            true
        } else {
            false
        }
    }

    companion object {
        const val DOWNLOADED_LIST = "downloaded_list"
    }
}
