/*
 * Shows a card where the user sets playback speed with a slider, under a header that carries the
 * confirm action. The incoming speed only seeds the slider, adjustments leave through
 * onSpeedChange, and confirming goes through onConfirm. The preview wraps the card in
 * MaterialTheme with no-op callbacks.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.playspeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.ui.components.audioplayer.shared.Header
import com.fenrevia.zeitonline.ui.components.audioplayer.shared.LabeledSlider
import com.fenrevia.zeitonline.ui.components.audioplayer.shared.SliderType

/**
 * Renders the card at the default speed of 1.0f, so both callbacks can be empty.
 */
@Composable
private fun PlaybackSpeedPreview() {
    MaterialTheme {
        PlaybackSpeed(
            onSpeedChange = { },
            onConfirm = { }
        )
    }
}

@Composable
fun PlaybackSpeed(
    modifier: Modifier = Modifier,
    speed: Float = 1.0f,
    onSpeedChange: (Float) -> Unit,
    onConfirm: () -> Unit,
) {
    // The padding comes after the caller's modifier in the chain, so it sits inside any size the
    // caller sets.
    val mod = modifier
        .padding(horizontal = 16.dp, vertical = 10.dp)

    // Zero elevation leaves the background10 container colour alone to set the card apart.
    Card(
        shape = RoundedCornerShape(4.dp),
        modifier = mod,
        colors = CardDefaults.cardColors(containerColor = Color.background10),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    )
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // Header and slider both take SliderType.Playback, so they stay on the same slider
            // type.
            Header(
                text = stringResource(R.string.playback_speed_title),
                type = SliderType.Playback,
                onConfirm = onConfirm
            )
            // The new speed reaches onSpeedChange only through onChangeCompleted, once the
            // gesture ends, so callers get one update per adjustment.
            LabeledSlider(
                type = SliderType.Playback,
                initialValue = speed,
                onSliderPositionChange = {
                    // do nothing
                },
                onChangeCompleted = onSpeedChange
            )
        }
    }
}
