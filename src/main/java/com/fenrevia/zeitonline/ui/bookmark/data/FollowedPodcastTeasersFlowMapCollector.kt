/*
 * Maps each emitted list of stored followed-podcast rows to teasers, skips rows whose mapper
 * returns null, and passes the list on newest first.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toTeaser
import kotlinx.coroutines.flow.FlowCollector

internal class FollowedPodcastTeasersFlowMapCollector<T>(
    private val collector: FlowCollector<List<Teaser>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Descending createdAt puts 300 before 100, and rows with equal values keep their upstream
        // order.
        val list =
            (value as List<PodcastFollowTeaserLocal>)
                .mapNotNull { it.toTeaser() }
                .sortedByDescending { it.createdAt }

        collector.emit(list)
    }
}
