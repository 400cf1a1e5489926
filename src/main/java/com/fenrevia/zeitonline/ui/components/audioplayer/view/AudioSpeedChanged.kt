package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.shared.extensions.makeSound

/**
 * Call this method if the audio speed has changed. Clicked by the user.
 */
internal fun AudioPlayerBigView.onAudioSpeedChanged(audioSpeed: Float) {
    // The speed is applied first; the sound follows for any value.
    updateAudioSpeed(audioSpeed)
    makeSound()
}
