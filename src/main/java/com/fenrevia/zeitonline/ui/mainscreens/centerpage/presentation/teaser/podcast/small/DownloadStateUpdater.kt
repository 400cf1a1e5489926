/*
 * Stores each new download state on the teaser view, then calls the view's download button refresh
 * with the new state already in place.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

internal class DownloadStateUpdater(
    private val teaserView: AudioListItemTeaserView,
) : (DownloadState) -> Unit {
    override fun invoke(newDownloadState: DownloadState) {
        teaserView.downloadState = newDownloadState
        teaserView.updateDownloadButtonUI()
    }
}
