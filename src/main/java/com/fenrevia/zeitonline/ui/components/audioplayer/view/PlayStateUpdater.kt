/*
 * Applies a combined play state to the view's play button; replay shows the replay icon, and any
 * value other than the three known ones is ignored.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.compose.PlaybackState

internal class PlayStateUpdater(
    private val view: AudioPlayerBigView
) {

    suspend operator fun invoke(state: Any?) {
        when (state) {
            PlaybackState.REPLAY -> view.updateUIToReplay()
            "pause" -> view.updateUIToPlay()
            "play" -> view.updateUIToPause()
        }
    }
}
