/*
 * Callback that forwards each progress value it receives to the view model's audio download
 * manager, keyed by the teaser's audio uuid.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.shared.model.Teaser

internal class DownloadProgressUpdater(
    private val teaser: Teaser.Filled,
    private val viewModel: TeaserListViewModel
) : (Int) -> Unit {
    override fun invoke(newProgress: Int) {
        // Teasers without an audio uuid drop the update.
        teaser.audioUuid?.let { uuid ->
            viewModel.audioDownloadManager.updateDownloadProgress(uuid, newProgress)
        }
    }
}
