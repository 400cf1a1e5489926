/*
 * Replay handler that sets the local playback state to PLAY and calls nothing else.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.runtime.MutableState

internal class ReplayClick(
    private val localPlaybackState: MutableState<PlaybackState?>
) : (() -> Unit) {
    override fun invoke() {
        localPlaybackState.value = PlaybackState.PLAY
    }
}
