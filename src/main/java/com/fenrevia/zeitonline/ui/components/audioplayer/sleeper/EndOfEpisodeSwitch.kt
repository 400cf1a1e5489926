/*
 * Draws one row with a shrunken toggle and a label for the sleep timer's end-of-episode option.
 * The row keeps no state of its own: the caller passes isChecked and gets each requested change
 * through onCheckedChange. The switch and the label both call that callback and then play the same
 * haptic tick, so tapping the text flips the value just as the switch does.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.sleeper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.backgroundToggleChecked
import com.fenrevia.zeitonline.compose.backgroundToggleUnchecked
import com.fenrevia.zeitonline.compose.text100

@Composable
fun EndOfEpisodeSwitch(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier
) {

    // Taken once per composition and shared by both click handlers below.
    val haptic = LocalHapticFeedback.current

    // Modifier order matters here: the 35dp height is set before the 12dp bottom padding, so the
    // padding comes out of that height and leaves about 23dp for the switch and label.
    Row(
        modifier = modifier
            .padding(horizontal = 26.dp)
            .height(35.dp)
            .padding(bottom = 12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // Narrow fixed-width slot for the down-scaled switch
        Box(modifier = Modifier.width(16.dp)) {
            // The 0.7 scale only changes how the switch is drawn, not the size it is measured at
            // inside the 16dp slot. The custom colors keep the thumb white in every checked and
            // disabled state and remove the borders.
            Switch(
                checked = isChecked,
                onCheckedChange = {
                    onCheckedChange(it)
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                },
                modifier = Modifier.scale(0.7f),
                thumbContent = {
                    Box(modifier = Modifier.size(10.dp))
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color.backgroundToggleChecked,
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color.backgroundToggleUnchecked,
                    uncheckedBorderColor = Color.Transparent,
                    disabledCheckedThumbColor = Color.White,
                    disabledUncheckedThumbColor = Color.White,
                )
            )
        }
        Spacer(Modifier.width(20.dp))
        // Remembered so the same source survives recomposition. Passing it with a null indication
        // makes the label clickable without any ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(R.string.sleep_timer_end_of_episode_toggle_title),
            modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                // Negates the isChecked from this composition, so the row only shows the new state
                // after the caller feeds the change back in as isChecked.
                onCheckedChange(!isChecked)
                // Uses the same feedback type as the switch, so both ways of toggling feel the
                // same.
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            },
            color = Color.text100,
            style = TextStyles.gothicRegular,
            fontSize = 14.sp,
            lineHeight = 14.sp
        )
    }
}
