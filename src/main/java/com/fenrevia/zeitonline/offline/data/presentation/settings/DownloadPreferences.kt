/*
 * Declares three download switches (Wi-Fi only, automatic queueing and automatic removal), each
 * readable as an observable Flow or as a current value, and each changed through its own setter.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings

import kotlinx.coroutines.flow.Flow

interface DownloadPreferences {
    fun wifiOnlyEnabledFlow(): Flow<Boolean>
    fun autoDownloadQueueEnabledFlow(): Flow<Boolean>
    fun autoRemoveEnabledFlow(): Flow<Boolean>

    fun isWifiOnlyEnabled(): Boolean
    fun isAutoDownloadQueueEnabled(): Boolean
    fun isAutoRemoveEnabled(): Boolean

    fun setWifiOnlyEnabled(enabled: Boolean)
    fun setAutoQueueEnabled(enabled: Boolean)
    fun setAutoRemoveEnabled(enabled: Boolean)
}
