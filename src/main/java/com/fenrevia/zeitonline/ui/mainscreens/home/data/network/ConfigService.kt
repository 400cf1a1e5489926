/*
 * Retrofit endpoints fetch the app config, experiments and widget config from URLs passed per
 * call; the suspend methods must run inside coroutines.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.Config
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigExperiments
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigWidgets
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

@Singleton
interface ConfigService {
    @GET
    suspend fun getConfig(@Url url: String): Config

    @GET
    suspend fun getExperiments(@Url url: String): ConfigExperiments

    @GET
    suspend fun getWidgetsConfig(@Url url: String): ConfigWidgets

    /**
     * Makes the same widget request as getWidgetsConfig, but as a Call, so callers outside a
     * coroutine can use execute or enqueue.
     */
    @GET
    fun getWidgetsConfigCall(@Url url: String): Call<ConfigWidgets>
}
