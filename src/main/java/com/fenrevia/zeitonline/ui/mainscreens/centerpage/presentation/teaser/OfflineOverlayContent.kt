/*
 * Shows the offline audio screen and hands it a retry callback bound to this fragment for when the
 * connection returns.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.compose.runtime.Composable
import com.fenrevia.zeitonline.offline.data.presentation.offline.OfflineAudioScreen

@Composable
internal fun TeaserListFragment.OfflineOverlayContent() {
    OfflineAudioScreen(
        onConnectionRestored = OfflineOverlayRetry(this),
    )
}
