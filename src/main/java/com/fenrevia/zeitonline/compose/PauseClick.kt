/*
 * Click handler object that forwards each invocation to onPause.
 */
package com.fenrevia.zeitonline.compose

/**
 * Pauses the playing.
 */
internal class PauseClick(
    private val onPause: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onPause()
    }
}
