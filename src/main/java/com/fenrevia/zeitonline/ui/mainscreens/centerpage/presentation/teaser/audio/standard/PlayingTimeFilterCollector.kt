/*
 * Wraps a downstream time collector and forwards each player time update only while the teaser
 * view reports this teaser as playing. Other updates are dropped, not buffered.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import kotlinx.coroutines.flow.FlowCollector

class PlayingTimeFilterCollector(private val collector: FlowCollector<PlayerTimeState>,
                                 private val view: AudioTeaserView,
                                 private val audioTeaserViewState: BaseAudioTeaserViewState) : FlowCollector<PlayerTimeState> {
    override suspend fun emit(value: PlayerTimeState) {
        // Only emit values when this AudioTeaser is playing something
        if (view.isThisViewPlaying(audioTeaserViewState)) {
            collector.emit(value)
        }
    }
}
