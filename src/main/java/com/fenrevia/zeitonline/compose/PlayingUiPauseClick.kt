/*
 * Click handler object that calls onPause once per invocation.
 */
package com.fenrevia.zeitonline.compose

/**
 * Pauses the playing.
 */
internal class PlayingUiPauseClick(
    private val onPause: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onPause()
    }
}
