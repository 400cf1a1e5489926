/*
 * Immutable snapshot of the download settings screen; defaults have the three toggles on and no
 * stored downloads.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings

data class DownloadSettingsUiState(
    val wifiOnlyEnabled: Boolean = true,
    val hasLocalContent: Boolean = false,
    val downloadCount: Int = 0,
    val totalSize: String = "0 MB",
    val autoQueueEnabled: Boolean = true,
    val autoRemoveEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val error: String? = null
)
