/*
 * Function object that refreshes the teaser view's queue button icon, always passing true.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

internal class QueueButtonIconUpdater(
    private val teaserView: AudioListItemTeaserView,
) : () -> Unit {
    override fun invoke() {
        teaserView.updateQueueButtonIcon(true)
    }
}
