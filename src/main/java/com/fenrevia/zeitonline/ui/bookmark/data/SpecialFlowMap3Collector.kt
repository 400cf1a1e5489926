/*
 * Forwards each PodcastEpisodeTeaserLocal list as its uuids in order, suspending until the
 * downstream collector returns; empty input gives an empty list.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal
import kotlinx.coroutines.flow.FlowCollector

class SpecialFlowMap3Collector(private val collector: FlowCollector<List<String>>) : FlowCollector<List<PodcastEpisodeTeaserLocal>> {
    override suspend fun emit(value: List<PodcastEpisodeTeaserLocal>) {
        value.map {
            it.uuid
        }.let {
            collector.emit(it)
        }
    }
}
