/*
 * Combines the player's state with a current-playlist-item flag into the pair that
 * PlayStateCollector consumes.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

private class PlayStateCombiner(private val audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) : suspend (AudioPlayerViewState?, Boolean) -> Pair<Boolean, Boolean> {

    override suspend fun invoke(playerState: AudioPlayerViewState?, isCurrentPlaylistItem: Boolean): Pair<Boolean, Boolean> {
        // This is true only when the player state is non-null and its id equals this teaser's id,
        // so a null state gives false.
        val isPlaying = playerState?.id == audioTeaserViewState.id
        return Pair(isPlaying, isCurrentPlaylistItem)
    }
}
