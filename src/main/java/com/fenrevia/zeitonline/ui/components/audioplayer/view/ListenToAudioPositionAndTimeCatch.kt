package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler for the player time flow: logs the error and emits nothing, so the flow simply
 * completes.
 */
internal class ListenToAudioPositionAndTimeCatch : suspend (FlowCollector<PlayerTimeState>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PlayerTimeState>, throwable: Throwable) {
        logPlayerTimeStateError(throwable)
    }
}
