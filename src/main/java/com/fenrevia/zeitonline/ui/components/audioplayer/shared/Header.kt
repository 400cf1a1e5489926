/*
 * Draws the top row of an audio player slider panel, with a label on the left and, when active,
 * one action button pushed to the right edge. Which button appears depends on the slider type and
 * the timer flag. For a running sleep timer the button stops the timer and then dispatches a snack
 * bar event through HomeEventListener. In every other case it calls onConfirm. Both click paths
 * trigger haptic feedback before doing anything else.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.shared

import android.content.res.Configuration
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.util.SnackBarType

/**
 * With the defaults, a caller passing only text, type and onConfirm gets a visible button. For
 * Playback, timerActive has no effect, so an active Playback header always shows the confirm
 * button. stopTimer defaults to a no-op.
 */
@Composable
fun Header(text: String, active: Boolean = true, timerActive: Boolean = true,
           type: SliderType, onConfirm: () -> Unit, stopTimer: () -> Unit = {}) {
    // Read during composition because CompositionLocals cannot be accessed inside the click
    // lambdas; the lambdas capture this value instead.
    val feedback = LocalHapticFeedback.current
    Row(modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 0.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        Text(
            text = text,
            color = Color.text100,
            fontSize = 14.sp,
            lineHeight = 14.sp,
            style = TextStyles.gothicRegular)
        // The weighted spacer absorbs all leftover width, so the button sits at the end however
        // short or long the label is.
        Spacer(Modifier.weight(1f))
        // When inactive, only the label is drawn and there is nothing to click.
        if (active) {
            // A running sleep timer can be cancelled; otherwise the selection is confirmed
            if (timerActive && type == SliderType.SleepTimer)
                // stopTimer runs before the snack bar event is dispatched. The message string is
                // resolved from the application instance at click time, not from the composition
                // context.
                SleepTimerCancelButton(onClick = {
                    feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    stopTimer()
                    HomeEventListener.dispatch(HomeEvent.ShowSnackBar(text=ZeitApplication.instance.getString(R.string.snack_bar_timer_ended),
                        drawable=R.drawable.ic_cross,type=SnackBarType.SleepTimer))
                })
            else
                ConfirmButton( onClick = {
                    feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    onConfirm()
                })
        }
    }
}

/**
 * Renders the cancel-button branch, because both flags are true and the type is SleepTimer.
 */
@Preview(showSystemUi = false, uiMode = Configuration.UI_MODE_NIGHT_YES, device = Devices.PIXEL_XL)
@Composable
private fun HeaderPreview() {
    MaterialTheme {
        Header(text = "Sleep timer", active = true, timerActive = true, type = SliderType.SleepTimer, onConfirm = {})
    }
}
