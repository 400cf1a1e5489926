package com.fenrevia.zeitonline.compose

import androidx.compose.runtime.MutableState

/**
 * Sets the local playback state to PLAY and starts the playing.
 */
internal class PlayClick(
    private val onPlay: () -> Unit,
    private val localPlaybackState: MutableState<PlaybackState?>
) : (() -> Unit) {
    /**
     * Local state becomes PLAY before onPlay runs.
     */
    override fun invoke() {
        localPlaybackState.value = PlaybackState.PLAY
        onPlay()
    }
}
