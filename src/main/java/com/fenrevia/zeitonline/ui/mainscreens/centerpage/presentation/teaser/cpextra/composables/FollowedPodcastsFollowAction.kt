/*
 * Wraps a follow click as a no-argument function that forwards the captured teaser to the
 * callback.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import com.fenrevia.zeitonline.shared.model.Teaser

internal class FollowedPodcastsFollowAction(
    private val teaser: Teaser,
    private val onFollowButtonClicked: (Teaser.Filled) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // A teaser that is not Teaser.Filled is ignored, so the click does nothing.
        if (teaser is Teaser.Filled) {
            onFollowButtonClicked.invoke(teaser)
        }
    }
}
