/*
 * Forwards each received PodcastFollowTeaserLocal list as its uuids in the same order, and emit
 * suspends until the downstream collector has handled that list.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal
import kotlinx.coroutines.flow.FlowCollector

class SpecialFlowMap2Collector(private val collector: FlowCollector<List<String>>) : FlowCollector<List<PodcastFollowTeaserLocal>> {
    override suspend fun emit(value: List<PodcastFollowTeaserLocal>) {
        value.map {
            it.uuid
        }.let {
            collector.emit(it)
        }
    }
}
