/*
 * Adapts a flow of PodcastFollowTeaserLocal lists into a flow of uuid lists; each collect call
 * re-collects the source through SpecialFlowMap2Collector.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFlowMap2(private val source: Flow<List<PodcastFollowTeaserLocal>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(SpecialFlowMap2Collector(collector))
    }
}
