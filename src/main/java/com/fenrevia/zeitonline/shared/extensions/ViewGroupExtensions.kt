/*
 * Set one margin of the ViewGroup and keep the other three. The params are assigned again so the
 * view lays out anew, and the cast throws for params that are not MarginLayoutParams.
 */
package com.fenrevia.zeitonline.shared.extensions

import android.view.ViewGroup

fun ViewGroup.setTopMargin(topMargin: Int) {
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.setMargins(p.leftMargin, topMargin, p.rightMargin, p.bottomMargin)
    layoutParams = p
}

fun ViewGroup.setBottomMargin(bottom: Int) {
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, bottom)
    layoutParams = p
}
