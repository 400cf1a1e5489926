package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.push.data.model.ChannelLookupResponse
import com.fenrevia.zeitonline.push.utils.AirshipHelper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AirshipService {
    /**
     * The absolute URL overrides the Retrofit base URL. The header defaults to the Basic token, so
     * callers pass only the channel ID.
     */
    @GET("https://go.airship.eu/api/channels/{channelId}")
    suspend fun getSubscribedTags(
        @Path("channelId") channelId: String,
        @Header("Authorization") authHeader: String = AirshipHelper.getAirshipBasicToken(),
    ): ChannelLookupResponse
}
