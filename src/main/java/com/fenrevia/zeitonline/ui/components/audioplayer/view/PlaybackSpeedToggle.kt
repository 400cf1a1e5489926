package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.shared.extensions.makeSound

/**
 * Call this method to toggle the visibility of the playback speed selection. Clicked by the user.
 */
internal fun AudioPlayerBigView.onPlaybackSpeedToggle() {
    togglePlaybackSpeedVisibility()
    // The sound plays on every call, whether the selection opens or closes.
    makeSound()
}
