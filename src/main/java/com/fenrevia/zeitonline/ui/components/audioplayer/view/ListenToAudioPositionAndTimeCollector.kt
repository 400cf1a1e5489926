package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows every player time state in the big player.
 */
internal class ListenToAudioPositionAndTimeCollector(
    private val view: AudioPlayerBigView
) : FlowCollector<PlayerTimeState> {

    override suspend fun emit(value: PlayerTimeState) {
        view.showPlayerTime(value)
    }
}
