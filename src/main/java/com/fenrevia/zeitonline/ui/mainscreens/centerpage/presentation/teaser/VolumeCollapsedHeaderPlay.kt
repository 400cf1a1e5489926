/*
 * Captures a playlist id and page metadata, then on invoke forwards the id plus the metadata title
 * to the fragment's play handler.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageMetadata

internal class VolumeCollapsedHeaderPlay(
    private val fragment: TeaserListFragment,
    private val playlistId: String,
    private val metadata: CenterPageMetadata,
) : () -> Unit {
    override fun invoke() {
        // Title is taken from metadata when clicked, not at construction.
        fragment.handleVolumeCollapsedHeaderPlayButtonClick(playlistId, metadata.title)
    }
}
