/*
 * Tracks a vertical drag in dragOffset and calls onDismiss when the finished drag passed
 * dismissThreshold. DragDeltaAction sums each delta, DragEndAction checks the sum and resets it,
 * and a cancelled drag only resets to 0.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Helper function to detect dismiss drag gestures.
 */
internal suspend fun PointerInputScope.detectDismissDrag(
    dismissThreshold: Float,
    onDismiss: () -> Unit,
    dragOffset: MutableFloatState
) {
    detectVerticalDragGestures(
        onDragEnd = DragEndAction(dismissThreshold, onDismiss, dragOffset),
        onDragCancel = { dragOffset.floatValue = 0f },
        onVerticalDrag = DragDeltaAction(dragOffset)
    )
}
