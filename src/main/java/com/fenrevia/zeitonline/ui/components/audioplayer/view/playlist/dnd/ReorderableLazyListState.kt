package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.dnd

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Drag-to-reorder state of a vertical LazyColumn. While an item is dragged it follows the finger;
 * each time it has fully passed a neighbour, onMove asks the owner to move it in its list. The
 * owner may refuse a move by leaving its list as it is.
 */
class ReorderableLazyListState(
    val listState: LazyListState,
    private val scope: CoroutineScope,
    private val maxScrollPerFrame: Float,
    private val onMove: (from: ItemPosition, to: ItemPosition) -> Unit,
    private val onDragEnd: (startIndex: Int, endIndex: Int) -> Unit,
) {
    /** Drag starts, sent by a gesture detector to the modifier that runs the drag. */
    internal val interactions = Channel<StartDrag>()

    var draggingItemKey by mutableStateOf<Any?>(null)
        private set

    /** The dragged item as it was laid out when the drag started. */
    private var selected: LazyListItemInfo? = null
    private var draggingDelta by mutableFloatStateOf(0f)
    private var startIndex = -1

    // A move asked for on a layout pass that has not yet been redone is not asked for again.
    private var lastMoveLayout: LazyListLayoutInfo? = null
    private var lastMoveTargetKey: Any? = null

    private var scrollAmount = 0f
    private var scrollJob: Job? = null

    private val draggingLayoutInfo: LazyListItemInfo?
        get() = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == draggingItemKey }

    /** Translation keeping the dragged item under the finger wherever the list has moved it. */
    val draggingItemOffset: Float
        get() = draggingLayoutInfo?.let { (selected?.offset ?: 0) + draggingDelta - it.offset } ?: 0f

    internal fun onDragStart(offsetY: Float): Boolean {
        val y = offsetY.toInt() + listState.layoutInfo.viewportStartOffset
        val item = listState.layoutInfo.visibleItemsInfo
            .firstOrNull { y in it.offset..(it.offset + it.size) } ?: return false
        selected = item
        startIndex = item.index
        draggingDelta = 0f
        draggingItemKey = item.key
        return true
    }

    internal fun onDrag(deltaY: Float) {
        val start = selected ?: return
        draggingDelta += deltaY
        val dragged = draggingLayoutInfo ?: return
        val top = start.offset + draggingDelta
        val bottom = top + dragged.size

        val layoutInfo = listState.layoutInfo
        chooseTarget(dragged, top, bottom)?.let { target ->
            if (layoutInfo !== lastMoveLayout || target.key != lastMoveTargetKey) {
                lastMoveLayout = layoutInfo
                lastMoveTargetKey = target.key
                onMove(ItemPosition(dragged.index, dragged.key), ItemPosition(target.index, target.key))
            }
        }
        autoscroll(top, bottom)
    }

    internal fun onDragStop() {
        if (selected == null) return
        val endIndex = draggingLayoutInfo?.index ?: startIndex
        val from = startIndex
        selected = null
        draggingItemKey = null
        draggingDelta = 0f
        startIndex = -1
        lastMoveLayout = null
        lastMoveTargetKey = null
        scrollAmount = 0f
        scrollJob?.cancel()
        scrollJob = null
        onDragEnd(from, endIndex)
    }

    /**
     * The nearest neighbour in the drag direction that the dragged item has fully passed, so a
     * move never swings straight back.
     */
    private fun chooseTarget(dragged: LazyListItemInfo, top: Float, bottom: Float): LazyListItemInfo? {
        val items = listState.layoutInfo.visibleItemsInfo.filter { it.key != dragged.key }
        return when {
            top > dragged.offset -> items
                .filter { it.offset + it.size > dragged.offset + dragged.size && it.offset + it.size < bottom }
                .minByOrNull { it.offset }
            top < dragged.offset -> items
                .filter { it.offset < dragged.offset && it.offset > top }
                .maxByOrNull { it.offset }
            else -> null
        }
    }

    /** Scrolls once per frame while the dragged item sticks out of the viewport. */
    private fun autoscroll(top: Float, bottom: Float) {
        val layoutInfo = listState.layoutInfo
        scrollAmount = when {
            bottom > layoutInfo.viewportEndOffset ->
                (bottom - layoutInfo.viewportEndOffset).coerceAtMost(maxScrollPerFrame)
            top < layoutInfo.viewportStartOffset ->
                (top - layoutInfo.viewportStartOffset).coerceAtLeast(-maxScrollPerFrame)
            else -> 0f
        }
        if (scrollAmount == 0f) {
            scrollJob?.cancel()
            scrollJob = null
        } else if (scrollJob?.isActive != true) {
            scrollJob = scope.launch {
                while (scrollAmount != 0f && listState.scrollBy(scrollAmount) != 0f) {
                    withFrameNanos { }
                    // Items slide under the dragged one while scrolling, so targets are checked
                    // again.
                    onDrag(0f)
                }
            }
        }
    }
}

@Composable
fun rememberReorderableLazyListState(
    onMove: (from: ItemPosition, to: ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    onDragEnd: (startIndex: Int, endIndex: Int) -> Unit = { _, _ -> },
    maxScrollPerFrame: Dp = 20.dp,
): ReorderableLazyListState {
    val scope = rememberCoroutineScope()
    val maxScrollPx = with(LocalDensity.current) { maxScrollPerFrame.toPx() }
    // The state outlives recompositions, so it calls the latest callbacks.
    val currentOnMove by rememberUpdatedState(onMove)
    val currentOnDragEnd by rememberUpdatedState(onDragEnd)
    return remember(listState, scope, maxScrollPx) {
        ReorderableLazyListState(
            listState = listState,
            scope = scope,
            maxScrollPerFrame = maxScrollPx,
            onMove = { from, to -> currentOnMove(from, to) },
            onDragEnd = { start, end -> currentOnDragEnd(start, end) },
        )
    }
}
