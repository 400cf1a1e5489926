/*
 * Converts between units: pixels divide by the density factor, and dp values multiply by it.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Int.pxToDp(density: Density): Dp {
    return (this / density.density).dp
}

fun Dp.toPx(density: Float): Float {
    return this.value * density
}
