/*
 * On reconnect, hides the offline overlay first and then schedules a delayed content reload.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class OfflineOverlayRetry(
    private val fragment: TeaserListFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.hideOfflineOverlay()
        // View-scoped, so the pending reload is cancelled if the fragment's view is destroyed
        // during the wait.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.reloadContentAfterDelay() }
    }
}
