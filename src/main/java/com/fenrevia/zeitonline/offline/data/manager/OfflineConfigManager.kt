/*
 * Caches app and navigation configuration JSON strings in a private SharedPreferences file so they
 * can be read back later. Saving the app config also stamps the save time and sets a has-cached
 * flag, and hasCachedConfig requires both that flag and a non-empty app config string. Writes use
 * apply(), so they are queued rather than written synchronously. Errors are logged and swallowed,
 * and reads fall back to null or false. clearCache removes all four keys in one edit.
 */
package com.fenrevia.zeitonline.offline.data.manager

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class OfflineConfigManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val prefs: SharedPreferences = 
        context.getSharedPreferences("offline_config", Context.MODE_PRIVATE)


    /**
     * All three keys go through one editor, so the timestamp and flag change together with the
     * JSON. saveNavigationConfig touches neither, so getLastConfigUpdate tracks only app-config
     * saves.
     */
    fun saveAppConfig(configJson: String) {
        try {
            prefs.edit()
                .putString(KEY_APP_CONFIG, configJson)
                .putLong(KEY_LAST_UPDATE, System.currentTimeMillis())
                .putBoolean(KEY_HAS_CACHED_CONFIG, true)
                .apply()
            Timber.d("App config cached successfully")
        } catch (e: Exception) {
            Timber.e(e, "Failed to cache app config")
        }
    }
    
    fun saveNavigationConfig(structureJson: String) {
        try {
            prefs.edit()
                .putString(KEY_NAVIGATION_CONFIG, structureJson)
                .apply()
            Timber.d("Navigation config cached successfully")
        } catch (e: Exception) {
            Timber.e(e, "Failed to cache navigation config")
        }
    }

    fun getCachedAppConfig(): String? {
        return try {
            prefs.getString(KEY_APP_CONFIG, null)
        } catch (e: Exception) {
            Timber.e(e, "Failed to retrieve cached app config")
            null
        }
    }

    fun getCachedNavigationConfig(): String? {
        return try {
            prefs.getString(KEY_NAVIGATION_CONFIG, null)
        } catch (e: Exception) {
            Timber.e(e, "Failed to retrieve cached navigation config")
            null
        }
    }

    fun hasCachedConfig(): Boolean {
        return try {
            // The flag alone is not enough: if the stored app config is null or "", the result is
            // false.
            prefs.getBoolean(KEY_HAS_CACHED_CONFIG, false) && 
            !getCachedAppConfig().isNullOrEmpty()
        } catch (e: Exception) {
            Timber.e(e, "Error checking for cached config")
            false
        }
    }

    /**
     * Returns 0 when no app config has been saved yet or after clearCache.
     */
    fun getLastConfigUpdate(): Long {
        return prefs.getLong(KEY_LAST_UPDATE, 0L)
    }

    fun clearCache() {
        try {
            prefs.edit()
                .remove(KEY_APP_CONFIG)
                .remove(KEY_NAVIGATION_CONFIG)
                .remove(KEY_LAST_UPDATE)
                .remove(KEY_HAS_CACHED_CONFIG)
                .apply()
            Timber.d("Offline config cache cleared")
        } catch (e: Exception) {
            Timber.e(e, "Failed to clear config cache")
        }
    }

    companion object {
        private const val KEY_APP_CONFIG = "app_config"
        private const val KEY_NAVIGATION_CONFIG = "navigation_config"
        private const val KEY_LAST_UPDATE = "last_config_update"
        private const val KEY_HAS_CACHED_CONFIG = "has_cached_config"
    }
}
