/*
 * Retrofit call for one page of podcast episodes.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.data.network

import com.fenrevia.zeitonline.ui.podcastepisodes.data.network.model.PodcastEpisodesResponse

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PodcastEpisodesNetworkService {

    @GET
    suspend fun fetchPodcastEpisodes(
        @Url url: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("order") order: String = "desc",
    ): PodcastEpisodesResponse
}
