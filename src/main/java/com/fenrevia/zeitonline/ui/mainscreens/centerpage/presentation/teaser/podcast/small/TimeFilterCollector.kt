/*
 * Forwards player time updates downstream only while the view reports that this teaser's audio is
 * the one playing, and discards all other updates.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import kotlinx.coroutines.flow.FlowCollector

internal class TimeFilterCollector(
    private val collector: FlowCollector<PlayerTimeState>,
    private val view: AudioListItemTeaserView,
    private val audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState
) : FlowCollector<PlayerTimeState> {

    override suspend fun emit(value: PlayerTimeState) {
        // The check runs on every emission, so forwarding starts or stops as soon as the playing
        // item changes.
        if (view.isThisViewPlaying(audioTeaserViewState)) {
            collector.emit(value)
        }
    }
}
