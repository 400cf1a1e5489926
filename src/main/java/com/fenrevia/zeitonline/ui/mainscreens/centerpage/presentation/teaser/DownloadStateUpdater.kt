/*
 * Callback that forwards each download state it receives to the view model's audio download
 * manager for the teaser's audio, mirroring the progress callback.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

internal class DownloadStateUpdater(
    private val teaser: Teaser.Filled,
    private val viewModel: TeaserListViewModel
) : (DownloadState) -> Unit {

    override fun invoke(downloadState: DownloadState) {
        // When audioUuid is null, the state is discarded and the manager is not called.
        teaser.audioUuid?.let { uuid ->
            viewModel.audioDownloadManager.updateDownloadState(uuid, downloadState)
        }
    }
}
