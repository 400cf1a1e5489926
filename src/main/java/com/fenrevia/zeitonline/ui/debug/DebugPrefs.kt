package com.fenrevia.zeitonline.ui.debug

import android.content.Context

/**
 * Debug settings kept in their own preference file. Every read goes to SharedPreferences, so a
 * change is seen by the next call; values already built from it (such as Util.baseUrl) keep the old
 * level until the process restarts.
 */
object DebugPrefs {

    private const val DEBUG_PREFERENCES = "debug_preferences"
    private const val API_LEVEL = "api_level"
    private const val API_BASE_URL = "api_base_url"
    private const val PUSH_API_BASE_URL = "push_api_base_url"

    /**
     * Read when no API base is stored: the start runner and the tests set it to their local
     * stand-in of the content API.
     */
    const val API_BASE_URL_PROPERTY = "zeit.api.base.url"

    /**
     * Read when no push API base is stored: the start runner and the tests set it to their local
     * stand-in of the push provider's channel API.
     */
    const val PUSH_API_BASE_URL_PROPERTY = "zeit.push.api.base.url"

    /**
     * LIVE when nothing is stored or the stored name is unknown.
     */
    fun getApiLevel(context: Context): ApiLevel {
        val name = context.getSharedPreferences(DEBUG_PREFERENCES, Context.MODE_PRIVATE)
            .getString(API_LEVEL, null)
        return ApiLevel.values().firstOrNull { it.name == name } ?: ApiLevel.LIVE
    }

    /**
     * A base URL that replaces the API host of every level (e.g. "http://127.0.0.1:8080/"), or
     * null for the level's own host.
     */
    fun getApiBaseUrl(context: Context): String? =
        context.getSharedPreferences(DEBUG_PREFERENCES, Context.MODE_PRIVATE)
            .getString(API_BASE_URL, null) ?: System.getProperty(API_BASE_URL_PROPERTY)

    /**
     * A base URL that replaces the push provider's hosts (channel API and the SDK's device API),
     * or null for the provider's own hosts.
     */
    fun getPushApiBaseUrl(context: Context): String? =
        context.getSharedPreferences(DEBUG_PREFERENCES, Context.MODE_PRIVATE)
            .getString(PUSH_API_BASE_URL, null) ?: System.getProperty(PUSH_API_BASE_URL_PROPERTY)

    fun setApiLevel(context: Context, apiLevel: ApiLevel) {
        context.getSharedPreferences(DEBUG_PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putString(API_LEVEL, apiLevel.name)
            .apply()
    }
}
