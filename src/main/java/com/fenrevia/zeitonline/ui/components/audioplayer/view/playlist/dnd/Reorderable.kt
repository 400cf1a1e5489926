package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.dnd

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.zIndex

/**
 * Runs the drags of a reorderable LazyColumn. A drag starts when a detector such as
 * [detectReorderAfterLongPress] sends a [StartDrag] and lasts until the pointer is lifted.
 */
fun Modifier.reorderable(state: ReorderableLazyListState): Modifier = pointerInput(state) {
    while (true) {
        val start = state.interactions.receive()
        val down = awaitPointerEventScope {
            currentEvent.changes.firstOrNull { it.id == start.id && it.pressed }
        }
        if (down != null && state.onDragStart(down.position.y)) {
            try {
                start.offset?.let { state.onDrag(it.y) }
                awaitPointerEventScope {
                    drag(down.id) { change ->
                        state.onDrag(change.positionChange().y)
                        change.consume()
                    }
                }
            } finally {
                state.onDragStop()
            }
        }
    }
}

/**
 * Starts a drag of the item under the finger after a long press.
 */
fun Modifier.detectReorderAfterLongPress(state: ReorderableLazyListState): Modifier = pointerInput(state) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        if (awaitLongPressOrCancellation(down.id) != null) {
            state.interactions.trySend(StartDrag(down.id))
        }
    }
}

/**
 * An item of a reorderable LazyColumn; [key] must be the key the item has in the list. The dragged
 * item is drawn above the others, where the finger holds it; the others slide to their new places.
 */
@Composable
fun LazyItemScope.ReorderableItem(
    reorderableState: ReorderableLazyListState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = key == reorderableState.draggingItemKey
    val itemModifier = if (isDragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = reorderableState.draggingItemOffset }
    } else {
        Modifier.animateItem()
    }
    Column(modifier = modifier.then(itemModifier)) {
        content(isDragging)
    }
}
