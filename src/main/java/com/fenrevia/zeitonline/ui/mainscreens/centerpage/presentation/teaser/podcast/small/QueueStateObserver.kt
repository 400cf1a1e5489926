/*
 * Converts the controller's audioQueue LiveData into a flow, reduces it to whether itemId is
 * queued, and updates the view's queue icon.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import androidx.lifecycle.asFlow

import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioQueueController

import kotlinx.coroutines.flow.distinctUntilChanged

class QueueStateObserver(
    private val controller: AudioQueueController,
    private val itemId: String,
    private val view: AudioListItemTeaserView
) {
    /**
     * Suspends while collecting. distinctUntilChanged drops repeated flags, so the icon changes
     * only when membership flips.
     */
    suspend fun observe() {
        val queueFlow = controller.audioQueue.asFlow()
        QueueMappedFlow(queueFlow, itemId).distinctUntilChanged()
            .collect(QueueStateCollector(view))
    }
}
