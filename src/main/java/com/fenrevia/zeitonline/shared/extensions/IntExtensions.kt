package com.fenrevia.zeitonline.shared.extensions

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Uses the system display density, so it also works where no context is at hand. For example,
 * 16.dpToPx at density 2.75 gives 44.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * The inverse of dpToPx: 44.pxToDp at density 2.75 gives 16.
 */
val Int.pxToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * The function form of dpToPx; it gives the same value.
 */
@JvmName("dpToPxOf")
fun Int.getDpToPx(): Int = dpToPx

/**
 * Uses the given context's density, which follows the context's configuration.
 */
fun dpToPx(dp: Int, context: Context): Int =
    (dp * context.resources.displayMetrics.density).roundToInt()
