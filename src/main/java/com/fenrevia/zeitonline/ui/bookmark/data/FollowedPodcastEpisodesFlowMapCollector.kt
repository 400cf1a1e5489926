/*
 * Maps each emitted list of stored episode rows to episode teasers, skips rows whose mapper
 * returns null, and passes the list on newest first.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toPodcastEpisodeTeaser
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeTeaser
import kotlinx.coroutines.flow.FlowCollector

internal class FollowedPodcastEpisodesFlowMapCollector<T>(
    private val collector: FlowCollector<List<PodcastEpisodeTeaser>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Sorting by the teaser's createdAt in descending order puts 300 before 100, and rows with
        // equal values keep their upstream order.
        val list =
            (value as List<PodcastEpisodeTeaserLocal>)
                .mapNotNull { it.toPodcastEpisodeTeaser() }
                .sortedByDescending { it.teaser.createdAt }
        collector.emit(list)
    }
}
