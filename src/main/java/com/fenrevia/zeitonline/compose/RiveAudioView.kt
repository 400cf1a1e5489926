/*
 * Renders an animated Rive bars graphic and feeds its view model the color, playing state and
 * icon, each from its own keyed effect so that only a changed input is rewritten.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.fenrevia.zeitonline.R
import kotlinx.coroutines.delay

@Composable
fun RiveAudioView(
    modifier: Modifier,
    color: Color,
    isPlaying: Boolean,
    icon: RiveAudioIcon
) {
    RiveWrapper(
        modifier = modifier,
        resId = R.raw.bars
    ) { vmi ->
        LaunchedEffect(color) {
            vmi.setColor("color", color.toArgb())
        }
        LaunchedEffect(isPlaying) {
            vmi.setBoolean("active", isPlaying)
            // When playing, active is set again after 50 ms; if isPlaying flips before then, the
            // effect is cancelled and that second write is skipped.
            if (isPlaying) {
                delay(50)
                vmi.setBoolean("active", true)
            }
        }
        LaunchedEffect(icon) {
            when (icon) {
                RiveAudioIcon.HEADPHONES -> vmi.fireTrigger("headphones")
                RiveAudioIcon.PLAY -> vmi.fireTrigger("play")
            }
        }
    }
}
