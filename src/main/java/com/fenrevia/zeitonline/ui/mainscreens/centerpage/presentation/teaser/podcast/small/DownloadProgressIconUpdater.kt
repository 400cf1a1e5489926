/*
 * Function object that passes every progress value unchanged to the teaser view's download
 * progress icon update.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

internal class DownloadProgressIconUpdater(
    private val teaserView: AudioListItemTeaserView,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        teaserView.updateDownloadProgressIcon(progress)
    }
}
