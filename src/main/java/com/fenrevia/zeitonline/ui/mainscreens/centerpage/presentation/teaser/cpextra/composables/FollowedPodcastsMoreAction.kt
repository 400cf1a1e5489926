/*
 * Adapts a more-button handler that takes only the teaser to the two-argument form that also
 * receives PodcastFollowInfo.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import com.fenrevia.zeitonline.navigation.PodcastFollowInfo
import com.fenrevia.zeitonline.shared.model.Teaser

internal class FollowedPodcastsMoreAction(
    private val onMoreButtonClicked: (Teaser.Filled) -> Unit
) : Function2<Teaser.Filled, PodcastFollowInfo, Unit> {
    /**
     * The info argument is dropped, so only the teaser reaches onMoreButtonClicked.
     */
    override fun invoke(teaser: Teaser.Filled, info: PodcastFollowInfo) {
        onMoreButtonClicked.invoke(teaser)
    }
}
