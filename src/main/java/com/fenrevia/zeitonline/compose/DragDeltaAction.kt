/*
 * Adds up vertical drag movement in a shared offset state that DragEndAction later reads and
 * resets.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Action class for drag delta operations.
 */
internal class DragDeltaAction(
    private val dragOffset: MutableFloatState
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") change: PointerInputChange,
        dragAmount: Float
    ) {
        // Deltas add up across events: 40 then 25 gives 65.
        dragOffset.floatValue += dragAmount
    }
}
