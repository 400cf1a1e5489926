/*
 * Keeps the downloaded-audio list, its total size, a loading flag and an error message in one
 * state flow for a screen. The list is reloaded from the download manager at start, on each
 * emission of its change trigger, on refresh and after a delete. Each load runs in its own
 * coroutine, so when loads overlap, the last one to finish sets the list. A separate flag mirrors
 * whether the audio player has a view state.
 */
package com.fenrevia.zeitonline.offline.data.presentation.downloaded

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioEntity
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class DownloadedAudiosViewModel @Inject constructor(
    private val audioDownloadManager: AudioDownloadManager,
    private val audioPlayer: AudioPlayer
) : ViewModel() {

    private val _uiState = MutableStateFlow(DownloadedAudiosUiState())
    val uiState: StateFlow<DownloadedAudiosUiState> = _uiState.asStateFlow()
    /**
     * True exactly while the player's view state is non-null.
     */
    private val _isPlayerVisible = MutableStateFlow(false)
    val isPlayerVisible: StateFlow<Boolean> = _isPlayerVisible.asStateFlow()

    data class DownloadedAudiosUiState(
        val downloadedAudios: List<DownloadedAudioEntity> = emptyList(),
        val isLoading: Boolean = false,
        val error: String? = null,
        val totalSize: String = "0 MB"
    )

    init {
        // The first load starts before the change subscription, so the list is loaded at least
        // once even if the trigger never emits.
        loadDownloadedAudios()
        observeDownloadChanges()
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled.
            audioPlayer.viewState.asFlow().collect { playerState ->
                _isPlayerVisible.value = playerState != null
            }
        }
    }

    private fun observeDownloadChanges() {
        viewModelScope.launch {
            audioDownloadManager.databaseChangesTrigger.collect {
                loadDownloadedAudios()
            }
        }
    }

    fun loadDownloadedAudios() {
        viewModelScope.launch {
            // Clears any old error while the list reloads.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                val downloads = audioDownloadManager.getAllDownloadedAudios()
                val totalSize = audioDownloadManager.getTotalDownloadsSize()

                // Copies from the current value at write time, so fields other than these four are
                // kept.
                _uiState.value = _uiState.value.copy(
                    downloadedAudios = downloads,
                    isLoading = false,
                    error = null,
                    totalSize = totalSize
                )

                Timber.d("Loaded ${downloads.size} downloaded audios")

            } catch (e: Exception) {
                Timber.e(e, "Failed to load downloaded audios")
                // On failure the previous list and size stay visible and only the flag and message
                // change.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Failed to load downloaded audios: ${e.message}"
                )
            }
        }
    }

    fun refreshDownloads() {
        loadDownloadedAudios()
    }

    fun deleteAudio(audioUuid: String) {
        viewModelScope.launch {
            try {
                audioDownloadManager.deleteAudio(audioUuid)
                // The reload is launched as a separate coroutine, so the log below can run before
                // the list updates.
                loadDownloadedAudios() // Refresh the list
                Timber.d("Deleted downloaded audio: $audioUuid")
            } catch (e: Exception) {
                Timber.e(e, "Failed to delete downloaded audio")
                // The list and loading flag are left as they were.
                _uiState.value = _uiState.value.copy(
                    error = "Failed to delete audio: ${e.message}"
                )
            }
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
