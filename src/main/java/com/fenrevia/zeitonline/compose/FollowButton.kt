/*
 * Draws a 40dp-tall pill-shaped follow toggle whose look comes entirely from three booleans and an
 * optional label. When the topic is not followed, a rounded fill is drawn and blended with
 * whatever lies beneath it. When it is followed, only a thin rounded outline is drawn, and a
 * chevron appears. An optional bell section can be shown in either state. The button holds no
 * state of its own: a tap only invokes the caller's callback, and the caller must pass new flags
 * to change what is drawn. The sixteen previews cover every flag combination in light and dark
 * mode.
 */
package com.fenrevia.zeitonline.compose

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R

/**
 * A button to follow/unfollow a topic.
 *
 * @param modifier needs to define the required width of the composable and every other constraint you want to influence
 * @param isFollowing whether the topic is currently followed
 * @param notificationsOn whether notifications is turned on for this topic
 * @param bottomSheetOpenForThisId whether the BottomSheet modal is open (triggered from this button),
 *      determines the direction of the 'down chevron' right of the text, only relevant if [isFollowing] == true
 * @param notFollowingText text shown while not following, falls back to the default string resource if null
 * @param onClick action to be called with the composable has been clicked on
 */
@Composable
fun FollowButton(
    modifier: Modifier = Modifier,
    isFollowing: Boolean = false,
    notificationsOn: Boolean = false,
    bottomSheetOpenForThisId: Boolean = false,
    notFollowingText: String? = null,
    onClick: () -> Unit
) {
    // The fill colour is used only in the not-followed branch, and the outline colour only in the
    // followed branch.
    val backgroundColor = Color.background10
    val strokeColorFollowing = Color.border100
    // This reads the system configuration rather than the MaterialTheme colours, so a forced app
    // theme does not change the blend mode.
    val dark = isSystemInDarkTheme()
    // Screen can only lighten the pixels underneath and Multiply can only darken them. The fill
    // therefore tints a dark background lighter and a light background darker.
    val blendMode = if (dark)BlendMode.Screen else BlendMode.Multiply
    // The caller's modifier comes first, so its width and other constraints apply before the fixed
    // 40dp height. Because drawBehind follows the size modifiers, the rounded shape covers the
    // full measured row. The click handler also wraps the whole row, so the padding spacers are
    // tappable too.
    val modifierWithDrawAndClick = modifier
        .height(40.dp)
        .wrapContentWidth()
        .drawBehind {
            // Followed state: a 1dp stroke with 4dp corners and no fill. The blend mode is not
            // used here.
            if (isFollowing) {
                drawRoundRect(
                    color = strokeColorFollowing,
                    cornerRadius = CornerRadius(4.dp.toPx()),
                    style = Stroke(width = 1.dp.toPx())
                )
            } else {
                // Not-followed state: a solid rounded rectangle. It is composited with the chosen
                // blend mode instead of being painted opaquely over the background.
                drawRoundRect(
                    color = backgroundColor,
                    cornerRadius = CornerRadius(4.dp.toPx()),
                    blendMode = blendMode
                )
            }
        }
        .noRippleClickable {
            // Only the callback runs here. Toggling the follow state and opening any bottom sheet
            // happen outside this function.
            onClick()
        }
    // The row aligns to Top, but every visible child sets CenterVertically itself, so all of them
    // sit in the middle of the 40dp height.
    Row(
        modifier = modifierWithDrawAndClick,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This leading 16dp gap is mirrored by the trailing spacer at the end of the row, which
        // keeps the label inset evenly inside the shape.
        Spacer(modifier = Modifier.width(16.dp))
        // When following, the fixed followed string is always shown and notFollowingText is
        // ignored. When not following, only a null notFollowingText falls back to the default
        // resource; any non-null value is shown as given.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = if (isFollowing)
                stringResource(id = R.string.follow_button_followed)
            else notFollowingText ?: stringResource(id = R.string.follow_button_not_followed),
            color = Color.text100,
            style = TextStyles.gothicBold.copy(fontSize = 16.sp, lineHeight = 16.sp),
        )
        // The bell section does not depend on isFollowing, so a not-followed button can still show
        // it. It adds 12dp gap, the divider, 12dp padding and the 18dp icon to the width.
        if (notificationsOn) {
            Spacer(modifier = Modifier.width(12.dp))
            // The divider is 16dp tall inside the 40dp row and is vertically centred.
            VerticalDivider(
                modifier = Modifier
                    .height(16.dp)
                    .align(Alignment.CenterVertically),
                color = Color.border100
            )
            // Padding comes before size, so the 12dp sits outside the 18dp icon and the icon
            // occupies 30dp in total. With a null description, accessibility services get no label
            // for it.
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp)
                    .size(18.dp),
                painter = painterResource(id = R.drawable.ic_bell),
                contentDescription = null,
                tint = Color.text55
            )
        }
        // The chevron appears only when following, so bottomSheetOpenForThisId has no visible
        // effect otherwise.
        if (isFollowing) {
            Spacer(modifier = Modifier.width(8.dp))
            // A 180° rotation flips the down chevron to point upward while the sheet is open. At
            // 0° it stays in its drawn orientation.
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .rotate(if (bottomSheetOpenForThisId) 180f else 0f),
                painter = painterResource(id = R.drawable.ic_down_chevron),
                contentDescription = null,
                tint = Color.border100
            )
        }
        // Trailing inset matching the leading 16dp. It follows whichever optional section rendered
        // last.
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * The 400dp preview width is only the canvas. The button wraps its content width, so it renders
 * narrower than the frame.
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 50)
@Composable
private fun FollowButtonLightNotFollowedNoNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = false,
            notificationsOn = false,
            bottomSheetOpenForThisId = false,
            onClick = {}
        )
    }
}

/**
 * With isFollowing false the chevron is hidden, so this renders the same as the sheet-closed
 * preview above.
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 50)
@Composable
private fun FollowButtonLightNotFollowedNoNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = false,
            notificationsOn = false,
            bottomSheetOpenForThisId = true,
            onClick = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 400, heightDp = 50)
@Composable
private fun FollowButtonLightNotFollowedWithNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = false,
            notificationsOn = true,
            bottomSheetOpenForThisId = false,
            onClick = {}
        )
    }
}

/**
 * Not followed with notifications on: the bell and divider render with the blended fill and no
 * chevron.
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 50)
@Composable
private fun FollowButtonLightNotFollowedWithNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = false,
            notificationsOn = true,
            bottomSheetOpenForThisId = true,
            onClick = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 400, heightDp = 50)
@Composable
private fun FollowButtonLightFollowedNoNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = true,
            notificationsOn = false,
            bottomSheetOpenForThisId = false,
            onClick = {}
        )
    }
}

/**
 * The chevron is rotated 180° here, unlike the sheet-closed followed preview.
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 50)
@Composable
private fun FollowButtonLightFollowedNoNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = true,
            notificationsOn = false,
            bottomSheetOpenForThisId = true,
            onClick = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 400, heightDp = 50)
@Composable
private fun FollowButtonLightFollowedWithNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = true,
            notificationsOn = true,
            bottomSheetOpenForThisId = false,
            onClick = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 400, heightDp = 50)
@Composable
private fun FollowButtonLightFollowedWithNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = true,
            notificationsOn = true,
            bottomSheetOpenForThisId = true,
            onClick = {}
        )
    }
}

/**
 * Night uiMode makes isSystemInDarkTheme return true, so these previews exercise the Screen blend
 * mode instead of Multiply.
 */
@Preview(
    showBackground = true, widthDp = 400, heightDp = 50,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun FollowButtonDarkNotFollowedNoNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = false,
            notificationsOn = false,
            bottomSheetOpenForThisId = false,
            onClick = {}
        )
    }
}

@Preview(
    showBackground = true, widthDp = 400, heightDp = 50,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun FollowButtonDarkNotFollowedNoNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = false,
            notificationsOn = false,
            bottomSheetOpenForThisId = true,
            onClick = {}
        )
    }
}

@Preview(
    showBackground = true, widthDp = 400, heightDp = 50,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun FollowButtonDarkNotFollowedWithNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = false,
            notificationsOn = true,
            bottomSheetOpenForThisId = false,
            onClick = {}
        )
    }
}

@Preview(
    showBackground = true, widthDp = 400, heightDp = 50,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * In dark mode a not-followed button shows no chevron, so this matches its sheet-closed twin.
 */
@Composable
private fun FollowButtonDarkNotFollowedWithNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = false,
            notificationsOn = true,
            bottomSheetOpenForThisId = true,
            onClick = {}
        )
    }
}

@Preview(
    showBackground = true, widthDp = 400, heightDp = 50,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Followed in dark mode: only the outline is drawn, so the blend mode has no effect on this
 * preview.
 */
@Composable
private fun FollowButtonDarkFollowedNoNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = true,
            notificationsOn = false,
            bottomSheetOpenForThisId = false,
            onClick = {}
        )
    }
}

@Preview(
    showBackground = true, widthDp = 400, heightDp = 50,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun FollowButtonDarkFollowedNoNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = true,
            notificationsOn = false,
            bottomSheetOpenForThisId = true,
            onClick = {}
        )
    }
}

@Preview(
    showBackground = true, widthDp = 400, heightDp = 50,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun FollowButtonDarkFollowedWithNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = true,
            notificationsOn = true,
            bottomSheetOpenForThisId = false,
            onClick = {}
        )
    }
}

/**
 * The last combination: followed, bell shown and chevron pointing up, drawn on a night-mode
 * background.
 */
@Preview(
    showBackground = true, widthDp = 400, heightDp = 50,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun FollowButtonDarkFollowedWithNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowButton(
            isFollowing = true,
            notificationsOn = true,
            bottomSheetOpenForThisId = true,
            onClick = {}
        )
    }
}
