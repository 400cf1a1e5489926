/*
 * A no-argument callback that passes a seeking event to handlePlayEvent, then, only if the event
 * carries progress, jumps the player to it as a relative position; any Throwable is logged, not
 * rethrown.
 */
package com.fenrevia.zeitonline.shared.web

import timber.log.Timber

internal class HandleSeekingEventCallback(
    private val event: PageEvent,
    private val webInterface: WebInterface
) : () -> Unit {

    override fun invoke() {
        try {
            val progress = event.progress
            webInterface.handlePlayEvent(event)
            if (progress != null) {
                val relativePosition = progress.toFloat()
                webInterface.audioPlayer.jumpToRelativePosition(relativePosition)
            }
        } catch (e: Throwable) {
            Timber.e(e, "could not find progress attribute for seeking event")
        }
    }
}
