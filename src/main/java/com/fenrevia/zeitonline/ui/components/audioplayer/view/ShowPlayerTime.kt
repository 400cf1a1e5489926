package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

/**
 * Updates the UI with the current playback time and remaining time.
 *
 * This function takes a [PlayerTimeState] object, which holds the current playback position
 * and the remaining duration of the audio track, and updates the corresponding text views
 * in the audio player UI.
 *
 * @param state The [PlayerTimeState] containing current time and remaining time information.
 */
internal fun AudioPlayerBigView.showPlayerTime(state: PlayerTimeState) {
    audioPlayerCurrentTime.text = state.currentTimeString
    // Shown unchanged here, while the end-of-episode label drops its first character.
    audioPlayerTimeLeft.text = state.remainingTime
}
