package com.fenrevia.zeitonline.shared.ui

import androidx.core.graphics.Insets

/**
 * Reads the system-bar insets for views that pad themselves by them, and keeps the last bottom
 * inset that was not 0, for moments in which the navigation bar reports none (e.g. while hidden).
 */
object InsetsHolder {

    private var _lastValidBottomInset: Int = 0

    /**
     * In px; 0 until a positive bottom inset has been seen.
     */
    val lastValidBottomInset: Int
        get() = _lastValidBottomInset

    fun setLastValidBottomInset(inset: Int) {
        if (inset > 0) _lastValidBottomInset = inset
    }

    fun getTopInset(insets: Insets): Int = insets.top

    fun getBottomInset(insets: Insets): Int {
        setLastValidBottomInset(insets.bottom)
        return insets.bottom
    }
}
