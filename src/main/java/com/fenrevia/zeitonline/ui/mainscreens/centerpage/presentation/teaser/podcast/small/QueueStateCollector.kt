/*
 * Applies each in-queue flag to the view's queue button icon and ignores values that arrive while
 * the view is detached.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import kotlinx.coroutines.flow.FlowCollector

class QueueStateCollector(
    private val view: AudioListItemTeaserView
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (view.isAttachedToWindow) {
            view.updateQueueButtonIcon(value)
        }
    }
}
