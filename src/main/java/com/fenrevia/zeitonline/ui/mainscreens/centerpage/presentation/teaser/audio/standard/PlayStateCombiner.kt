/*
 * Builds the pair used as play flags: first whether the player's current item ID equals this
 * teaser's ID, then the second flag unchanged.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState

class PlayStateCombiner(
    private val audioTeaserViewState: BaseAudioTeaserViewState
) {

    suspend operator fun invoke(state: AudioPlayerViewState?, second: Boolean): Pair<Boolean, Boolean> {
        // Set "isThisCurrentlyPlaying" variable
        val isThisCurrentlyPlaying =
            state?.id == audioTeaserViewState.id
        return Pair(isThisCurrentlyPlaying, second)
    }
}
