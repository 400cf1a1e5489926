/*
 * Keeps one mutable PlaylistState recording where the current audio queue came from, fetches that
 * source's audio teasers and hands them to AudioQueueController. Fetching runs on coroutineScope
 * with Dispatchers.Default, while queue loading and first-item callbacks run on Dispatchers.Main.
 * Loads write the state to AudioPreferences, and loadSavedState restores it.
 * checkForPlaylistChanges compares an incoming PlaylistData with the stored source and starts a
 * fetch only when they differ.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.playlist

import android.content.Context

import com.fenrevia.zeitonline.ui.components.audioplayer.PlaylistState
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioQueueController
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.util.audio.AudioPreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Manager class for handling playlist-related operations
 */
class PlaylistManager(
    private val getTeasers: GetCenterPageTeaser,
    private val audioQueueController: AudioQueueController,
    private val coroutineScope: CoroutineScope,
    private val context: Context
) {
    /**
     * Mutated in place and never replaced, so the object returned by playlistState keeps
     * reflecting later changes.
     */
    private var _playlistState: PlaylistState = PlaylistState()
    val playlistState get() = _playlistState

    fun checkForPlaylistChanges(
        playlistData: PlaylistData,
        shouldCheckForChanges: Boolean,
        currentlyPlayingId: String? = null
    ): Boolean {
        if (!shouldCheckForChanges) return false

        // hasSourceChanged also writes the new source into the state before the fetch starts, so a
        // second call with the same data returns false.
        val earlySourceChange = hasSourceChanged(playlistData)

        if (earlySourceChange) {
            // The fetch is asynchronous, so true means a reload was started, not that the queue is
            // already loaded.
            fetchPlaylist(playlistData, currentlyPlayingId)
            return true
        }
        return false
    }

    fun fetchPlaylist(
        playlistData: PlaylistData,
        currentlyPlayingId: String? = null
    ) {
        coroutineScope.launch(Dispatchers.Default) {
            try {
                // Prefers url here, while hasSourceChanged prefers source: with source "a" and url
                // "b", "a" is compared but "b" is fetched.
                val source = playlistData.url ?: playlistData.source
                if (source.isNullOrEmpty()) return@launch

                // getPlaylistTeasers also sets title, listUrl and type on the state and saves it.
                var newPlaylist: List<TeaserViewState.AudioPlaylistTeaserViewState> = getPlaylistTeasers(source)

                _playlistState.cpSource = playlistData.source
                _playlistState.remoteCpUrl = playlistData.url
                _playlistState.filterState = null

                // Drops every teaser with the playing id, so [x, y, z] with id y is queued as [x,
                // z].
                currentlyPlayingId?.let { id ->
                    newPlaylist = newPlaylist.filter { it.id != id }
                }

                // loadPlaylist is switched onto the main thread, while the fetch before it runs in
                // the background.
                withContext(Dispatchers.Main) {
                    audioQueueController.loadPlaylist(newPlaylist)
                }

                saveCurrentPlaylistState()

            } catch (e: Exception) {
                Timber.e(e, "Error fetching playlist")
                // Forget the source so a later check sees it as changed and loads it again.
                _playlistState.cpSource = null
                _playlistState.remoteCpUrl = null
            }
        }
    }

    fun fetchPlaylistAndLoadFirstItem(
        source: String,
        filterState: TeaserFilterState? = null,
        title: String?,
        onFirstItemReady: (suspend (TeaserViewState.AudioPlaylistTeaserViewState) -> Unit)
    ) {
        coroutineScope.launch(Dispatchers.Default) {
            try {
                val playlist = getPlaylistTeasers(source)

                // An empty playlist makes removeAt throw; the catch below logs it, and neither the
                // callback nor loadPlaylist runs.
                val firstItem = playlist.removeAt(0)
                firstItem.apply {
                    this.playList = PlaylistData(url = null, source = source, teaservalues = null)
                    this.currentSourceType = title
                }

                _playlistState.cpSource = source
                _playlistState.filterState = filterState

                // The first item is handed over and its callback awaited before the remaining
                // items are queued.
                withContext(Dispatchers.Main) {
                    onFirstItemReady(firstItem)
                    audioQueueController.loadPlaylist(playlist)
                }

                saveCurrentPlaylistState()

            } catch (e: Exception) {
                Timber.e(e, "Error fetching playlist and loading first item")
            }
        }
    }

    /**
     * Items are taken as given without fetching; everything except the final handoff runs on the
     * caller's thread.
     */
    fun loadFilteredPlaylist(
        playlistItems: List<TeaserViewState.AudioPlaylistTeaserViewState>,
        source: String,
        filterState: TeaserFilterState? = null,
        title: String?,
        onFirstItemReady: (suspend (TeaserViewState.AudioPlaylistTeaserViewState) -> Unit)
    ) {
        try {
            // An empty list returns before any state is changed.
            if (playlistItems.isEmpty()) return

            // Copy the list so the first item can be taken off it
            val finalList = playlistItems.toMutableList()

            // Get first item to play immediately
            val firstItem = finalList.removeAt(0).apply {
                this.playList = PlaylistData(url = null, source = source, teaservalues = null)
                this.currentSourceType = title
            }

            // Store source and filter state for later reference
            _playlistState.cpSource = source
            _playlistState.filterState = filterState
            if (title != null) {
                _playlistState.title = title
            }

            // Also make sure each item in the playlist has the right source type
            finalList.forEach {
                // A null title clears each item's source type, although the stored title is kept.
                it.currentSourceType = title
            }

            // Now run the actual playlist loading on the main thread
            coroutineScope.launch(Dispatchers.Main) {
                onFirstItemReady(firstItem)
                audioQueueController.loadPlaylist(finalList)
            }

            // Save the playlist state
            saveCurrentPlaylistState()

        } catch (e: Exception) {
            Timber.e(e, "Error loading filtered playlist")
        }
    }

    /**
     * Source wins over url on both sides: stored remoteCpUrl "u" matches incoming url "u" only
     * when neither side has a source set.
     */
    private fun hasSourceChanged(playlistData: PlaylistData): Boolean {
        val newSource = playlistData.source ?: playlistData.url
        val currentSource = _playlistState.cpSource ?: _playlistState.remoteCpUrl

        val sourceChanged = newSource != currentSource

        if (sourceChanged) {
            // On a change, the filter is dropped, because it belonged to the previous source.
            _playlistState.cpSource = newSource
            _playlistState.filterState = null
        }

        return sourceChanged
    }

    private suspend fun getPlaylistTeasers(source: String): MutableList<TeaserViewState.AudioPlaylistTeaserViewState> {
        val audioTeasers = mutableListOf<TeaserViewState.AudioPlaylistTeaserViewState>()

        val page = getTeasers.executeForAudioPlaylist(source)

        // Falls back to pagetitle when metadata or its title is missing.
        _playlistState.title = page.metadata?.title ?: page.pagetitle
        _playlistState.listUrl = page.listUrl
        _playlistState.type = page.metadata?.type

        // Only playlist teasers and base audio teasers are kept, the latter after conversion;
        // every other kind is dropped.
        page.teaserList.forEach { teaser ->
            when (teaser) {
                is TeaserViewState.AudioPlaylistTeaserViewState -> {
                    teaser.apply {
                        playList = PlaylistData(url = null, source = source, teaservalues = null)
                        // Uses the title stored just above, so every item is tagged with this
                        // page's title.
                        currentSourceType = _playlistState.title
                    }
                    audioTeasers.add(teaser)
                }
                is TeaserViewState.BaseAudioTeaserViewState -> {
                    val audioTeaser = teaser.toAudioPlaylistTeaserViewState().apply {
                        playList = PlaylistData(url = null, source = source, teaservalues = null)
                        currentSourceType = _playlistState.title
                    }
                    audioTeasers.add(audioTeaser)
                }
                else -> {}
            }
        }

        // Persists the page metadata before returning, even if the caller fails later.
        saveCurrentPlaylistState()

        return audioTeasers
    }

    fun saveCurrentPlaylistState() {
        AudioPreferences.savePlaylistState(context, _playlistState)
    }

    fun loadSavedState() {
        // A null saved state sets every listed field to null.
        AudioPreferences.retrievePlaylistState(context).let { state ->
            _playlistState.cpSource = state?.cpSource
            _playlistState.remoteCpUrl = state?.remoteCpUrl
            _playlistState.listUrl = state?.listUrl
            _playlistState.title = state?.title
            _playlistState.type = state?.type
            _playlistState.filterState = state?.filterState
        }
    }

    fun reset() {
        // Saving right after reset overwrites the persisted copy, so a later loadSavedState does
        // not bring the old playlist back.
        _playlistState.reset()
        saveCurrentPlaylistState()
    }

    fun getCurrentSource(): String? {
        // Same precedence as hasSourceChanged: cpSource first, then remoteCpUrl.
        return _playlistState.cpSource ?: _playlistState.remoteCpUrl
    }

    /**
     * Does not persist; the change reaches AudioPreferences only on the next save. A null title
     * keeps the existing one.
     */
    fun setPlaylistSourceAndTitle(source: String, title: String?) {
        _playlistState.cpSource = source
        if (title != null) {
            _playlistState.title = title
        }
    }
}
