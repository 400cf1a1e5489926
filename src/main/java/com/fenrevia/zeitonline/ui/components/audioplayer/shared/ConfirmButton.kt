/*
 * Draws a fixed-size black button with a white checkmark that runs onClick when tapped. The
 * caller's modifier comes first in the chain, followed by the width and height from the audio
 * player action-area dimension resources.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.R

/**
 * Action button that confirms the value chosen on a slider panel. Same size and colours as
 * SleepTimerCancelButton, which takes its place while a timer runs.
 */
@Composable
fun ConfirmButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Zero content padding keeps the default button padding from squeezing the 13 dp icon inside
    // the fixed action area, and null elevation drops the button shadow.
    Button(
        onClick = onClick,
        modifier = modifier
            .width(dimensionResource(id = R.dimen.audio_player_action_area_width))
            .height(dimensionResource(id = R.dimen.audio_player_action_area_height)),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Black, contentColor = Color.White),
        elevation = null,
        contentPadding = PaddingValues(0.dp)
    ) {
        // With a null contentDescription, accessibility services treat the checkmark as
        // decorative.
        Icon(
            painterResource(R.drawable.ic_checkmark),
            modifier = Modifier.size(13.dp),
            contentDescription = null)
    }
}
