/*
 * Forwards each player time update to its audio teaser view, but only while that view is attached
 * to a window.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import kotlinx.coroutines.flow.FlowCollector

class AudioTimeStateCollector(private val view: AudioTeaserView) : FlowCollector<PlayerTimeState> {
    override suspend fun emit(value: PlayerTimeState) {
        if (view.isAttachedToWindow) {
            view.updateTimeUI(value)
        }
    }
}
