/*
 * A flow wrapper that, when collected, routes the upstream time flow through TimeFilterCollector,
 * so the collector sees only time states from while this teaser is playing.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimeFilteredFlow(
    private val flow: Flow<PlayerTimeState>,
    private val view: AudioListItemTeaserView,
    private val audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState
) : Flow<PlayerTimeState> {

    /**
     * Each collect call wraps the given collector in a fresh filter, and the upstream flow is
     * collected once per call.
     */
    override suspend fun collect(collector: FlowCollector<PlayerTimeState>) {
        flow.collect(TimeFilterCollector(collector, view, audioTeaserViewState))
    }
}
