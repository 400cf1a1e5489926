/*
 * Loads user data with one suspend GET; the login and session cookies travel together in a single
 * Cookie header.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.userdata.UserNetworkData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface UserDataService {
    @GET
    suspend fun getUser(
        @Header("Cookie") loginAndSessionCookie: String,
        @Url url: String
    ): UserNetworkData
}
