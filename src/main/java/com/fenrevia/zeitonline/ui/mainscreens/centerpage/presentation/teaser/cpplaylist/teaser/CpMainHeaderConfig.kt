/*
 * Describes which header a playlist teaser shows, as three variants that hold display state and
 * click callbacks: follow controls, play controls, or both.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser

import androidx.compose.runtime.Immutable
import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.navigation.PodcastFollowInfo

@Immutable
sealed class CpMainHeaderConfig {
    /**
     * Data class equality includes the callback lambdas, which compare by reference, so a config
     * rebuilt with new lambdas is not equal to the previous one.
     */
    @Immutable
    data class Podcast(
        val followButtonState: FollowButtonState,
        val onFollowClick: () -> Unit,
        val onContextMenuClick: ((info: PodcastFollowInfo) -> Unit)? = null,
    ) : CpMainHeaderConfig()

    @Immutable
    data class Volume(
        val isPlaying: Boolean,
        val isCurrentPlaylist: Boolean,
        val hasActiveFilters: Boolean,
        val onPlayClick: () -> Unit,
    ) : CpMainHeaderConfig()

    /**
     * Combines follow and play state, but unlike the other variants it has no filter flag and no
     * context menu callback.
     */
    @Immutable
    data class PodcastWithVolume(
        val followButtonState: FollowButtonState,
        val onFollowClick: () -> Unit,
        val isPlaying: Boolean,
        val isCurrentPlaylist: Boolean,
        val onPlayClick: () -> Unit,
    ) : CpMainHeaderConfig()
}
