package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables

import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterType

/**
 * Header type variants for the collapsed header.
 */
sealed class CollapsedHeaderType {

    /**
     * Podcast header with just a Follow button.
     */
    data class Podcast(
        val followButtonState: FollowButtonState,
        val onFollowClick: () -> Unit
    ) : CollapsedHeaderType()

    /**
     * Podcast header with a Follow button AND a Play button for a playlist.
     */
    data class PodcastWithPlaylist(
        val followButtonState: FollowButtonState,
        val onFollowClick: () -> Unit,
        val isPlaying: Boolean,
        val isCurrentPlaylist: Boolean,
        val onPlayClick: () -> Unit
    ) : CollapsedHeaderType()

    /**
     * Header for a playlist volume with play button and filter toggles.
     */
    data class Volume(
        val isPlaying: Boolean,
        val isCurrentPlaylist: Boolean,
        val filterState: TeaserFilterState,
        val onPlayClick: () -> Unit,
        val onFilterToggle: (TeaserFilterType) -> Unit
    ) : CollapsedHeaderType()
}
