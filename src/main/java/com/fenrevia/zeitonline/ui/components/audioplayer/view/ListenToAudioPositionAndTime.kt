/*
 * Collects the given time-state flow into a collector bound to the view, with a catch handler
 * ahead of it for upstream errors; invoke suspends until the flow ends.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

internal class ListenToAudioPositionAndTime(
    private val playerTimeStateFlow: Flow<PlayerTimeState>,
    private val view: AudioPlayerBigView
) {

    suspend operator fun invoke() {
        playerTimeStateFlow.catch(ListenToAudioPositionAndTimeCatch())
            .collect(ListenToAudioPositionAndTimeCollector(view))
    }
}
