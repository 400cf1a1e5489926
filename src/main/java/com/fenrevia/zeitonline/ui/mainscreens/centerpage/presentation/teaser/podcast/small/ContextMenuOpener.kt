/*
 * Opens the context-menu bottom dialog for an audio teaser when a view callback fires, by
 * dispatching a navigation event that carries the stored view state, marked as an audio teaser.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import android.view.View
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

internal class ContextMenuOpener(
    private val audioViewState: TeaserViewState.AudioTeaserViewState,
) : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        NavigationEventListener.dispatch(
            NavigationEvent.OpenContextMenuBottomDialog(audioTeaserViewState = audioViewState, viewType = "teaser", isAudio = true)
        )
        // Always reports the event as handled.
        return true
    }
}
