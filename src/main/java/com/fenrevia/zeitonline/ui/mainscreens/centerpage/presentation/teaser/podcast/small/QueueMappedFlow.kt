/*
 * A Flow<Boolean> that, when collected, collects the upstream queue flow through
 * QueueMapCollector, turning each queue list into an is-in-queue flag for itemId.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QueueMappedFlow(
    private val flow: Flow<List<TeaserViewState.AudioPlaylistTeaserViewState>>,
    private val itemId: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(QueueMapCollector(collector, itemId))
    }
}
