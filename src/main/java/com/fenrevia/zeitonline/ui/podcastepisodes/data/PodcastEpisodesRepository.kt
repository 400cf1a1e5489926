/*
 * Builds the episodes endpoint for a podcast from the app's base URL and requests it through the
 * network service. fetchPage passes the paging source's limit, offset and order through unchanged.
 * fetchEpisodesCount asks for a zero-length page at offset 0, so only the reported total is used,
 * and it falls back to 0 when the response carries none.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.data

import android.content.Context

import com.fenrevia.zeitonline.ui.podcastepisodes.data.network.PodcastEpisodesNetworkService
import com.fenrevia.zeitonline.ui.podcastepisodes.data.network.model.PodcastEpisodesResponse
import com.fenrevia.zeitonline.util.Util

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PodcastEpisodesRepository @Inject constructor(
    private val podcastEpisodesNetworkService: PodcastEpisodesNetworkService,
    @param:ApplicationContext private val context: Context
) {
    /** One page of episodes for the paging source. */
    suspend fun fetchPage(uuid: String, limit: Int, offset: Int, order: String): PodcastEpisodesResponse =
        podcastEpisodesNetworkService.fetchPodcastEpisodes(
            url = getPodcastEpisodesUrl(uuid),
            limit = limit,
            offset = offset,
            order = order,
        )

    /** Returns the upstream-reported total, or 0 when none is reported. */
    suspend fun fetchEpisodesCount(uuid: String): Int =
        podcastEpisodesNetworkService.fetchPodcastEpisodes(
            url = getPodcastEpisodesUrl(uuid),
            limit = 0,
            offset = 0,
        ).totalHits ?: 0

    /**
     * The path is appended directly to whatever base URL Util returns, with no separator added.
     */
    private fun getPodcastEpisodesUrl(podcastUuid: String): String =
        Util.getOrCreateBaseUrl(context) + "podcast/$podcastUuid/episodes"
}
