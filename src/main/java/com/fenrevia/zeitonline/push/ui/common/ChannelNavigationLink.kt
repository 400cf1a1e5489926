/*
 * Renders a full-width, tappable entry with a title and an optional trailing arrow on one row, and
 * a smaller, dimmer description below. Whether onClick is null decides both whether a tap does
 * anything and whether the arrow is drawn.
 */
package com.fenrevia.zeitonline.push.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70

@Composable
fun ChannelNavigationLink(
    title: String,
    description: String,
    onClick: (() -> Unit)?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                // The click modifier is attached even when onClick is null; the safe call then
                // turns a tap into a no-op.
                onClick?.invoke()
            }
    ) {
        // SpaceBetween inside the full-width row keeps the title at the start and pushes the arrow
        // to the far end.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Text(
                text = title,
                style = TextStyles.gothicRegular.copy(
                    color = Color.text100,
                    fontSize = 16.sp,
                )
            )
            // The arrow appears only when a handler exists, so entries that cannot be tapped show
            // no arrow. With no contentDescription, screen readers skip the icon.
            if (onClick != null) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    tint = Color.text70,
                )
            }
        }
        // The 12dp top padding separates this text from the title row. It uses 14sp with a 20sp
        // line height, against the title's 16sp.
        Text(
            text = description,
            style = TextStyles.gothicRegular.copy(
                color = Color.text55,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            ),
            modifier = Modifier.padding(top = 12.dp)
        )

    }
}
