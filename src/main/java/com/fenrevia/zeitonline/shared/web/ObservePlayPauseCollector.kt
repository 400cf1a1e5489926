package com.fenrevia.zeitonline.shared.web

import kotlinx.coroutines.flow.FlowCollector

class ObservePlayPauseCollector(
    private val webInterface: WebInterface
) : FlowCollector<Boolean> {

    override suspend fun emit(isPlaying: Boolean) {
        val audioState = webInterface.audioPlayer.viewState.value
        // With no loaded audio, the web player is stopped instead of updated.
        if (audioState == null) {
            webInterface.stopWebPlayer()
            return
        }

        // The state string and the paused flag both come from isPlaying.
        webInterface.updateWebPlayer(
            state = if (isPlaying) "play" else "pause",
            articleUrl = audioState.audioLink,
            paused = !isPlaying,
            currentTime = webInterface.audioPlayer.playerTimeState().currentTime,
            duration = webInterface.audioPlayer.playerTimeState().duration,
            playlist = webInterface.audioPlayer.playlistManager.playlistState
        )
    }
}
