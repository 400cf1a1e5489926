package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer

/**
 * Collapses the parent audio player view.
 *
 * This function invokes the [collapseParentView] lambda, if set, and passes whether the
 * play state of the [audioPlayerViewModel] is [AudioPlayer.PlayState.NOT_PLAYED].
 */
internal fun AudioPlayerBigView.collapseIfNotPlayed() {
    // Does nothing when collapseParentView is null; the flag is true only for NOT_PLAYED.
    collapseParentView?.invoke(audioPlayerViewModel.playState == AudioPlayer.PlayState.NOT_PLAYED)
}
