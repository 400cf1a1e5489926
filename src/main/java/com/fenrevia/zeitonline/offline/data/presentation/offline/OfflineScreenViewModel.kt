package com.fenrevia.zeitonline.offline.data.presentation.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.NetworkState
import com.fenrevia.zeitonline.offline.util.NetworkStateManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * ViewModel für OfflineScreen
 *
 * Verwaltet UI-State und Business-Logik für den Offline-Screen:
 * - Download-Übersicht laden
 * - Queue-Status beobachten
 * - Retry-Connection Handling
 *
 * @param audioDownloadManager Manager für Audio-Downloads
 */
class OfflineScreenViewModel @Inject constructor(
    private val audioDownloadManager: AudioDownloadManager,
    private val networkStateManager: NetworkStateManager
) : ViewModel() {

	private val _uiState = MutableStateFlow(OfflineScreenUiState())
    val uiState: StateFlow<OfflineScreenUiState> = _uiState.asStateFlow()

	// Event wenn Connection wiederhergestellt wurde
	private val _connectionRestoredEvent = MutableStateFlow(false)
	val connectionRestoredEvent: StateFlow<Boolean> = _connectionRestoredEvent.asStateFlow()

	// Tracking des vorherigen Network-States
	private var wasOffline = true

	/**
     * Initialisiert die ViewModel-Daten
     * Startet auch die Beobachtung von Downloads und Connection-Status
     */
    fun loadInitialData() {
        loadInitialState()
        observeDownloads()
    }

	/**
     * Lädt den initialen Zustand der Downloads
     */
    private fun loadInitialState() {
		viewModelScope.launch {
            val hasDownloads = audioDownloadManager.getAllDownloadedAudios().isNotEmpty()
			val queueSize = audioDownloadManager.queueSize.value

			// isOffline is left as it is, so it stays at its default of true until the network
			// flow emits.
			_uiState.value = _uiState.value.copy(
				hasDownloads = hasDownloads,
				queueSize = queueSize
			)
		}
	}

	/**
	 * Beobachtet Flows für Downloads, Queue und Connection-Status
	 * UI wird automatisch aktualisiert bei Änderungen
	 * Erkennt Connection-Wiederherstellung und meldet sie
	 */
	private fun observeDownloads() {
		viewModelScope.launch {
			// combine emits only after all three flows have emitted at least once. The empty
			// collect() only drives the transform, which does all the work.
			combine(
				audioDownloadManager.queueSize,
				audioDownloadManager.downloadedAudiosFlow,
				networkStateManager.networkState
			) { queueSize, downloads, networkState ->
				val isOffline = networkState == NetworkState.OFFLINE

				// Erkenne Connection-Wiederherstellung
				if (wasOffline && !isOffline) {
					// Because wasOffline starts as true, an online first emission also counts as a
					// restored connection. StateFlow drops equal values, so observers see only the
					// change from false to true.
					_connectionRestoredEvent.value = true
				}
				if (isOffline) {
					_connectionRestoredEvent.value = false
				}
				// Updated after the comparison so the next emission is compared against this one.
				wasOffline = isOffline

				_uiState.value = _uiState.value.copy(
					hasDownloads = downloads.isNotEmpty(),
					queueSize = queueSize,
					isOffline = isOffline
				)
			}.collect()
		}
	}

	/**
     * Handle Retry-Connection Click
     *
     * Prüft den Netzwerkstatus und löst den Callback aus, wenn online.
     * @param onConnectionRestored Callback bei erfolgreicher Verbindung
     */
	fun onRetryConnection(onConnectionRestored: () -> Unit) {
		// Checks the state at click time. When offline, the click does nothing.
		if (!networkStateManager.isOffline()) {
			onConnectionRestored()
		}
	}

	/**
	 * Handle Show-Downloads Click
	 */
	fun onShowDownloads() {
		NavigationEventListener.dispatch(NavigationEvent.NavigateToOfflineDownloads)
	}

	/**
	 * Handle Einstellungen Click
	 */
	fun onOpenSettings() {
		NavigationEventListener.dispatch(NavigationEvent.ShowDownloadSettingsScreen)
	}
}
