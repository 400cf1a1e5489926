package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.push.data.model.ChannelLookupResponse
import com.fenrevia.zeitonline.push.utils.AirshipHelper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AirshipService {
    /**
     * Relative to the Airship Retrofit's base (https://go.airship.eu, or the debug push API base).
     * The header defaults to the Basic token, so callers pass only the channel ID.
     */
    @GET("api/channels/{channelId}")
    suspend fun getSubscribedTags(
        @Path("channelId") channelId: String,
        @Header("Authorization") authHeader: String = AirshipHelper.getAirshipBasicToken(),
    ): ChannelLookupResponse
}
