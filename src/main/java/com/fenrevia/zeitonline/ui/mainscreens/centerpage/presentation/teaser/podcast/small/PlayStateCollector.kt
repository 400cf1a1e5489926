/*
 * Turns each (isPlaying, isCurrentPlaylistItem) pair from a flow into one drawing call on the view
 * for a single audio teaser: play, pause, replay or the default duration state. Besides the pair,
 * the choice reads the play bar's tag and whether the view reports the audio as finished.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import kotlinx.coroutines.flow.FlowCollector

class PlayStateCollector(private val view: AudioListItemTeaserView, private val audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) : FlowCollector<Pair<Boolean, Boolean>> {

    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (isPlaying, isCurrentPlaylistItem) = value
        // Values that arrive while the view is detached are dropped, so a detached view is never
        // redrawn.
        if (!view.isAttachedToWindow) return

        // The play bar's tag holds the state it was last drawn in ("play" or "replay")
        val playStatus = view.binding.audioPlayBarLayout.tag
        val isAudioFinished = view.isAudioFinished(audioTeaserViewState)

        // Branches are tried top-down and the first match wins. For example, playing, not current
        // and finished gives replay before the tag is ever read.
        when {
            isPlaying && isCurrentPlaylistItem -> view.handlePlayState()
            isPlaying && !isCurrentPlaylistItem && isAudioFinished -> view.handleReplayState()
            isPlaying && !isCurrentPlaylistItem && playStatus == "play" -> view.handlePauseState()
            !isPlaying && playStatus == "play" -> view.handlePauseState()
            !isPlaying && playStatus == "replay" && !isAudioFinished ->
                view.handleDefaultState(audioTeaserViewState.audioState.audioDuration)
            !isPlaying && isAudioFinished -> view.handleReplayState()
            else -> view.handleDefaultState(audioTeaserViewState.audioState.audioDuration)
        }
    }
}
