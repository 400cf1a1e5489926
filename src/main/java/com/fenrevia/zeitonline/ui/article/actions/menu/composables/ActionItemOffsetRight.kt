/*
 * Yields a constant offset, x 20 and y 0, for any size passed in.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

private object ActionItemOffsetRight : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(20, 0)
}
