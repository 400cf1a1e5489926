/*
 * Adds line spacing so each line is about ratio times the text size tall.
 */
package com.fenrevia.zeitonline.util

import android.widget.TextView

fun TextView.setLineHeightProportional(ratio: Float = 1.5f) {
    val lineHeightMultiple = textSize * ratio
    val metrics = paint.fontMetrics
    setLineSpacing(lineHeightMultiple - (metrics.descent - metrics.ascent), 1f)
}
