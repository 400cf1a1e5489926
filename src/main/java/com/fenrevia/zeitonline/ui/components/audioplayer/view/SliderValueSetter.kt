package com.fenrevia.zeitonline.ui.components.audioplayer.view

import androidx.compose.runtime.MutableFloatState

/**
 * Creates a lambda function that stores the slider position in the given state.
 * The returned lambda captures the provided MutableFloatState delegate.
 *
 * @param lastSliderPositionDelegate The mutable state delegate that will hold the last slider position
 * @return A lambda function that accepts a Float value representing the slider position
 */
internal fun sliderValueSetter(lastSliderPositionDelegate: MutableFloatState): (Float) -> Unit {
    // Each call overwrites the stored value, so the state holds only the latest slider position,
    // with no clamping.
    return { timerPosition ->
        lastSliderPositionDelegate.floatValue = timerPosition
    }
}
