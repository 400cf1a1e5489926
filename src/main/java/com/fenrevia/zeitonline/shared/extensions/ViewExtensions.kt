/*
 * Helpers that restyle, resize, clip, animate and add touch handling to Android views, each acting
 * on the view it is called on with no state shared between calls. The two text styles and
 * updateConstraintMargins cast layoutParams to ConstraintLayout.LayoutParams, so they throw unless
 * the view's layout params are of that type. Calls that change layout params write them back so
 * the view lays out again. getDimensions suspends until the view has a size, and addSwipeListener
 * sends touches through a GestureDetector.
 */
package com.fenrevia.zeitonline.shared.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.view.GestureDetector
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine

fun TextView.applyDossierStyle() {
    textSize = 30f
    gravity = Gravity.CENTER
    setPadding(0, paddingTop, paddingRight, paddingBottom)
    // The cast throws ClassCastException for a view whose layoutParams are not
    // ConstraintLayout.LayoutParams.
    val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
    constraintLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
    constraintLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
    // Assigning layoutParams again makes the view request a new layout; changing the fields alone
    // would not.
    layoutParams = constraintLayoutParams
}

fun TextView.applyDefaultStyle() {
    textSize = 20f
    gravity = Gravity.CENTER
    setPadding(paddingStart, paddingTop, paddingRight, paddingBottom)
    val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
    constraintLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
    constraintLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
    layoutParams = constraintLayoutParams
}

fun TextView.setTextOrHide(text: String?) {
    // Both null and "" hide the view, but text made only of spaces stays visible.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    setText(text)
}

/**
 * Only the margins passed as non-null change. The call does nothing when layoutParams is not
 * MarginLayoutParams, and it does not assign layoutParams again.
 */
fun View.updateMargins(
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        start?.let { setMarginStart(it) }
        top?.let { topMargin = it }
        end?.let { setMarginEnd(it) }
        bottom?.let { bottomMargin = it }
    }
}

fun View.updateConstraintMargins(startDp: Int, bottomDp: Int, context: Context) {
    val lp = layoutParams as ConstraintLayout.LayoutParams
    // Both values are dp and are converted with dpToPx using the given context.
    lp.marginStart = dpToPx(startDp, context)
    lp.bottomMargin = dpToPx(bottomDp, context)
    layoutParams = lp
}

fun View.roundCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is built from the view's current width and height each time it is asked
            // for, so the rounding follows size changes.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/**
 * Returns the running animation so the caller can cancel it. Alpha fades from 1 to 0.31 over 1250
 * ms, then reverses, and repeats without end.
 */
fun View.startBreathingAnimation() = AlphaAnimation(1f, 0.31f).apply {
    duration = 1250
    startOffset = 0
    repeatMode = Animation.REVERSE
    repeatCount = Animation.INFINITE
    this@startBreathingAnimation.startAnimation(this)
}

fun View.circleShape(){
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Same clipping as roundCorners, with the fixed radius 32f.dp.
            outline.setRoundRect(0, 0, view.width, view.height, 32f.dp)
        }
    }
    clipToOutline = true
}

fun View.makeSound() {
    // FLAG_IGNORE_VIEW_SETTING plays the feedback even when the view has haptic feedback turned
    // off.
    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
}

/**
 * The walk starts at the parent, so the view itself is never returned. For a view in a
 * LinearLayout inside a RecyclerView, findParent<RecyclerView>() skips the LinearLayout.
 */
inline fun <reified T> View.findParent() : T? {
    var parent = parent
    while (parent !is T) {
        // A null parent means the top of the tree was reached with no match.
        parent ?: return null
        parent = parent.parent
    }
    return parent
}

suspend fun View.getDimensions(): ViewDimensions = suspendCancellableCoroutine { continuation ->
    if (isLaidOut && !isLayoutRequested) {
        continuation.resume(ViewDimensions(width, height))
    } else {
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener first means it resumes only once; a second resume of the
                // continuation would throw.
                view.removeOnLayoutChangeListener(this)
                continuation.resume(ViewDimensions(view.width, view.height))
            }
        }
        addOnLayoutChangeListener(listener)
        // On cancellation the listener is detached, so it cannot fire later.
        continuation.invokeOnCancellation { removeOnLayoutChangeListener(listener) }
    }
}

private const val SWIPE_MIN_DISTANCE_DP = 60
private const val SWIPE_MIN_VELOCITY_DP = 100

/**
 * Calls onSwipe for a downward fling on this view: at least 60dp down, more down than sideways
 * and faster than 100dp per second. Replaces any touch listener already set. Touches that a child
 * view handles never reach this listener. A clickable view still gets its clicks: the listener
 * leaves the down event to the view and takes only the end of a fling.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.addSwipeListener(onSwipe: () -> Unit) {
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // The rest of the gesture reaches this view only when the down event is taken: a view
        // that is not clickable does not take it itself.
        override fun onDown(e: MotionEvent): Boolean = !isClickable

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // e1 can be null when the detector did not see the down event; no swipe is reported
            // then.
            val start = e1 ?: return false
            val distanceY = e2.y - start.y
            val distanceX = e2.x - start.x
            // y grows downward. A drag of 200 px down and 50 px sideways passes the distance tests
            // when 200 px is above the 60 dp threshold.
            val isSwipeDown = distanceY > SWIPE_MIN_DISTANCE_DP.dpToPx &&
                abs(distanceY) > abs(distanceX) &&
                velocityY > SWIPE_MIN_VELOCITY_DP.dpToPx
            if (isSwipeDown) onSwipe()
            // The event is consumed only for a matching downward swipe.
            return isSwipeDown
        }
    })
    // When the detector returns false, the view's own onTouchEvent still handles the event.
    setOnTouchListener { _, event -> detector.onTouchEvent(event) }
}
