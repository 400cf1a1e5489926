/*
 * Retrofit interface that POSTs a purchase token as a plain-text body to a URL chosen per call,
 * with a Cookie header, and returns the raw Response so the caller can check the status.
 */
package com.fenrevia.zeitonline.billing.data.network

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface BillingNetworkService {

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun sendBillingReceipt(
        @Header("Cookie") loginAndSessionCookie: String = "",
        @Body purchaseToken: RequestBody,
        @Url url: String
    ): Response<Unit>
}
