/*
 * Pushes each player time tick to the web player as a timeupdate, or as ended once isLastSecond
 * reports the final second. Emissions are dropped while there is no audio view state, and update
 * failures are logged rather than thrown from emit.
 */
package com.fenrevia.zeitonline.shared.web

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class ObserveTimeUpdateCollector(
    private val webInterface: WebInterface
) : FlowCollector<PlayerTimeState> {

    override suspend fun emit(playerTimeState: PlayerTimeState) {
        val audioState = webInterface.audioPlayer.viewState.value ?: return

        val state = if (webInterface.isLastSecond(playerTimeState)) "ended" else "timeupdate"
        // Player times are in milliseconds, the web player expects seconds
        val currentTime = playerTimeState.currentTime / 1000f
        val duration = playerTimeState.duration / 1000f

        try {
            // Prefers the player's current track over the view state's audio link, falling back
            // only when currentTrack is null.
            webInterface.updateWebPlayer(
                type = state,
                url = webInterface.audioPlayer.currentTrack ?: audioState.audioLink,
                paused = !webInterface.audioPlayer.isPlaying.value,
                currentTime = currentTime,
                duration = duration,
                playlist = webInterface.audioPlayer.playlistManager.playlistState
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to update web player: ${e.message}")
        }
    }
}
