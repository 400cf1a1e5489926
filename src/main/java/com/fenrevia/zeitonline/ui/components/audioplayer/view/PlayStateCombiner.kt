/*
 * Maps a paused flag and a time state to a play state: replay only when not paused, the
 * remaining-time text contains "00:00" and the combined queue is empty; otherwise the string
 * "pause" or "play".
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.compose.PlaybackState
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

internal class PlayStateCombiner(
    private val view: AudioPlayerBigView
) {

    suspend operator fun invoke(isPaused: Boolean, playerTimeState: PlayerTimeState): Any {
        val queueIsEmpty = view.audioPlayer.audioQueueController.getCombinedItems().isEmpty()
        val isEndOfAudio = playerTimeState.remainingTime.contains("00:00")

        return when {
            !isPaused && isEndOfAudio && queueIsEmpty -> PlaybackState.REPLAY
            isPaused -> "pause"
            else -> "play"
        }
    }
}
