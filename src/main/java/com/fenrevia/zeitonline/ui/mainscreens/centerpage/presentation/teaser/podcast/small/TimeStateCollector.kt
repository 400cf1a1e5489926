/*
 * Passes each player time state to the view's time display and skips updates that arrive while the
 * view is detached.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

import kotlinx.coroutines.flow.FlowCollector

class TimeStateCollector(private val view: AudioListItemTeaserView) : FlowCollector<PlayerTimeState> {

    override suspend fun emit(value: PlayerTimeState) {
        if (view.isAttachedToWindow) view.updateTimeUI(value)
    }
}
