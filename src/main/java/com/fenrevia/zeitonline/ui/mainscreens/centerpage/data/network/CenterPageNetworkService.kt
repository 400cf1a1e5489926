package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Both calls take the full page URL, e.g. "<base url>cp/<id>" with an optional "view=audio" query,
 * so the Retrofit base URL is never used.
 */
interface CenterPageNetworkService {

    @GET
    suspend fun getCenterPage(@Url url: String): CenterPageNetworkData

    /**
     * This is a non-suspending version of getCenterPage for the widgets, which fetch on worker
     * threads; nothing is sent until the Call is run.
     */
    @GET
    fun getCenterPageCall(@Url url: String): Call<CenterPageNetworkData>
}
