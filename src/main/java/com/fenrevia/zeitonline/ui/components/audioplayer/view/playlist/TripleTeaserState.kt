package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist

import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState

/**
 * The previous, current and next audio shown side by side in the swipeable player strip. A
 * missing neighbour is null.
 */
data class TripleTeaserState(
    val previous: AudioPlayerViewState?,
    val current: AudioPlayerViewState?,
    val next: AudioPlayerViewState?,
)
