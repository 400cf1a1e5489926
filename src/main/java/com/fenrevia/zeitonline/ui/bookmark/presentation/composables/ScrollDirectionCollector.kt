/*
 * Compares each emitted (index, offset) scroll position with the previous one kept in the two
 * shared int states, reports downward or upward movement with the new first index, then stores the
 * new position for the next emission.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

// Called from a flow of the scroll position within the list
internal class ScrollDirectionCollector(
    private val onScrollDown: (Int) -> Unit,
    private val onScrollUp: (Int) -> Unit,
    private val previousIndex: MutableIntState,
    private val previousOffset: MutableIntState,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (currentIndex, currentOffset) = value
        // If the current position is "past" the previous position...
        if (currentIndex > previousIndex.intValue ||
            (currentIndex == previousIndex.intValue &&
                    currentOffset > previousOffset.intValue)
        )
            onScrollDown(currentIndex)
        else if (currentIndex < previousIndex.intValue ||
            currentOffset < previousOffset.intValue
        )
            // An unchanged position calls neither callback, while (3, 10) after (3, 40) lands here
            // because failing the first test already implies equal indices.
            onScrollUp(currentIndex)

        previousIndex.intValue = currentIndex
        previousOffset.intValue = currentOffset
    }
}
