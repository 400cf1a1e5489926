/*
 * Exposes a flow of stored followed-podcast rows as a flow of teasers; each collection subscribes
 * to the source and converts every list it emits.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal
import com.fenrevia.zeitonline.shared.model.Teaser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FollowedPodcastTeasersFlowMap(
    private val source: Flow<List<PodcastFollowTeaserLocal>>
) : Flow<List<Teaser>> {
    override suspend fun collect(collector: FlowCollector<List<Teaser>>) {
        source.collect(FollowedPodcastTeasersFlowMapCollector(collector))
    }
}
