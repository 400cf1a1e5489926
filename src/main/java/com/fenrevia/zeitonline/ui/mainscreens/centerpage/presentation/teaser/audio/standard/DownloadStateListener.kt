/*
 * Stores each new download state on the teaser view, then refreshes its download button.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import timber.log.Timber

class DownloadStateListener(private val itemId: String, private val view: AudioTeaserView) : (DownloadState) -> Unit {
    override fun invoke(newDownloadState: DownloadState) {
        // Runs before the assignment so it logs the previous state.
        Timber.d("\uD83D\uDD04 State changed - UUID: $itemId, state: ${view.downloadState} -> $newDownloadState")
        view.downloadState = newDownloadState
        view.updateDownloadButtonUI()
    }

}
