/*
 * Picks the play-bar state an audio teaser shows from two flags: the first is treated as this item
 * playing and the second as the queue controller playing. It also uses the bar's current tag,
 * whether the item is finished and whether the queue is empty. Branches are tried in order and the
 * first match wins, so with both flags true the bar always shows play.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import kotlinx.coroutines.flow.FlowCollector

class PlayStateCollector(
    private val view: AudioTeaserView,
    private val audioTeaserViewState: BaseAudioTeaserViewState
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {

        val isAudioPlaying = value.first
        val isAudioQueueControllerPlaying = value.second

        // If view is not in Window, do nothing
        if (!view.isAttachedToWindow) {
            return
        }

        val viewState = view.binding.audioPlayBarLayout.tag
        val isAudioFinished = view.isAudioFinished(audioTeaserViewState)
        val acqIsEmpty = view.audioUtil.audioPlayer.audioQueueController.getCombinedItems().isEmpty()

        when {
            isAudioPlaying && isAudioQueueControllerPlaying -> {
                view.handlePlayState()
                return
            }

            isAudioPlaying && !isAudioQueueControllerPlaying && isAudioFinished && acqIsEmpty -> {
                view.handleReplayState()
                return
            }

            isAudioPlaying && !isAudioQueueControllerPlaying && viewState == "play" -> {
                view.handlePauseState()
                return
            }

            !isAudioPlaying && viewState == "play" -> {
                view.handlePauseState()
                return
            }

            // A bar still tagged replay for an item that is no longer finished goes back to the
            // default state with its duration.
            !isAudioPlaying && viewState == "replay" && !isAudioFinished -> {
                view.handleDefaultState(audioTeaserViewState.audioState.audioDuration)
                return
            }

            !isAudioPlaying && isAudioFinished -> {
                view.handleReplayState()
                return
            }

            else -> view.handleDefaultState(audioTeaserViewState.audioState.audioDuration)
        }
    }

}
