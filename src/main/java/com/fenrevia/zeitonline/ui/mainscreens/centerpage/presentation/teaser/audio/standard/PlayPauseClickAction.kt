/*
 * Handles a play/pause tap on an audio teaser as a suspending action. The audio utility does the
 * actual toggle, using the teaser state, the tapped view, the optional player view model and the
 * center page ID. When isStartingFirstTime is set, the playlist state first gets the parent title
 * and parent linked UUID as its title and source. After the toggle, the played-audio listener is
 * then told the item ID.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import android.view.View
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import kotlinx.coroutines.CoroutineScope

class PlayPauseClickAction(private val isStartingFirstTime: Boolean,
                           private val teaserView: AudioTeaserView,
                           private val audioTeaserViewState: BaseAudioTeaserViewState,
                           private val view: View,
                           private val audioPlayerViewModel: AudioPlayerViewModel?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isStartingFirstTime) {
            val playlistState = teaserView.audioUtil.audioPlayer.playlistManager.playlistState
            playlistState.title = audioTeaserViewState.parentTitle
            playlistState.cpSource = audioTeaserViewState.parentLinkedUuid
        }

        // Start/Stop Track
        teaserView.audioUtil.performPlayPauseClick(
            audioTeaserViewState,
            view,
            audioPlayerViewModel,
            teaserView.centerPageId
        )

        // Notify listener that this track was played
        if (isStartingFirstTime) {
            // Nothing is reported when no listener is registered.
            teaserView.onChildAudioPlayedListener
                ?.onAudioPlayed(audioTeaserViewState.id)
        }

    }
}
