/*
 * Sets the sleep button's color and icon from the timer status: Inactive uses the theme's primary
 * color and the default icon, and every other status uses the destructive button color and the
 * active icon.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import android.util.TypedValue
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerStatus

fun AudioPlayerBigView.updateSleeperAction(sleeperTimerStatus: SleeperTimerStatus) {
    val isInactive = sleeperTimerStatus is SleeperTimerStatus.Inactive
    val colorToUse = if (isInactive) {
        // With resolveRefs true, data holds the final color value even when the attribute points
        // to another resource.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.z_color_primary, typedValue, true)
        typedValue.data
    } else {
        context.getColor(R.color.color_button_background_destructive)
    }
    val drawableRes = if (isInactive) {
        R.drawable.sleeper_timer_default
    } else {
        R.drawable.sleeper_timer_active
    }
    audioPlayerBigSleeperButton.setColorFilter(colorToUse)
    audioPlayerBigSleeperButton.setImageResource(drawableRes)
}
