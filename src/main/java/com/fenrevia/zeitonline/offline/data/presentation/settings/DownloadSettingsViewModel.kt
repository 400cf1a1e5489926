/*
 * Drives the download settings screen, merging three download preferences and the download
 * manager's stored audio list into one StateFlow. Nothing loads until loadInitialData runs;
 * toggles only write preferences, and delete or refresh go through the manager.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class DownloadSettingsViewModel @Inject constructor(
    private val audioDownloadManager: AudioDownloadManager,
    private val downloadPreferences: DownloadPreferences
) : ViewModel() {

    /**
     * Every update copies the current value, so each writer changes only its own fields and keeps
     * the rest.
     */
    private val _uiState = MutableStateFlow(DownloadSettingsUiState())
    val uiState: StateFlow<DownloadSettingsUiState> = _uiState.asStateFlow()

    fun loadInitialData() {
        observePreferences()
        checkLocalContent()
    }

    /**
     * Each call launches a further collector that runs until the ViewModel scope is cancelled.
     */
    private fun observePreferences() {
        viewModelScope.launch {
            // combine emits only after all three flows have emitted once, then on each change; the
            // lambda writes state and collect() keeps it pulling.
            kotlinx.coroutines.flow.combine(
                downloadPreferences.wifiOnlyEnabledFlow(),
                downloadPreferences.autoDownloadQueueEnabledFlow(),
                downloadPreferences.autoRemoveEnabledFlow()
            ) { wifiOnly, autoQueue, autoRemove ->
                _uiState.value = _uiState.value.copy(
                    wifiOnlyEnabled = wifiOnly,
                    autoQueueEnabled = autoQueue,
                    autoRemoveEnabled = autoRemove
                )
            }.collect()
        }
    }

    /**
     * The list fixes both hasLocalContent and downloadCount, e.g. three downloads gives true and
     * 3; totalSize is taken as the manager's string.
     */
    private fun checkLocalContent() {
        viewModelScope.launch {
            try {
                val downloads = audioDownloadManager.getAllDownloadedAudios()
                val size = audioDownloadManager.getTotalDownloadsSize()

                _uiState.value = _uiState.value.copy(
                    hasLocalContent = downloads.isNotEmpty(),
                    downloadCount = downloads.size,
                    totalSize = size
                )
            } catch (e: Exception) {
                // Any failure resets the content fields to the empty defaults and stores the
                // exception message, which may be null.
                _uiState.value = _uiState.value.copy(
                    hasLocalContent = false,
                    downloadCount = 0,
                    totalSize = "0 MB",
                    error = e.message
                )
            }
        }
    }

    fun deleteAllDownloads() {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value.copy(isLoading = true)

                val downloads = audioDownloadManager.getAllDownloadedAudios()
                // Deletes one at a time; if a delete throws, the rest are skipped and the count
                // and size keep their previous values.
                downloads.forEach { download ->
                    audioDownloadManager.deleteAudio(download.audioUuid)
                }

                // Update UI state after deletion
                _uiState.value = _uiState.value.copy(
                    hasLocalContent = false,
                    downloadCount = 0,
                    totalSize = "0 MB",
                    isLoading = false
                )

            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message
                )
            }
        }
    }

    /**
     * Toggles write the preference only; the new value reaches uiState through observePreferences,
     * so nothing shows until loadInitialData has run.
     */
    fun toggleWifiOnly(enabled: Boolean) {
        viewModelScope.launch {
            downloadPreferences.setWifiOnlyEnabled(enabled)
        }
    }

    fun toggleAutoQueue(enabled: Boolean) {
        viewModelScope.launch {
            downloadPreferences.setAutoQueueEnabled(enabled)
        }
    }

    fun toggleAutoRemove(enabled: Boolean) {
        viewModelScope.launch {
            downloadPreferences.setAutoRemoveEnabled(enabled)
        }
    }

    fun refreshLocalContent() {
        checkLocalContent()
    }
}
