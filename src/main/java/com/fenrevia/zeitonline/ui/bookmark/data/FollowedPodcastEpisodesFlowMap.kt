/*
 * Exposes a flow of stored podcast episode rows as a flow of episode teasers; each collection
 * subscribes to the source and converts every list it emits.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeTeaser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FollowedPodcastEpisodesFlowMap(
    private val source: Flow<List<PodcastEpisodeTeaserLocal>>
) : Flow<List<PodcastEpisodeTeaser>> {
    override suspend fun collect(collector: FlowCollector<List<PodcastEpisodeTeaser>>) {
        source.collect(FollowedPodcastEpisodesFlowMapCollector(collector))
    }
}
