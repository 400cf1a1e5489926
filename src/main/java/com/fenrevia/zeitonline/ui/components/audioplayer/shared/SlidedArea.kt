/*
 * Shows a card for picking a value with a slider, plus an end-of-episode switch when the type is
 * the sleep timer. Local state holds the slider position and whether the switch is on, and
 * together they decide whether the header's confirm action is active. The timer service's status
 * flow is observed, and when it turns inactive the switch is cleared. The slider is hidden while
 * the switch is on, because ending after the episode replaces a chosen duration.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerService
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerStatus
import com.fenrevia.zeitonline.ui.components.audioplayer.sleeper.EndOfEpisodeSwitch

@Composable
fun SlidedArea(
    type: SliderType,
    modifier: Modifier = Modifier,
    headerText: String = "",
    initialValue: Float = -1f,
    onValueChange: (Float) -> Unit = {},
    onConfirm: () -> Unit = {},
    startTimerAfterEpisode: () -> Unit = {},
    stopTimer: () -> Unit = {},
    timerActive: Boolean = false,
    sleeperTimerService: SleeperTimerService
) {
    val timerStatus by sleeperTimerService.status.collectAsState()
    // A negative value, such as the default -1, means no position has been picked yet. The
    // remembered state keeps its first value even if initialValue changes later.
    var sliderPosition by remember { mutableFloatStateOf(initialValue) }

    var endOfEpisodeIsChecked by remember { mutableStateOf(false) }

    // Reset the end-of-episode option once the timer has become inactive
    LaunchedEffect(timerStatus) {
        // stopTimer also runs here, so it fires each time the status becomes Inactive, including
        // on first composition if the timer starts inactive.
        if (timerStatus is SleeperTimerStatus.Inactive) {
            endOfEpisodeIsChecked = false
            stopTimer()
        }
    }

    val haptic = LocalHapticFeedback.current
    Card(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = Color.background10),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // For example, with an initial -1 and the switch off this is false, and dragging to 0
        // makes it true.
        val showConfirmButton = endOfEpisodeIsChecked || sliderPosition >= 0

        Column {
            Header(
                text = headerText,
                active = showConfirmButton,
                timerActive = timerActive,
                type = type,
                onConfirm = onConfirm,
                stopTimer = stopTimer,
            )
            if (!endOfEpisodeIsChecked) {
                // The position updates local state during the drag, while onValueChange and the
                // haptic tick happen only when the change completes.
                LabeledSlider(
                    type = type,
                    initialValue = initialValue,
                    onSliderPositionChange = {
                        sliderPosition = it
                    },
                    onChangeCompleted = {
                        onValueChange(it)
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    }
                )
            }
            if (type == SliderType.SleepTimer) {
                EndOfEpisodeSwitch(
                    isChecked = endOfEpisodeIsChecked,
                    onCheckedChange = remember(stopTimer, startTimerAfterEpisode) {
                        {
                            endOfEpisodeIsChecked = it
                            if (it) {
                                // Any running countdown is stopped before end-of-episode mode
                                // starts, so only one mode is active.
                                stopTimer()
                                startTimerAfterEpisode()
                            } else {
                                stopTimer()
                            }
                        }
                    },
                    modifier = if (endOfEpisodeIsChecked) {
                        // The extra top spacing is used only while the slider above is hidden.
                        Modifier.padding(top = 24.dp)
                    } else {
                        Modifier
                    }
                )
            }
        }
    }
}
