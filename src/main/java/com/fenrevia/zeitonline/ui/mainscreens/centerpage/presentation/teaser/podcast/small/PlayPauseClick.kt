/*
 * Extension that handles a play/pause tap on an audio list item. On first start it labels the
 * playlist with the parent teaser's title and linked UUID. It then delegates the toggle to the
 * audio utility and notifies any child-played listener with the item's id.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import android.view.View
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

internal suspend fun AudioListItemTeaserView.playPauseClick(
    isStartingFirstTime: Boolean,
    audioListItemViewState: TeaserViewState.BaseAudioTeaserViewState,
    clickedButton: View,
    audioPlayerViewModel: AudioPlayerViewModel,
    pageId: String?,
) {
    // The playlist labels are only written on first start, so later taps leave them unchanged.
    if (isStartingFirstTime) {
        audioUtil.audioPlayer.playlistManager.playlistState.apply {
            title = audioListItemViewState.parentTitle
            cpSource = audioListItemViewState.parentLinkedUuid
        }
    }
    audioUtil.performPlayPauseClick(audioListItemViewState, clickedButton, audioPlayerViewModel, pageId)
    onChildAudioPlayedListener?.onAudioPlayed(audioListItemViewState.id)
}
