/*
 * A flow that yields upstream player time updates only while this teaser is the playing one. Each
 * collect call collects the upstream with the caller's collector wrapped in the filtering
 * collector, so the check runs per emission.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayingTimeFilterFlow(private val upstream: Flow<PlayerTimeState>,
                            private val view: AudioTeaserView,
                            private val audioTeaserViewState: BaseAudioTeaserViewState) : Flow<PlayerTimeState> {

    override suspend fun collect(collector: FlowCollector<PlayerTimeState>) {
        upstream.collect(PlayingTimeFilterCollector(collector, view, audioTeaserViewState))
    }
}
