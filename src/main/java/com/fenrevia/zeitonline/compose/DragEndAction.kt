/*
 * Ends a drag by dismissing when the summed offset exceeds the threshold, then resetting the
 * offset.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.runtime.MutableFloatState

/**
 * Action class for drag end operations.
 */
internal class DragEndAction(
    private val dismissThreshold: Float,
    private val onDismiss: () -> Unit,
    private val dragOffset: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        // The comparison is strict, so an offset of 200 with a threshold of 200 does not dismiss.
        if (dragOffset.floatValue > dismissThreshold) {
            onDismiss()
        }
        dragOffset.floatValue = 0f
    }
}
