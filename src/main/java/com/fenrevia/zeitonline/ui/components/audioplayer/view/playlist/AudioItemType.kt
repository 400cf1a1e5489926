/*
 * Models each row the audio playlist can show: a section header, an audio teaser, a link to the
 * audio tab, or an empty state; all but EmptyState carry an AudioSectionType.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist

import androidx.compose.ui.text.AnnotatedString

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

/**
 * Sealed, so a when over the item types can be exhaustive without an else branch.
 */
sealed class AudioItemType {

    data class Header(
        val text: AnnotatedString,
        val type: AudioSectionType,
    ) : AudioItemType()

    data class AudioItem(
        val audioSectionType: AudioSectionType,
        val teaser: TeaserViewState.AudioPlaylistTeaserViewState,
    ) : AudioItemType()

    data class LinkToAudioTab(
        val type: AudioSectionType,
    ) : AudioItemType()

    data class EmptyState(
        val type: EmptyStateType,
    ) : AudioItemType()

}
