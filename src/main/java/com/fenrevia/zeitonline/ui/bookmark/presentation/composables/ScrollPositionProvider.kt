/*
 * Returns the list's first visible item index paired with that item's scroll offset, the position
 * shape ScrollDirectionCollector compares.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollPositionProvider(
    private val lazyListState: LazyListState,
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> {
        return lazyListState.firstVisibleItemIndex to
                lazyListState.firstVisibleItemScrollOffset
    }
}
