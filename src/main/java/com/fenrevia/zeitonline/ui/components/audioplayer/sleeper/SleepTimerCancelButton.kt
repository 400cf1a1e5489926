/*
 * Draws a flat button with a cancel icon and the label "Abbrechen" and passes each press to the
 * caller's onClick. All resulting behaviour and any timer state belong to the caller. The button
 * only handles its layout and colours.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.sleeper

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.text100

/**
 * The caller's modifier starts the chain. The fixed width and height from the audio player
 * action-area dimensions are appended after it.
 */
@Composable
fun SleepTimerCancelButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // text100 fills the container and background0 colours the content. A null elevation and zero
    // content padding keep the button flat, so the icon and label use the whole fixed area.
    Button(
        onClick = onClick,
        modifier = modifier
            .width(dimensionResource(id = R.dimen.audio_player_action_area_width))
            .height(dimensionResource(id = R.dimen.audio_player_action_area_height)),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.text100,
            contentColor = Color.background0,
        ),
        elevation = null,
        contentPadding = PaddingValues(0.dp),
    ) {
        // The tint matches the button's contentColor here. The icon is decorative
        // because the label carries the meaning for screen readers.
        Icon(
            imageVector = Icons.Filled.Cancel,
            contentDescription = null,
            tint = Color.background0,
            modifier = Modifier
                .wrapContentSize()
                .padding(end = 8.dp),
        )
        // The label is bold, and its style sets background0 explicitly, the same colour as the
        // button's contentColor.
        Text(
            text = "Abbrechen",
            style = TextStyle(
                color = Color.background0,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
