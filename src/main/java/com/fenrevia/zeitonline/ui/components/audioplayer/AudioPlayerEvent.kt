/*
 * Sealed hierarchy of audio player events, so a when over AudioPlayerEvent covers every case
 * without an else branch; each case carries its arguments.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

import android.content.Context
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState

sealed class AudioPlayerEvent {
    data class ShowPlayerEvent(val showExpanded: Boolean = false, val triggerPaddingUpdate: Boolean = false) : AudioPlayerEvent()

    data class LoadLastPlayerState(val context: Context) : AudioPlayerEvent()

    /**
     * Only the teaser is required; the defaults leave position reset off and parent context and
     * filter null.
     */
    data class UpdatePlayerEvent(val audioTeaserViewState: TeaserViewState.AudioTeaserViewState,
                                 val resetPosition: Boolean = false,
                                 val parentContext: String? = null,
                                 val filterState: TeaserFilterState? = null) : AudioPlayerEvent()
}
