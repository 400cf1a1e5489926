/*
 * Binds a header at construction; each invoke has the fragment open its followings bottom dialog
 * for that same header.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

internal class VolumeAudioCollapsedHeaderOpenFollowings(
    private val fragment: TeaserListFragment,
    private val header: TeaserViewState.CpHeaderTeaser,
) : () -> Unit {
    override fun invoke() {
        fragment.openFollowingsBottomDialog(header)
    }
}
