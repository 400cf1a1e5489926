/*
 * Stores the three download switches in a private SharedPreferences file and mirrors each in a
 * MutableStateFlow, so observers get changes without reading storage again. The flows are seeded
 * from storage once, at construction. Setters write the key and then update the flow. The
 * is-methods read the flow value, so reads go through this single instance and not through disk.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class DownloadPreferencesImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DownloadPreferences {
    private val prefs: SharedPreferences = context.getSharedPreferences("download_settings", Context.MODE_PRIVATE)

    /**
     * True is the default only when a key has never been written, so a fresh install reports all
     * three switches as enabled.
     */
    private val _wifiOnly = MutableStateFlow(prefs.getBoolean("wifi_only", true))
    private val _autoQueue = MutableStateFlow(prefs.getBoolean("auto_queue", true))
    private val _autoRemove = MutableStateFlow(prefs.getBoolean("auto_remove", true))

    override fun wifiOnlyEnabledFlow(): Flow<Boolean> = _wifiOnly
    override fun autoDownloadQueueEnabledFlow(): Flow<Boolean> = _autoQueue
    override fun autoRemoveEnabledFlow(): Flow<Boolean> = _autoRemove

    override fun isWifiOnlyEnabled(): Boolean = _wifiOnly.value

    override fun isAutoDownloadQueueEnabled(): Boolean = _autoQueue.value

    override fun isAutoRemoveEnabled(): Boolean = _autoRemove.value

    override fun setWifiOnlyEnabled(enabled: Boolean) {
        // The edit call applies asynchronously by default, so the flow can update before the disk
        // write finishes. A StateFlow emits nothing when the new value equals the current one.
        prefs.edit { putBoolean("wifi_only", enabled) }
        _wifiOnly.value = enabled
    }

    override fun setAutoQueueEnabled(enabled: Boolean) {
        prefs.edit { putBoolean("auto_queue", enabled) }
        _autoQueue.value = enabled
    }

    override fun setAutoRemoveEnabled(enabled: Boolean) {
        prefs.edit { putBoolean("auto_remove", enabled) }
        _autoRemove.value = enabled
    }
}
