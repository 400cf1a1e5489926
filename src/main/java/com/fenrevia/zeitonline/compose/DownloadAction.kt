package com.fenrevia.zeitonline.compose

/**
 * Action class for download operations.
 */
internal class DownloadAction(
    private val onDownload: () -> Unit
) : () -> Unit {
    /**
     * Forwards straight to onDownload with no checks or state.
     */
    override fun invoke() {
        onDownload()
    }
}
