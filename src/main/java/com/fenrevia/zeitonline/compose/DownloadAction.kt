package com.fenrevia.zeitonline.compose

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * Action class for download operations.
 */
data class DownloadAction(
    val articleId: String,
    val isDownloaded: Boolean,
    val state: DownloadState,
    val progress: Int?,
    val onClick: () -> Unit,
) : () -> Unit {
    /**
     * Forwards straight to onClick with no checks or state.
     */
    override fun invoke() {
        onClick()
    }
}
