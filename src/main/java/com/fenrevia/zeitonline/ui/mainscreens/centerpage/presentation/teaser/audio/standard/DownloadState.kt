package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

/**
 * Held in AudioTeaserView.downloadState and replaced there by DownloadStateListener.
 */
enum class DownloadState {
    NONE,           // No download started
    QUEUED,         // Download added to the queue
    DOWNLOADING,    // Currently downloading
    COMPLETED,      // Download completed
    FAILED          // Download failed
}
