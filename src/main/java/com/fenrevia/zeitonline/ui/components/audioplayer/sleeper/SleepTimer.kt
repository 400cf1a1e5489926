/*
 * Draws a bordered card for setting an audio sleep timer. It has a header row with a confirm or
 * cancel button, a minute slider from 5 to 60, and an end-of-episode switch. The chosen minutes
 * and the switch state live in local remembered state, and every change is passed to the caller
 * through the onMinutesChange, onConfirm, startTimerAfterEpisode and stopTimer callbacks. The
 * slider hands its work to StepSlider, with a snapping helper and a label formatter kept in this
 * file. Preview functions render the inactive, active and end-of-episode states in light and dark
 * mode.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.sleeper

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text40
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperMinutes
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerStatus
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerValues
import com.fenrevia.zeitonline.ui.components.audioplayer.shared.ConfirmButton
import com.fenrevia.zeitonline.ui.components.audioplayer.shared.StepSlider
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.util.SnackBarType
import kotlin.math.roundToInt

/**
 * Slider range and snap increment in minutes. snapToSleepTimerStep keeps every value in 5..60 in
 * whole-minute steps.
 */
private const val MinSleepTimer = 5f
private const val MaxSleepTimer = 60f
private const val SleepTimerStep = 1f

@Composable
fun SleepTimer(
    modifier: Modifier = Modifier,
    headerText: String,
    onMinutesChange: (Int) -> Unit,
    onConfirm: () -> Unit,
    startTimerAfterEpisode: () -> Unit,
    stopTimer: () -> Unit,
    timerActive: Boolean,
    timerStatus: SleeperTimerStatus,
) {
    // Starts at 5 to match MinSleepTimer. It is kept only while SleepTimer stays in the
    // composition and is never read back from timerStatus, so an active timer does not move the
    // slider.
    var minutes by remember { mutableIntStateOf(5) }
    // While true, the slider is hidden and the switch gets extra top padding.
    var endOfEpisodeIsChecked by remember { mutableStateOf(false) }

    // Reset the end-of-episode option once the timer has become inactive
    LaunchedEffect(timerStatus) {
        // The effect runs on first composition and again whenever timerStatus changes. So a card
        // first shown with an Inactive status calls stopTimer once straight away, even if nothing
        // was running.
        if (timerStatus is SleeperTimerStatus.Inactive) {
            endOfEpisodeIsChecked = false
            stopTimer()
        }
    }

    Card(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = Color.background0),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, Color.border70),
    ) {
        Column {
            // Read once per composition and used as a remember key, so the click lambdas below are
            // rebuilt only if the haptic provider changes.
            val hapticFeedback = LocalHapticFeedback.current

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(top = 12.dp, start = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading icon appears only while a timer runs. Its spacer sits inside the
                // same branch so the header text stays flush left otherwise.
                if (timerActive) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_sleep_timer),
                        contentDescription = null,
                        tint = Color.text70,
                        modifier = Modifier.size(18.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }

                Text(
                    text = headerText,
                    fontSize = 14.sp,
                    style = TextStyles.gothicRegular,
                    color = Color.text100,
                    lineHeight = 14.sp,
                )

                // The weighted spacer takes the leftover width and pushes the confirm or cancel
                // button to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                if (timerActive) {
                    // The cancel action gives haptic feedback, calls stopTimer, then shows a
                    // snackbar through HomeEventListener using a string from the application
                    // instance. It does not clear endOfEpisodeIsChecked itself; that happens in
                    // the effect above once timerStatus turns Inactive.
                    val onCancel = remember(hapticFeedback, stopTimer) {
                        {
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            stopTimer()
                            HomeEventListener.dispatch(
                                HomeEvent.ShowSnackBar(
                                    type = SnackBarType.SleepTimer,
                                    text = ZeitApplication.instance.getString(R.string.snack_bar_timer_ended),
                                    drawable = R.drawable.ic_cross,
                                ),
                            )
                        }
                    }
                    SleepTimerCancelButton(onClick = onCancel)
                } else {
                    // onConfirm takes no minutes. The caller must already hold the value it
                    // received earlier through onMinutesChange.
                    val onConfirmClick = remember(hapticFeedback, onConfirm) {
                        {
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            onConfirm()
                        }
                    }
                    ConfirmButton(onClick = onConfirmClick)
                }
            }

            // With end-of-episode checked, no minute value can be picked, because the slider is
            // removed from the layout.
            if (!endOfEpisodeIsChecked) {
                SleepTimerSlider(
                    minutes = minutes,
                    onMinutesChange = remember(onMinutesChange, hapticFeedback) {
                        { newValue: Int ->
                            minutes = newValue
                            // The local minutes value is set before the callback, so the slider
                            // shows the new position even if the caller ignores it.
                            onMinutesChange(newValue)
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        }
                    },
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
            }

            // Makes up for the missing slider height so the switch does not hug the header row.
            val paddingModifier = if (endOfEpisodeIsChecked) {
                Modifier.padding(top = 24.dp)
            } else {
                Modifier
            }

            EndOfEpisodeSwitch(
                isChecked = endOfEpisodeIsChecked,
                modifier = paddingModifier,
                onCheckedChange = remember(stopTimer, startTimerAfterEpisode) {
                    { checked: Boolean ->
                        endOfEpisodeIsChecked = checked
                        // stopTimer runs before startTimerAfterEpisode, so a running minute timer
                        // is cleared before end-of-episode mode starts. Unchecking only stops the
                        // timer and shows the slider again.
                        if (checked) {
                            stopTimer()
                            startTimerAfterEpisode()
                        } else {
                            stopTimer()
                        }
                    }
                },
            )
        }
    }
}

@Composable
fun SleepTimerSlider(
    minutes: Int,
    onMinutesChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Twelve marker positions: 5, 10, …, 60. They match the 5..60 value range.
    val sliderSteps = remember {
        (1..12).map { it * 5f }
    }
    // Only these five positions get text labels under the track. The other markers stay unlabeled.
    val durations = remember {
        listOf(5f, 15f, 30f, 45f, 60f)
    }

    // Keeping the function reference in remember passes the same instance to StepSlider on every
    // recomposition.
    val snapValue = remember {
        ::snapToSleepTimerStep
    }

    // Rounds before formatting, so a drag value of 59.6 becomes 60 and shows "1 Std.".
    val durationText = remember {
        val formatter: (Float) -> String = { value: Float ->
            formatSleepTimerText(value.roundToInt())
        }
        formatter
    }
    // Same formatting as the track labels, used for the popup shown while dragging.
    val assistiveText = remember {
        val formatter: (Float) -> String = { value: Float ->
            formatSleepTimerText(value.roundToInt())
        }
        formatter
    }
    // Reports only once the drag has finished, rounded to a whole minute. For example, 14.5 rounds
    // to 15.
    val onValueChange = remember(onMinutesChange) {
        { newValue: Float ->
            onMinutesChange(newValue.roundToInt())
        }
    }

    // The float value comes from the Int minutes, so the slider always starts at a whole minute.
    StepSlider(
        value = minutes.toFloat(),
        valueRange = MinSleepTimer..MaxSleepTimer,
        markerValues = sliderSteps,
        labelValues = durations,
        snapToStep = snapValue,
        formatLabelText = durationText,
        formatPopupText = assistiveText,
        onValueChangeFinished = onValueChange,
        modifier = modifier,
        popupWidth = 64.dp,
        activeTrackColor = Color.text40,
        inactiveTrackColor = Color.text100,
    )
}

// Clamps the value into the timer range and rounds it to the nearest step
internal fun snapToSleepTimerStep(rawValue: Float): Float {
    // Out-of-range input is clamped first. For example, 70 becomes 60 and 2 becomes 5.
    val clamped = rawValue.coerceIn(MinSleepTimer, MaxSleepTimer)
    // Counts steps from the minimum. For 12.4: (12.4 − 5) / 1 = 7.4, which rounds to 7.
    val stepIndex = ((clamped - MinSleepTimer) / SleepTimerStep).roundToInt()
    // Rebuilds the value as 5 + 7 × 1 = 12. The final clamp keeps the result inside 5..60 even if
    // rounding pushes it past a bound.
    return (MinSleepTimer + stepIndex * SleepTimerStep).coerceIn(MinSleepTimer, MaxSleepTimer)
}

/**
 * Exactly 60 shows as an hour label. Any other value shows in minutes, for example 45 → "45 Min.".
 */
private fun formatSleepTimerText(minutes: Int): String {
    return if (minutes == 60) {
        "1 Std."
    } else {
        "$minutes Min."
    }
}

/**
 * Preview of the idle state: the confirm button, the slider at its starting 5 minutes, and the
 * switch off.
 */
@Preview(name = "Sleep Timer - Inactive", group = "Sleep Timer States", showBackground = true)
@Composable
private fun SleepTimerInactiveLightPreview() {
    MaterialTheme {
        SleepTimer(
            headerText = "Stopp-Timer setzen",
            onMinutesChange = {},
            onConfirm = {},
            startTimerAfterEpisode = {},
            stopTimer = {},
            timerActive = false,
            timerStatus = SleeperTimerStatus.Inactive,
        )
    }
}

/**
 * Same inputs as the light inactive preview, rendered with the night UI mode setting.
 */
@Preview(
    name = "Sleep Timer - Inactive Dark",
    group = "Sleep Timer States",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun SleepTimerInactiveDarkPreview() {
    MaterialTheme {
        SleepTimer(
            headerText = "Stopp-Timer setzen",
            onMinutesChange = {},
            onConfirm = {},
            startTimerAfterEpisode = {},
            stopTimer = {},
            timerActive = false,
            timerStatus = SleeperTimerStatus.Inactive,
        )
    }
}

/**
 * Preview with timerActive set, showing the icon and cancel button. The header text is a fixed
 * string here, not taken from the QuantityActive status.
 */
@Preview(name = "Sleep Timer - Active", group = "Sleep Timer States", showBackground = true)
@Composable
private fun SleepTimerActiveLightPreview() {
    MaterialTheme {
        SleepTimer(
            headerText = "14 Min. verbleibend",
            onMinutesChange = {},
            onConfirm = {},
            startTimerAfterEpisode = {},
            stopTimer = {},
            timerActive = true,
            timerStatus = SleeperTimerStatus.QuantityActive(SleeperTimerValues.create(SleeperMinutes.Fifteen)),
        )
    }
}

/**
 * Dark version of the active preview, with identical inputs.
 */
@Preview(
    name = "Sleep Timer - Active Dark",
    group = "Sleep Timer States",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun SleepTimerActiveDarkPreview() {
    MaterialTheme {
        SleepTimer(
            headerText = "14 Min. verbleibend",
            onMinutesChange = {},
            onConfirm = {},
            startTimerAfterEpisode = {},
            stopTimer = {},
            timerActive = true,
            timerStatus = SleeperTimerStatus.QuantityActive(SleeperTimerValues.create(SleeperMinutes.Fifteen)),
        )
    }
}

/**
 * The status is EndOfEpisodeActive, but the switch still renders off, because
 * endOfEpisodeIsChecked starts false. The effect also leaves it alone, since the status is not
 * Inactive.
 */
@Preview(
    name = "Sleep Timer - End of Episode",
    group = "Sleep Timer States",
    showBackground = true,
)
@Composable
private fun SleepTimerEndOfEpisodeLightPreview() {
    MaterialTheme {
        SleepTimer(
            headerText = "Stopp-Timer setzen",
            onMinutesChange = {},
            onConfirm = {},
            startTimerAfterEpisode = {},
            stopTimer = {},
            timerActive = false,
            timerStatus = SleeperTimerStatus.EndOfEpisodeActive,
        )
    }
}

/**
 * Dark version of the end-of-episode preview; the switch likewise starts off.
 */
@Preview(
    name = "Sleep Timer - End of Episode Dark",
    group = "Sleep Timer States",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun SleepTimerEndOfEpisodeDarkPreview() {
    MaterialTheme {
        SleepTimer(
            headerText = "Stopp-Timer setzen",
            onMinutesChange = {},
            onConfirm = {},
            startTimerAfterEpisode = {},
            stopTimer = {},
            timerActive = false,
            timerStatus = SleeperTimerStatus.EndOfEpisodeActive,
        )
    }
}
