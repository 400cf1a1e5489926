/*
 * Keeps one header and, when invoked, asks the fragment to open the followings bottom dialog for
 * exactly that header.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

internal class PodcastCollapsedHeaderOpenFollowings(
    private val fragment: TeaserListFragment,
    private val header: TeaserViewState.CpHeaderTeaser,
) : () -> Unit {
    override fun invoke() {
        fragment.openFollowingsBottomDialog(header)
    }
}
