/*
 * Retrofit service that fetches a caller-supplied full URL and parses the response into a
 * CenterPageNetworkItem.
 */
package com.fenrevia.zeitonline.push.data.network

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import retrofit2.http.GET
import retrofit2.http.Url

interface TeaserNetworkService {
    @GET
    suspend fun fetchTeaser(@Url url: String): CenterPageNetworkItem
}
