package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.runtime.MutableState
import com.fenrevia.zeitonline.shared.model.Teaser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BookmarkToggleAction(
    private val teaser: Teaser,
    private val coroutineScope: CoroutineScope,
    private val visible: MutableState<Boolean>,
    private val animationDurationInMs: Int,
    private val toggleBookmark: (Teaser.Filled) -> Boolean,
) : () -> Unit {
    /**
     * Each tap before the delay ends launches another toggle.
     */
    override fun invoke() {
        // Only Filled teasers can be toggled.
        if (teaser !is Teaser.Filled) return
        // Set its visibility to false to trigger its animation
        visible.value = false
        // After the animation ends...
        coroutineScope.launch {
            // Waits for the whole animation, so the item is hidden before its bookmark changes.
            delay(animationDurationInMs.toLong())
            // Toggle its bookmark, and if that returns false...
            if (!toggleBookmark(teaser))
            // Bring back its visibility!
                visible.value = true
        }
    }
}
