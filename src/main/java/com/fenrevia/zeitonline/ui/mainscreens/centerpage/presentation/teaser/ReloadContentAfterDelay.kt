/*
 * Waits 500 ms, then reloads; cancellation during the wait skips the reload.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import kotlinx.coroutines.delay

internal suspend fun TeaserListFragment.reloadContentAfterDelay() {
    delay(500)
    reloadContent()
}
