/*
 * Retrofit calls for the article freebie quota; each sends the caller's cookie header to a full
 * URL given at call time.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.article.ArticleAllowance
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.article.ArticleFreebieResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ArticleAllowanceService {

    @GET
    suspend fun getAllowance(
        @Url url: String,
        @Header("Cookie") cookie: String
    ): List<ArticleAllowance>

    /**
     * Returns a Call rather than suspending, so the caller chooses execute or enqueue; the Prefer
     * header and map body go out as given.
     */
    @POST
    fun postFreebie(
        @Url url: String,
        @Header("Cookie") cookie: String,
        @Header("Prefer") prefer: String,
        @Body content: HashMap<String, String>
    ): Call<List<ArticleFreebieResponse>>
}
