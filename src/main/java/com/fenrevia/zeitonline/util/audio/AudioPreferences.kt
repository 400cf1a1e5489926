/*
 * Persists audio player settings and session state in one private SharedPreferences file, storing
 * plain values directly and complex view states as Gson JSON strings. Each setter writes through
 * the androidx edit block, which applies the change in the background, and each getter reads the
 * same key back, falling back to a default, null or an empty list when nothing is stored. Saving a
 * player view state also raises a load-on-start flag, which stays set until resetLoadPlayerOnStart
 * clears it. The download queue is converted to AudioPlaylistTeaserViewState on save and read back
 * as that same type, so writing and reading agree on one JSON shape.
 */
package com.fenrevia.zeitonline.util.audio

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrevia.zeitonline.ui.components.audioplayer.PlaylistState
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.AudioPlaylistTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import timber.log.Timber

object AudioPreferences {

    private const val AUDIO_PLAYBACK_SPEED = "audioPlayBackSpeed"
    private const val IS_BIG_AUDIO_PLAYER_ACTIVE = "isBigPlayerActive"

    private const val AUDIO_PLAYER_VIEW_STATE = "playerViewState"
    private const val AUDIO_PLAYER_SHOULD_LOAD_ON_START = "shouldLoadOnStart"
    private const val AUDIO_PLAYER_QUEUE_ITEMS = "audioQueueItems"
    private const val AUDIO_PLAYER_PLAYLIST_STATE = "playlistState"
    private const val AUDIO_PLAYER_PLAYLIST_ITEMS = "playlistItems"
    private const val DOWNLOAD_QUEUE_ITEMS = "downloadQueueItems"

    /**
     * Created on first use and shared by every serialize and deserialize call in this object.
     */
    private val gson: Gson by lazy { Gson() }

    private fun getPreferences(context: Context): SharedPreferences {
        // Every accessor reopens this one named file, and every key above lives in it, so renaming
        // it would leave previously stored values unread.
        return context.getSharedPreferences("audioPlayerPreferences", Context.MODE_PRIVATE)
    }

    fun setBigPlayerActive(context: Context, expanded: Boolean) {
        getPreferences(context).edit {
            putBoolean(IS_BIG_AUDIO_PLAYER_ACTIVE, expanded)
        }
    }

    fun isBigPlayerActive(context: Context): Boolean {
        return getPreferences(context).getBoolean(IS_BIG_AUDIO_PLAYER_ACTIVE, false)
    }

    fun getAudioSpeed(context: Context): String {
        // Speed is kept as text and parsed by callers; a missing key yields "1.0", and the elvis
        // covers the nullable platform return.
        return getPreferences(context).getString(AUDIO_PLAYBACK_SPEED, "1.0") ?: "1.0"
    }

    /**
     * Passing null to putString removes the key, so a later getAudioSpeed falls back to "1.0".
     */
    fun setAudioSpeed(context: Context, speed: String?) {
        getPreferences(context).edit {
            putString(AUDIO_PLAYBACK_SPEED, speed)
        }
    }

    fun saveAudioPlayerData(context: Context, playerViewState: AudioPlayerViewState?) {
        getPreferences(context).edit {
            // A null state is written as the JSON literal null, which retrievePlayerState reads
            // back as null.
            putString(AUDIO_PLAYER_VIEW_STATE, gson.toJson(playerViewState))
            // Written in the same edit as the state, so the flag is raised only together with a
            // stored state.
            putBoolean(AUDIO_PLAYER_SHOULD_LOAD_ON_START, true)
        }
    }

    /**
     * Queue and playlist are written in one edit, each as a JSON array under its own key.
     */
    fun saveAudioQueue(context: Context, audioQueueItems: List<AudioPlaylistTeaserViewState>, playlistItems: List<AudioPlaylistTeaserViewState>) {
        getPreferences(context).edit {
            putString(AUDIO_PLAYER_QUEUE_ITEMS, gson.toJson(audioQueueItems))
            putString(AUDIO_PLAYER_PLAYLIST_ITEMS, gson.toJson(playlistItems))
        }
    }

    fun savePlaylistState(context: Context, playlistState: PlaylistState) {
        getPreferences(context).edit {
            putString(AUDIO_PLAYER_PLAYLIST_STATE, gson.toJson(playlistState))
        }
    }

    fun retrievePlayerState(context: Context): AudioPlayerViewState? {
        val state = getPreferences(context).getString(AUDIO_PLAYER_VIEW_STATE, null)
        return if (state != null) {
            // Gson builds the object from the stored JSON; an exception from malformed JSON is not
            // caught here and reaches the caller.
            gson.fromJson(state, object : TypeToken<AudioPlayerViewState>() {}.type)
        } else {
            null
        }
    }

    fun retrievePlayerQueue(context: Context): List<AudioPlaylistTeaserViewState> {
        val queue = getPreferences(context).getString(AUDIO_PLAYER_QUEUE_ITEMS, null)
        return if (queue != null) {
            // fromJson returns null for the JSON literal null, and the elvis turns that into an
            // empty list; malformed JSON still throws.
            gson.fromJson<List<AudioPlaylistTeaserViewState>>(queue, object : TypeToken<List<AudioPlaylistTeaserViewState>>() {}.type)
                ?: mutableListOf()
        } else {
            mutableListOf()
        }
    }

    fun retrievePlayerPlaylist(context: Context): List<AudioPlaylistTeaserViewState> {
        // Reads the playlist key that saveAudioQueue writes in the same edit as the queue.
        val queue = getPreferences(context).getString(AUDIO_PLAYER_PLAYLIST_ITEMS, null)
        return if (queue != null) {
            gson.fromJson<List<AudioPlaylistTeaserViewState>>(queue, object : TypeToken<List<AudioPlaylistTeaserViewState>>() {}.type)
                ?: mutableListOf()
        } else {
            mutableListOf()
        }
    }

    fun retrievePlaylistState(context: Context): PlaylistState? {
        val state = getPreferences(context).getString(AUDIO_PLAYER_PLAYLIST_STATE, null)
        return if (state != null) {
            gson.fromJson(state, object : TypeToken<PlaylistState>() {}.type)
        } else {
            null
        }
    }

    /**
     * True once saveAudioPlayerData has run and until resetLoadPlayerOnStart writes false; false
     * when neither has run.
     */
    fun shouldLoadPlayerOnStart(context: Context): Boolean {
        return getPreferences(context).getBoolean(AUDIO_PLAYER_SHOULD_LOAD_ON_START, false)
    }

    fun resetLoadPlayerOnStart(context: Context) {
        getPreferences(context).edit {
            putBoolean(AUDIO_PLAYER_SHOULD_LOAD_ON_START, false)
        }
    }

    /**
     * Items are converted one at a time, and a failed conversion is logged and dropped, so three
     * items with one failure store a two-element array.
     */
    fun saveDownloadQueue(context: Context, downloadQueueItems: List<BaseAudioTeaserViewState>) {
        try {
            // Items that cannot be converted are skipped
            val compatibleItems = downloadQueueItems.mapNotNull { item ->
                try {
                    item.toAudioPlaylistTeaserViewState()
                } catch (e: Exception) {
                    Timber.e(e, "Failed to convert item to AudioPlaylistTeaserViewState - audioUuid: ${item.audioState?.audioUuid}")
                    null
                }
            }

            val serialized = gson.toJson(compatibleItems)
            getPreferences(context).edit {
                putString(DOWNLOAD_QUEUE_ITEMS, serialized)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to save download queue: ${e.message}")
            // Failures outside the per-item conversion, such as serialization, are logged and then
            // rethrown, so the caller still sees them.
            throw e
        }
    }

    fun retrieveDownloadQueue(context: Context): List<BaseAudioTeaserViewState> {
        val serialized = getPreferences(context).getString(DOWNLOAD_QUEUE_ITEMS, null)
        if (serialized == null) {
            return mutableListOf()
        }
        return try {
            // The JSON is read as AudioPlaylistTeaserViewState, the type saveDownloadQueue
            // converted to, and returned as the base type; a null result becomes an empty list.
            val deserialized: List<BaseAudioTeaserViewState> = gson.fromJson<List<AudioPlaylistTeaserViewState>>(
                serialized,
                object : TypeToken<List<AudioPlaylistTeaserViewState>>() {}.type
            ) ?: emptyList()
            deserialized
        } catch (e: Exception) {
            // Unlike the other readers, a parse failure here is swallowed and yields an empty
            // list.
            Timber.e(e, "Failed to deserialize download queue: ${e.message}")
            mutableListOf()
        }
    }

}
