/*
 * Hilt module that wires two separate HTTP stacks and the Retrofit service interfaces built on
 * them. The main stack adds DefaultInterceptor to its OkHttpClient and gives its Retrofit the base
 * URL from Util.getPlainBaseUrl, and every service here except AirshipService is created from it.
 * The Airship stack uses a client without DefaultInterceptor and a Retrofit pointed at a push API
 * URL that debug settings can override. The nested qualifiers keep the two OkHttpClient and two
 * Retrofit bindings apart, so a provider gets the intended stack only by naming the right
 * qualifier. The module also supplies a private SharedPreferences file for theme settings.
 */
package com.fenrevia.zeitonline.shared.config

import android.content.Context
import android.content.SharedPreferences
import com.fenrevia.zeitonline.billing.data.network.BillingNetworkService
import com.fenrevia.zeitonline.push.AirshipService
import com.fenrevia.zeitonline.push.data.network.TeaserNetworkService
import com.fenrevia.zeitonline.shared.network.DefaultInterceptor
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.fenrevia.zeitonline.ui.bookmark.data.network.BookmarkNetworkService
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.CenterPageNetworkService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ArticleAllowanceService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.StructureService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.UserDataService
import com.fenrevia.zeitonline.ui.podcastepisodes.data.network.PodcastEpisodesNetworkService
import com.fenrevia.zeitonline.ui.search.network.SearchService
import com.fenrevia.zeitonline.util.Util
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Reusable
    @JvmStatic
    @MainInterceptorOkHttpClient
    fun provideOkHttpClient(): OkHttpClient {
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request before DefaultInterceptor runs; with level NONE it logs nothing.
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
            .addInterceptor(DefaultInterceptor())
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Reusable
    @JvmStatic
    @AirshipInterceptorOkHttpClient
    fun provideOkHttpClientForAirship(): OkHttpClient {
        // This client uses the same 60-second timeouts as the main one but leaves out
        // DefaultInterceptor, so whatever that interceptor does to backend requests does not apply
        // to Airship calls.
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The base URL is read from the context when Dagger builds this binding, so a cached Retrofit
     * keeps that URL even if the value behind Util.getPlainBaseUrl changes later.
     */
    @Provides
    @Reusable
    @JvmStatic
    @MainRetrofit
    fun provideRetrofit(
        @MainInterceptorOkHttpClient okHttpClient: OkHttpClient, @ApplicationContext context: Context
    ): Retrofit =
        Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(Util.getPlainBaseUrl(context))
            .build()

    /**
     * When DebugPrefs.getPushApiBaseUrl returns null, the EU Airship endpoint is used. Retrofit
     * rejects a base URL whose path does not end in a slash, so an override that has a path must
     * end in '/'.
     */
    @Provides
    @Reusable
    @JvmStatic
    @AirshipRetrofit
    fun provideRetrofitForAirship(
        @AirshipInterceptorOkHttpClient okHttpClient: OkHttpClient, @ApplicationContext context: Context
    ): Retrofit =
        Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(DebugPrefs.getPushApiBaseUrl(context) ?: "https://go.airship.eu")
            .build()

    /**
     * Each service provider turns its interface into a Retrofit implementation, and the qualifier
     * on the parameter decides which client and base URL the calls use.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideUserDataService(@MainRetrofit retrofit: Retrofit): UserDataService =
        retrofit.create(UserDataService::class.java)


    @Provides
    @Reusable
    @JvmStatic
    fun provideStructureService(@MainRetrofit retrofit: Retrofit): StructureService =
        retrofit.create(StructureService::class.java)


    /**
     * Any class that injects an unqualified SharedPreferences gets this private
     * theme-mode-settings file, so a second unqualified SharedPreferences binding in the singleton
     * graph would clash with it.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideThemeSettingsSharedPreference(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("theme-mode-settings", Context.MODE_PRIVATE)


    @Provides
    @Reusable
    @JvmStatic
    fun provideCenterPageService(@MainRetrofit retrofit: Retrofit): CenterPageNetworkService =
        retrofit.create(CenterPageNetworkService::class.java)


    @Provides
    @Reusable
    @JvmStatic
    fun provideConfigService(@MainRetrofit retrofit: Retrofit): ConfigService =
        retrofit.create(ConfigService::class.java)


    @Provides
    @Reusable
    @JvmStatic
    fun provideArticleAllowanceService(@MainRetrofit retrofit: Retrofit): ArticleAllowanceService =
        retrofit.create(ArticleAllowanceService::class.java)

    @Provides
    @Reusable
    @JvmStatic
    fun provideSearchService(@MainRetrofit retrofit: Retrofit): SearchService =
        retrofit.create(SearchService::class.java)


    @Provides
    @Reusable
    @JvmStatic
    fun provideBookmarkService(@MainRetrofit retrofit: Retrofit): BookmarkNetworkService =
        retrofit.create(BookmarkNetworkService::class.java)

    @Provides
    @Reusable
    @JvmStatic
    fun provideBillingService(@MainRetrofit retrofit: Retrofit): BillingNetworkService =
        retrofit.create(BillingNetworkService::class.java)

    @Provides
    @Reusable
    @JvmStatic
    fun providePodcastEpisodesService(@MainRetrofit retrofit: Retrofit): PodcastEpisodesNetworkService =
        retrofit.create(PodcastEpisodesNetworkService::class.java)

    /**
     * This is the only service built on the Airship Retrofit; TeaserNetworkService sits in the
     * push package but uses the main backend.
     */
    @Provides
    @Reusable
    @JvmStatic
    fun provideAirshipService(@AirshipRetrofit retrofit: Retrofit): AirshipService =
        retrofit.create(AirshipService::class.java)


    @Provides
    @Reusable
    @JvmStatic
    fun provideTeaserService(@MainRetrofit retrofit: Retrofit): TeaserNetworkService =
        retrofit.create(TeaserNetworkService::class.java)

    /**
     * The qualifiers are nested, so code outside this object refers to them as
     * NetworkModule.MainRetrofit and so on; BINARY retention is enough for Dagger's compile-time
     * processing.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AirshipInterceptorOkHttpClient

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class MainInterceptorOkHttpClient

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AirshipRetrofit

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class MainRetrofit
    
}
