/*
 * Passes each download progress percentage straight to the teaser view's icon update.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

class DownloadProgressListener(private val view: AudioTeaserView) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        view.updateDownloadProgressIcon(percent)
    }
}
