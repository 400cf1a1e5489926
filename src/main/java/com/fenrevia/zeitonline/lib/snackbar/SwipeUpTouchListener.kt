package com.fenrevia.zeitonline.lib.snackbar

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Calls [onSwipeUp] when a touch on the view moves upwards further than the touch slop.
 */
class SwipeUpTouchListener(private val onSwipeUp: () -> Unit) : View.OnTouchListener {

    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_UP -> if (downY - event.rawY > ViewConfiguration.get(view.context).scaledTouchSlop) {
                onSwipeUp()
                return true
            }
        }
        return false
    }
}
