/*
 * Slider thumb composable that draws the Material 3 default thumb at zero by zero dp, so nothing
 * visible appears, while still reporting to the shared interaction source and ignoring the passed
 * slider state.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
internal class PausedUiThumb(
    private val interactionSource: MutableInteractionSource
) : (@Composable (@Suppress("unused") SliderState) -> Unit) {
    @Composable
    override fun invoke(@Suppress("unused") sliderState: SliderState) {
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            thumbSize = DpSize(0.dp, 0.dp)
        )
    }
}
