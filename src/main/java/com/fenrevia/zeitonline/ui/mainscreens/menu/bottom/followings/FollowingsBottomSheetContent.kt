/*
 * Renders the body of a bottom sheet for one followed item: a header with supertitle, title and an
 * optional image, then a bordered card with a follow switch and a notifications section, then a
 * close action. FollowingsBottomSheetContent holds no state of its own. Every displayed value
 * comes in as a parameter, and every user action goes out through a callback, so the caller must
 * pass back updated values for the switches to move. It places FollowingsDragHandle at the top and
 * uses FollowingsSwitch for both toggles. The followingType value "volume_audio" swaps four texts
 * and the image shape, and the private functions at the end call it with fixed sample values
 * inside MaterialTheme.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlideImageWithPreview
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.backgroundToggleChecked
import com.fenrevia.zeitonline.compose.backgroundToggleUnchecked
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant

/**
 * Builds the sheet top to bottom in one Column. The notifications area is chosen by
 * notificationsFeatureEnabled, not by notificationsActive, so with the feature off neither the
 * toggle nor the manage link is shown, whatever notificationsActive holds. followingType defaults
 * to null, which takes the non-audio branch everywhere.
 */
@Composable
fun FollowingsBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String,
    supertitle: String,
    imageUrl: String?,
    fillColor: String?,
    isFollowed: Boolean,
    notificationsActive: Boolean,
    showFollowError: Boolean,
    onToggleFollow: (Boolean) -> Unit,
    onToggleNotification: (Boolean) -> Unit,
    onClose: () -> Unit,
    onMyAudioClick: () -> Unit,
    onNotificationClick: () -> Unit,
    followingType: String? = null,
    notificationsFeatureEnabled: Boolean
) {
    // Only the exact string "volume_audio" turns on the audio variant. Null, any other value or a
    // different letter case all fall to the default resources and the 48 by 48 dp image.
    val isVolumeAudio = followingType == "volume_audio"
    // Each of these four texts picks one of two resource ids by the same flag, so a new variant
    // means changing all four expressions and the image sizing below together.
    val followTitle = stringResource(
        if (isVolumeAudio) R.string.followings_bottom_sheet_volume_audio_follow_title else R.string.followings_bottom_sheet_follow_title
    )
    val followDescription = stringResource(
        if (isVolumeAudio) R.string.followings_bottom_sheet_volume_audio_follow_description else R.string.followings_bottom_sheet_follow_description
    )
    val notificationsDescription = stringResource(
        if (isVolumeAudio) R.string.notifications_volume_audio_description else R.string.followings_bottom_sheet_notifications_description
    )
    val notificationsDisabledDescription = stringResource(
        if (isVolumeAudio) R.string.followings_bottom_sheet_volume_audio_notifications_disabled_description else R.string.followings_bottom_sheet_notifications_disabled_description
    )
    // Modifier order matters here. The background comes before the padding, so it also fills the
    // 16 dp side padding. The bottom padding equals the navigation bar inset, which keeps the
    // close text above the system bar; for example, a 48 dp bar adds 48 dp of space below the last
    // spacer.
    Column(
        modifier = modifier
            .background(Color.background0)
            .padding(horizontal = 16.dp)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
    ) {
        FollowingsDragHandle()
        // The text column takes weight 1f, so it gets all the width left after the image, and long
        // titles wrap inside it instead of pushing the image off screen.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = supertitle,
                    color = Color.text55,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
                )
                Text(
                    text = title,
                    color = Color.text100,
                    style = TextStyles.gothicBold.copy(fontSize = 20.sp)
                )
            }
            // When imageUrl is null nothing is drawn and the text column spans the full row.
            // fillColor is only passed on here, so it has no effect without an image.
            if (imageUrl != null) {
                // Audio items get a 102 by 72 dp frame with the Super variant, and all others get
                // a 48 dp square with SquarePadded. The 1 dp corner clip comes after the size, so
                // it clips exactly that frame.
                GlideImageWithPreview(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .width(if (isVolumeAudio) 102.dp else 48.dp)
                        .height(if (isVolumeAudio) 72.dp else 48.dp)
                        .clip(RoundedCornerShape(1.dp)),
                    imageUrl = imageUrl,
                    fillColor = fillColor,
                    contentDescription = null,
                    imageSize = ImageSize.Thumbnail,
                    imageVariant = if (isVolumeAudio) ImageVariant.Super else ImageVariant.SquarePadded,
                )
            }
        }
        // Fixed gap between the header and the bordered card.
        Spacer(Modifier.height(24.dp))
        // The border comes before the horizontal padding, so the outline encloses the padded area
        // and the 16 dp inset lies inside the border.
        Column(
            modifier = Modifier
                .border(width = 1.dp, color = Color.text55, shape = RoundedCornerShape(4.dp))
                .padding(horizontal = 16.dp),
        ) {
            Spacer(Modifier.height(8.dp))
            // Giving the title weight 1f keeps the switch pinned to the right edge whatever the
            // title length.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = followTitle,
                    modifier = Modifier.weight(1f),
                    color = Color.text100,
                    style = TextStyles.gothicBold.copy(fontSize = 16.sp)
                )
                // The switch shows isFollowed as given and only reports the requested new value
                // through onToggleFollow. If the caller does not change isFollowed, the switch
                // stays where it was.
                FollowingsSwitch(
                    isChecked = isFollowed,
                    onCheckChanged = onToggleFollow,
                )
            }
            // The failure text enters and leaves with the default AnimatedVisibility animations
            // whenever showFollowError changes. It sits between the follow row and its
            // description, so showing it pushes the rest of the card down.
            AnimatedVisibility(
                visible = showFollowError,
            ) {
                Text(
                    text = stringResource(R.string.notification_service_failure),
                    color = Color.text55,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
                )
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = followDescription,
                color = Color.text55,
                style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
            )
            // This link and the manage link below use noRippleClickable, so a tap gives no ripple.
            // The padding comes before the clickable, so the 8 dp above and below the text is
            // outside the touch area.
            Text(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .noRippleClickable { onMyAudioClick.invoke() },
                text = stringResource(R.string.followings_bottom_sheet_mein_audio),
                color = Color.text70,
                textDecoration = TextDecoration.Underline,
                style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
            )
            // The divider separates the follow part from the notifications part in both branches
            // below.
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            // The enabled branch shows a toggle, a description and a manage link, and it ends with
            // 8 dp of space. The disabled branch shows only a title and an explanation, and it
            // ends with 16 dp.
            if (notificationsFeatureEnabled) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.followings_bottom_sheet_notifications_title),
                        modifier = Modifier.weight(1f),
                        color = Color.text100,
                        style = TextStyles.gothicBold.copy(fontSize = 16.sp)
                    )
                    // Same contract as the follow switch: it reflects notificationsActive and only
                    // reports the requested value through onToggleNotification. Only the follow
                    // row has an error text; this toggle has none.
                    FollowingsSwitch(
                        isChecked = notificationsActive,
                        onCheckChanged = onToggleNotification,
                    )
                }
                Spacer(Modifier.height(8.dp))
                // The description text comes from the audio or default resource chosen at the top.
                Text(
                    text = notificationsDescription,
                    color = Color.text55,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
                )
                Text(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .noRippleClickable { onNotificationClick.invoke() },
                    text = stringResource(R.string.followings_bottom_sheet_manage_notifications),
                    color = Color.text70,
                    textDecoration = TextDecoration.Underline,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
                )
                Spacer(Modifier.height(8.dp))
            } else {
                // This branch has no switch and no link, so nothing in it can change notification
                // state or call onNotificationClick.
                Text(
                    text = stringResource(R.string.followings_bottom_sheet_notifications_disabled_title),
                    color = Color.text100,
                    style = TextStyles.gothicBold.copy(fontSize = 16.sp)
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = notificationsDisabledDescription,
                    color = Color.text55,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
                )
                Spacer(Modifier.height(16.dp))
            }
        }
        Spacer(Modifier.height(12.dp))
        // Here the clickable comes before the padding, so the whole full-width row, including its
        // 12 dp top and bottom padding, reacts to taps. The two links above work the other way.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(onClose)
                .padding(vertical = 12.dp),
            text = stringResource(R.string.followings_bottom_sheet_close),
            textAlign = TextAlign.Center,
            color = Color.text70,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
        )
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Draws a 32 by 4 dp bar centred in a 16 dp tall full-width box. Its 2 dp corners are half its
 * height, which makes both ends fully round. Its colour is the theme's onSurfaceVariant at 40
 * percent alpha, so unlike the rest of the sheet it follows MaterialTheme rather than the app's
 * Color extensions. It only draws and handles no drag gestures itself.
 */
@Composable
fun FollowingsDragHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.height(16.dp).fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .width(32.dp)
                .height(4.dp)
                .background(
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
                    shape = RoundedCornerShape(2.dp)
                )
        )
    }
}

/**
 * Wraps the material Switch with fixed colours: a white thumb in every state, transparent borders,
 * and the app's own checked and unchecked track colours. Only the thumb colours are set for the
 * disabled state, so the other disabled colours keep their SwitchDefaults values. isChecked and
 * onCheckChanged pass straight through, so the caller owns the state.
 */
@Composable
fun FollowingsSwitch(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
) {
    Switch(
        modifier = modifier,
        checked = isChecked,
        onCheckedChange = onCheckChanged,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = Color.backgroundToggleChecked,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color.backgroundToggleUnchecked,
            uncheckedBorderColor = Color.Transparent,
            disabledCheckedThumbColor = Color.White,
            disabledUncheckedThumbColor = Color.White,
        )
    )
}

/**
 * Sample call with the item followed, notifications on, no error and the feature enabled. None of
 * the sample functions passes followingType, so all of them render the default branch, and each
 * uses empty lambdas for every callback.
 */
@Composable
private fun FollowingsBottomSheetContentPreview() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Moscow",
            supertitle = "Haupstadt",
            imageUrl = "https://i.picsum.photos/id/754/536/354.jpg?hmac=kvgxQmDWFboTSrRjSaGm5ksnEdyS2XIG67K4Cz-OhkQ",
            fillColor = "FFFFFF",
            isFollowed = true,
            notificationsActive = true,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Only notificationsFeatureEnabled differs from the first sample, which renders the else branch.
 * notificationsActive stays true but is not shown there.
 */
@Composable
private fun FollowingsBottomSheetContentNotificationsDisabledPreview() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Moscow",
            supertitle = "Haupstadt",
            imageUrl = "https://i.picsum.photos/id/754/536/354.jpg?hmac=kvgxQmDWFboTSrRjSaGm5ksnEdyS2XIG67K4Cz-OhkQ",
            fillColor = "FFFFFF",
            isFollowed = true,
            notificationsActive = true,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = false
        )
    }
}

/**
 * Not-followed state, with both switches off.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewNotFollowed() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Feminismus",
            supertitle = "Ressort",
            imageUrl = "https://i.picsum.photos/id/877/536/354.jpg?hmac=W1N7Q2GfxJIk0F7ZCzl3g_VAI2sI-_XRq_EXwOGHyaM",
            fillColor = "FFFFFF",
            isFollowed = false,
            notificationsActive = false,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Setting showFollowError to true makes the failure text visible under the follow row.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewWithError() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Moscow",
            supertitle = "Haupstadt",
            imageUrl = "https://i.picsum.photos/id/754/536/354.jpg?hmac=kvgxQmDWFboTSrRjSaGm5ksnEdyS2XIG67K4Cz-OhkQ",
            fillColor = "FFFFFF",
            isFollowed = true,
            notificationsActive = true,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = true,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Null imageUrl and fillColor render the header without an image, where the text column spans the
 * full width.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewNoImage() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Auto",
            supertitle = "Ressort",
            imageUrl = null,
            fillColor = null,
            isFollowed = false,
            notificationsActive = false,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * A long title and supertitle test wrapping in the weighted column beside the 48 dp image.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewLongText() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Lorem sit amet ipsum dolor positum est ams Lorem sit",
            supertitle = "Haupstadt der Feminismus Foundation in Alabama",
            imageUrl = "https://i.picsum.photos/id/754/536/354.jpg?hmac=kvgxQmDWFboTSrRjSaGm5ksnEdyS2XIG67K4Cz-OhkQ",
            fillColor = "FFFFFF",
            isFollowed = true,
            notificationsActive = true,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Combines the not-followed state with the visible error text.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewNotFollowedWithError() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Forschung",
            supertitle = "Ressort",
            imageUrl = "https://i.picsum.photos/id/877/536/354.jpg?hmac=W1N7Q2GfxJIk0F7ZCzl3g_VAI2sI-_XRq_EXwOGHyaM",
            fillColor = "FFFFFF",
            isFollowed = false,
            notificationsActive = false,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = true,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Passes the same arguments as the first sample.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewDark() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Moscow",
            supertitle = "Haupstadt",
            imageUrl = "https://i.picsum.photos/id/754/536/354.jpg?hmac=kvgxQmDWFboTSrRjSaGm5ksnEdyS2XIG67K4Cz-OhkQ",
            fillColor = "FFFFFF",
            isFollowed = true,
            notificationsActive = true,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Passes the same arguments as the not-followed sample.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewDarkNotFollowed() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Feminismus",
            supertitle = "Ressort",
            imageUrl = "https://i.picsum.photos/id/877/536/354.jpg?hmac=W1N7Q2GfxJIk0F7ZCzl3g_VAI2sI-_XRq_EXwOGHyaM",
            fillColor = "FFFFFF",
            isFollowed = false,
            notificationsActive = false,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Passes the same arguments as the error sample.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewDarkWithError() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Moscow",
            supertitle = "Haupstadt",
            imageUrl = "https://i.picsum.photos/id/754/536/354.jpg?hmac=kvgxQmDWFboTSrRjSaGm5ksnEdyS2XIG67K4Cz-OhkQ",
            fillColor = "FFFFFF",
            isFollowed = true,
            notificationsActive = true,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = true,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Header without an image, with different title text.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewDarkNoImage() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Energie",
            supertitle = "Ressort",
            imageUrl = null,
            fillColor = null,
            isFollowed = false,
            notificationsActive = false,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Passes the same arguments as the long-text sample.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewDarkLongText() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Lorem sit amet ipsum dolor positum est ams Lorem sit",
            supertitle = "Haupstadt der Feminismus Foundation in Alabama",
            imageUrl = "https://i.picsum.photos/id/754/536/354.jpg?hmac=kvgxQmDWFboTSrRjSaGm5ksnEdyS2XIG67K4Cz-OhkQ",
            fillColor = "FFFFFF",
            isFollowed = true,
            notificationsActive = true,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = false,
            notificationsFeatureEnabled = true
        )
    }
}

/**
 * Passes the same arguments as the not-followed error sample.
 */
@Composable
private fun FollowingsBottomSheetContentPreviewDarkNotFollowedWithError() {
    MaterialTheme {
        FollowingsBottomSheetContent(
            title = "Forschung",
            supertitle = "Ressort",
            imageUrl = "https://i.picsum.photos/id/877/536/354.jpg?hmac=W1N7Q2GfxJIk0F7ZCzl3g_VAI2sI-_XRq_EXwOGHyaM",
            fillColor = "FFFFFF",
            isFollowed = false,
            notificationsActive = false,
            onToggleFollow = {},
            onToggleNotification = {},
            onClose = {},
            onMyAudioClick = {},
            onNotificationClick = {},
            showFollowError = true,
            notificationsFeatureEnabled = true
        )
    }
}
