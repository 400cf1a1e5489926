/*
 * Routes play and pause clicks from audio teasers to the shared AudioPlayer, choosing between
 * toggling the loaded item, taking an item out of the play queue, or loading a new one, and
 * reports each handled click to the tracker. playAndUpdateQueue works on the queue and dispatches
 * a global player event, while performPlayPauseClick hands new audio to an AudioPlayerViewModel
 * together with the page's filter state. It also builds the playback-speed popup, which stores the
 * chosen speed in AudioPreferences, applies it to the player and updates the speed button. Being a
 * singleton, one instance and one audioPlayer serve every caller.
 */
package com.fenrevia.zeitonline.util.audio

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.AllTeaserListsEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.AudioPlaylistTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.AudioTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.FilterTrackingManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioUtil @Inject constructor(
    val audioPlayer: AudioPlayer,
    private val filterTrackingManager: FilterTrackingManager
) {

    /**
     * String labels for the places audio is shown; nothing in this class reads them.
     */
    object AudioViewTypes {
        const val TEASER = "teaser"
        const val BIG_PLAYER = "big_audio_player"
        const val PLAYLIST_REGION = "playlist_region"
        const val PLAYLIST_REGION_COVER = "playlist_region_cover"
        const val PLAYLIST_ITEM = "playlist_item"
    }

    fun playAndUpdateQueue(
        audioTeaserViewState: AudioTeaserViewState,
    ) {
        // A teaser with a null id is ignored entirely, tracking included.
        audioTeaserViewState.id?.let {
            // Compared with the player's current view state id: a click on the item already loaded
            // only toggles playback.
            if (it == audioPlayer.viewState.value?.id) {
                togglePlayPause()
            } else {
                // The returned pair is read as an index, non-negative when the item was found in
                // the queue, plus the removed entry, which may be null.
                val result = audioPlayer.audioQueueController
                    .removeAudioItem(audioTeaserViewState.id, false, false)
                if (result.first >= 0) {
                    // Raised only on the queue path, not when a new item is dispatched.
                    audioPlayer.shouldScrollTop.value = true
                    // found and removed from queue, play from queue, if available
                    result.second?.let {
                        // toAudioPlayerViewState may return null, in which case no playback
                        // starts.
                        it.toAudioPlayerViewState()?.apply {
                            audioPlayer.updatePlayerAsync(
                                playerViewState = this,
                                startPlayer = true,
                                fromQueue = true,
                            )
                        }
                    }
                } else {
                    // not found, play this
                    AudioPlayerEventListener.dispatch(
                        AudioPlayerEvent.UpdatePlayerEvent(
                            audioTeaserViewState = audioTeaserViewState
                        )
                    )
                }
            }
            // Tracking runs for every non-null id, whichever branch was taken.
            trackArticle(audioTeaserViewState)
        }

    }

    private fun togglePlayPause() {
        // Reads the player's current isPlaying value, so the click flips whatever state the player
        // reports at that moment.
        if (audioPlayer.isPlaying.value) {
            audioPlayer.pause()
        } else {
            audioPlayer.resume()
        }
    }

    /**
     * Matches on playContentId, whereas playAndUpdateQueue compares against the view state id.
     */
    private fun isThisViewPlaying(audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) =
        audioPlayer.playContentId == audioTeaserViewState.id

    suspend fun performPlayPauseClick(
        audioTeaserViewState: BaseAudioTeaserViewState?,
        view: View,
        audioPlayerViewModel: AudioPlayerViewModel?,
        centerPageId: String? = null
    ) {
        // The click sound plays even when the teaser state is null and nothing else happens.
        view.makeSound()

        audioTeaserViewState?.let {
            // Toggling requires a mediaController; without one, even the current item goes through
            // the view model.
            if (audioPlayer.mediaController != null && isThisViewPlaying(audioTeaserViewState)) {
                // If the same audio is currently playing, toggle play/pause or replay
                if (view.tag == "replay") {
                    audioPlayer.mediaController?.seekTo(0) // Replay from beginning
                } else {
                    togglePlayPause()
                }
            } else {
                // If a different audio is playing or no audio is playing
                // Get the filter state if centerPageId is provided
                val filterState = centerPageId?.let { filterTrackingManager.getFilterState(it) }

                // Update the player with the new audio
                audioPlayerViewModel?.updateAudioPlayer(
                    state = audioTeaserViewState.toAudioTeaserViewState(),
                    view.tag == "replay",
                    centerPageId,
                    filterState
                )
            }
            // Tracked on both branches, but only for a non-null teaser state.
            trackArticle(audioTeaserViewState)
        }
    }

    private fun trackArticle(audioTeaserViewState: BaseAudioTeaserViewState) {
        audioPlayer.audioManagerTracker.trackTeaserClick(
            audioTeaserViewState.snowplowTeaserData,
            audioTeaserViewState.snowplowPageData
        )
    }

    /**
     * The audioPlayer parameter shadows the injected property, so the speed is applied to
     * whichever player is passed in.
     */
    fun showOverflowSpeedMenu(
        context: Context,
        anchor: View,
        resources: Resources,
        audioPlayer: AudioPlayer,
        audioPlayerSpeedButton: TextView
    ) {
        val popupMenu = PopupMenu(context, anchor, Gravity.TOP)
        // Entries are added in this order, slowest to fastest; each resource's text is shown with
        // "x" appended and is also parsed as the speed value.
        val sortedEntries = listOf(
            R.string.slowest,
            R.string.slow,
            R.string.normal,
            R.string.fast,
            R.string.faster,
            R.string.fastest
        )
        sortedEntries.forEach { speed ->
            popupMenu.menu.add(resources.getString(speed) + "x").setOnMenuItemClickListener {
                // The raw text is stored, so getAudioSpeed later returns exactly what the menu
                // showed.
                val speedString = resources.getString(speed)
                AudioPreferences.setAudioSpeed(context, speedString)
                // Text that does not parse plays at 1.0, while the stored preference keeps the raw
                // text.
                audioPlayer.changeSpeed((speedString.toFloatOrNull() ?: 1.0f))
                audioPlayerSpeedButton.text =
                    resources.getString(R.string.audio_speed_display, speedString)
                // Notifies every teaser list that a speed was chosen.
                AllTeaserListsEventListener.send(
                    TeaserListEvent.AudioSpeedClickEvent(
                        true
                    )
                )
                // Returning true marks the click as handled.
                true
            }
        }
        popupMenu.show()
    }

}
