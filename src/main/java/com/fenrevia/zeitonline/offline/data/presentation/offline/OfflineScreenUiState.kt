package com.fenrevia.zeitonline.offline.data.presentation.offline

/**
 * UI State für Offline Screen
 */
data class OfflineScreenUiState(
    val hasDownloads: Boolean = true,
    val queueSize: Int = 0,
    val isOffline: Boolean = true // Startet als true
)
