/*
 * Retrofit service that sends a GET to a full URL supplied by the caller through @Url and decodes
 * the body as center-page data.
 */
package com.fenrevia.zeitonline.ui.search.network

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkData

import retrofit2.http.GET
import retrofit2.http.Url

interface SearchService {

    @GET
    suspend fun search(@Url url: String): CenterPageNetworkData

}
