/*
 * Maps each emitted queue list to whether itemId appears in it, then forwards that Boolean to the
 * wrapped collector.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import kotlinx.coroutines.flow.FlowCollector

internal class QueueMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val itemId: String
) : FlowCollector<List<TeaserViewState.AudioPlaylistTeaserViewState>> {
    override suspend fun emit(value: List<TeaserViewState.AudioPlaylistTeaserViewState>) {
        // An empty queue gives false.
        val isInQueue = value.any { it.id == itemId }
        collector.emit(isInQueue)
    }
}
