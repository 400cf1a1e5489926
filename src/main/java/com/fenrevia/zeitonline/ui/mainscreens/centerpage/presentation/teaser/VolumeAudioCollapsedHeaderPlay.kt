/*
 * Holds a playlist id and the whole page metadata; invoking passes the id and the metadata's title
 * to the fragment's play handler.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageMetadata

internal class VolumeAudioCollapsedHeaderPlay(
    private val fragment: TeaserListFragment,
    private val playlistId: String,
    private val metadata: CenterPageMetadata,
) : () -> Unit {
    override fun invoke() {
        // The title is read at click time, not when the handler is built.
        fragment.handleVolumeCollapsedHeaderPlayButtonClick(playlistId, metadata.title)
    }
}
