/*
 * Records a download state change on the teaser view, then refreshes its download button, logging
 * the transition together with the UUID.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import timber.log.Timber

internal class DownloadStateChangeLogger(
    private val uuid: String,
    private val teaserView: AudioListItemTeaserView,
) : (DownloadState) -> Unit {
    override fun invoke(newDownloadState: DownloadState) {
        // Logged before the assignment so the message still shows the previous state.
        Timber.d("🔄 State changed - UUID: $uuid, state: ${teaserView.downloadState} -> $newDownloadState")
        teaserView.downloadState = newDownloadState
        teaserView.updateDownloadButtonUI()
    }
}
