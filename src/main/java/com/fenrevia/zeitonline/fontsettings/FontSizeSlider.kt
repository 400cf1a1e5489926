/*
 * Shows a font-scale slider in percent, from 70 to 130, between a small and a large copy of the
 * same icon. The caller's value goes straight to StepSlider, along with a step list, tick marks,
 * the snapping function and the percent label formatter defined here. The chosen value returns
 * only through onValueChangeFinished. Two previews render it in light and dark mode.
 */
package com.fenrevia.zeitonline.fontsettings

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.shared.StepSlider

private const val MinFontScale = 70f
private const val MaxFontScale = 130f
private const val FontScaleStep = 10f

@Composable
fun FontSizeSlider(
    value: Float,
    onValueChangeFinished: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // Yields 70, 80, … 130, the same grid snapToFontScaleStep rounds to. It is written out
    // separately, so it must be kept in step with the three constants.
    val fontScaleSteps = remember {
        (7..13).map { it * 10f }
    }
    // Marks both ends and the midpoint of the range.
    val fontScaleTicks = remember {
        listOf(70f, 100f, 130f)
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null content description, accessibility services treat the icon as decorative.
        // The 16dp and 24dp sizes set the small end against the large end.
        Image(
            painter = painterResource(id = R.drawable.ic_title),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Fit
        )
        // weight(1f) gives the slider all the width left between the two fixed-size icons.
        StepSlider(
            value = value,
            valueRange = MinFontScale..MaxFontScale,
            markerValues = fontScaleSteps,
            labelValues = fontScaleTicks,
            snapToStep = ::snapToFontScaleStep,
            formatPopupText = ::formatFontScale,
            formatLabelText = ::formatFontScale,
            onValueChangeFinished = onValueChangeFinished,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_title),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )
    }
}

// Clamps the value into the allowed range and rounds it to the nearest step.
private fun snapToFontScaleStep(value: Float): Float {
    val clamped = value.coerceIn(MinFontScale, MaxFontScale)
    // For example, 84 gives (84 - 70) / 10 = 1.4, which rounds to 1, so the result is 80. 85 gives
    // 1.5, which roundToInt rounds up to 2, so the result is 90.
    return (((clamped - MinFontScale) / FontScaleStep).roundToInt() * FontScaleStep + MinFontScale)
        .coerceIn(MinFontScale, MaxFontScale)
}

/**
 * For example, 99.6 is shown as "100%".
 */
private fun formatFontScale(value: Float): String = "${value.roundToInt()}%"

@Preview
@Composable
private fun FontSizeSliderLightPreview() {
    MaterialTheme {
        FontSizeSlider(
            value = 100f,
            onValueChangeFinished = {}
        )
    }
}

@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true
)
@Composable
private fun FontSizeSliderDarkPreview() {
    MaterialTheme {
        FontSizeSlider(
            value = 120f,
            onValueChangeFinished = {}
        )
    }
}
