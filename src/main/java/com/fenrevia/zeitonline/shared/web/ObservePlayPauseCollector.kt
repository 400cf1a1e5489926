/*
 * Mirrors native play and pause changes into the web player. Without a current audio view state
 * the web player is stopped; otherwise it gets the type, audio link, paused flag, playlist, and
 * times converted from milliseconds to seconds, e.g. 90500 becomes 90.5.
 */
package com.fenrevia.zeitonline.shared.web

import kotlinx.coroutines.flow.FlowCollector

class ObservePlayPauseCollector(
    private val webInterface: WebInterface
) : FlowCollector<Boolean> {

    override suspend fun emit(isPlaying: Boolean) {
        val audioState = webInterface.audioPlayer.viewState.value
        if (audioState == null) {
            webInterface.stopWebPlayer()
            return
        }

        webInterface.updateWebPlayer(
            type = if (isPlaying) "play" else "pause",
            url = audioState.audioLink,
            paused = !isPlaying,
            currentTime = webInterface.audioPlayer.playerTimeState().currentTime / 1000f,
            duration = webInterface.audioPlayer.playerTimeState().duration / 1000f,
            playlist = webInterface.audioPlayer.playlistManager.playlistState
        )
    }
}
