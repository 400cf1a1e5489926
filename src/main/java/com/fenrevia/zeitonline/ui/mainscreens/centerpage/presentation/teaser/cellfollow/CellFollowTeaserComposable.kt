/*
 * Draws one teaser row for something the user can follow: a 48dp thumbnail or a placeholder tile,
 * a title that fills the free width, and a trailing button. The row keeps no state of its own. The
 * caller passes every flag and gets taps back through two callbacks, one for the row and one for
 * the button. followingType decides the image clip, the image variant and the placeholder icon.
 * isFollowing decides which trailing button is shown. A separate skeleton composable inflates an
 * XML layout for loading states. The previews cover light and dark themes, image and no image,
 * following and not following, and a null type with empty text.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.FollowButton
import com.fenrevia.zeitonline.compose.GlideImageWithPreview
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.background100
import com.fenrevia.zeitonline.compose.border100
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState

/**
 * Each argument is used in only one branch. notificationsOn matters only when isFollowing is true,
 * and followBottomSheetOpenForThisId only when it is false. image may be null, or may have a null
 * url, and followingType may be null; each of these cases falls back to the placeholder tile or to
 * no clipping.
 */
@Composable
fun CellFollowTeaserComposable(
    modifier: Modifier = Modifier,
    image: ImageViewState?,
    text: String,
    isFollowing: Boolean,
    notificationsOn: Boolean,
    followingType: BookmarkRepository.FollowingType?,
    followBottomSheetOpenForThisId: Boolean,
    onClick: () -> Unit,
    onFollowButtonClick: () -> Unit
) {
    // The whole row takes its click through noRippleClickable, which calls onClick. The trailing
    // button has its own handler, which calls onFollowButtonClick.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .noRippleClickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The shape is worked out once and applied to both the loaded image and the placeholder
        // box, so the two always share a shape. Author gives a circle and Podcast gives 4dp
        // rounded corners. Series, null and any other type are left unclipped.
        val imageShapeMod = if (followingType == BookmarkRepository.FollowingType.Author) {
            Modifier.clip(CircleShape)
        } else if (followingType == BookmarkRepository.FollowingType.Podcast) {
            Modifier.clip(RoundedCornerShape(4.dp))
        } else {
            Modifier
        }
        // A null image and an image with a null url both go to the placeholder. Inside this branch
        // image.url is smart-cast to non-null.
        if (image?.url != null) {
            GlideImageWithPreview(
                modifier = Modifier
                    .size(48.dp)
                    .then(imageShapeMod),
                imageUrl = image.url,
                fillColor = image.fillColor,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                imageSize = ImageSize.Thumbnail,
                imageVariant = if (followingType == BookmarkRepository.FollowingType.Podcast) {
                    ImageVariant.SquarePadded
                } else {
                    ImageVariant.Square
                }
            )
        } else {
            // Only Author, Podcast and Series have a placeholder icon. For null or any other type
            // this is null, and the box below stays an empty tinted square.
            val placeholderRes = if (followingType == BookmarkRepository.FollowingType.Author) {
                R.drawable.ic_placeholder_author
            } else if (followingType == BookmarkRepository.FollowingType.Podcast) {
                R.drawable.ic_placeholder_podcast
            } else if (followingType == BookmarkRepository.FollowingType.Series) {
                R.drawable.ic_placeholder_series
            } else {
                null
            }
            // clip comes before background so the fill takes the circle or rounded shape. Without
            // the clip the author placeholder would be a square tile.
            Box(
                modifier = Modifier
                    .then(imageShapeMod)
                    .background(Color.background10)
                    .size(48.dp),
                contentAlignment = Alignment.TopStart
            ) {
                if (placeholderRes != null) {
                    // A 27dp icon is centred by its own align modifier, which overrides the box's
                    // TopStart alignment.
                    Icon(
                        modifier = Modifier
                            .size(27.dp)
                            .align(Alignment.Center),
                        painter = painterResource(placeholderRes),
                        contentDescription = null,
                        tint = Color.text70
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the title all the width left over after the image, both 12dp spacers
        // and the button. A long title therefore wraps instead of pushing the button off-screen.
        // An empty title still holds that space.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = TextStyles.gothicBold.copy(color = Color.text100, fontSize = 16.sp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // When following, the compact manage button is shown and its tap goes to
        // onFollowButtonClick. Otherwise the shared FollowButton is shown.
        if (isFollowing) {
            ManageFollowingsButton(
                modifier = Modifier.noRippleClickable { onFollowButtonClick() },
                notificationsOn = notificationsOn,
            )
        } else {
            // isFollowing is passed as a constant false because this branch runs only when the
            // item is not followed. The min width of 92dp keeps the button from shrinking when the
            // title is long.
            FollowButton(
                modifier = Modifier.widthIn(min = 92.dp),
                isFollowing = false,
                bottomSheetOpenForThisId = followBottomSheetOpenForThisId,
                onClick = onFollowButtonClick
            )
        }
    }
}

/**
 * This is a loading skeleton drawn by an inflated View rather than by Compose. It has full width
 * and 16dp horizontal padding. The view is inflated with a null root and attachToRoot false, so
 * the layout_* attributes on the XML root are not applied. There is no update block, so the view
 * stays as the factory first built it.
 */
@Composable
fun CellFollowTeasePlaceholder(
    modifier: Modifier = Modifier
) {
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        factory = {
            LayoutInflater.from(it)
                .inflate(R.layout.cell_follow_teaser_skeleton, null, false)
        }
    )
}

/**
 * This is a bordered 40dp-high button that wraps its content. The horizontal widths add up to
 * 16+18+12+1+12+18+16 = 93dp, with the 1dp being the divider's thickness. It shows a fixed check
 * icon and a bell icon that follows notificationsOn. Taps come only through the modifier passed in
 * by the caller.
 */
@Composable
fun ManageFollowingsButton(
    modifier: Modifier = Modifier,
    notificationsOn: Boolean,
) {
    // The border is drawn with the same 4dp corner radius as the podcast image clip.
    Row(
        modifier = modifier
            .border(1.dp, Color.border100, RoundedCornerShape(4.dp))
            .wrapContentWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(16.dp))
        Icon(
            modifier = Modifier.size(18.dp),
            painter = painterResource(R.drawable.ic_follow_button_followed),
            contentDescription = null,
            tint = Color.text70
        )
        Spacer(Modifier.width(12.dp))
        // The divider is 20dp tall inside the 40dp row. Because the row centres its children
        // vertically, this leaves 10dp above and 10dp below.
        VerticalDivider(
            modifier = Modifier.height(20.dp), thickness = 1.dp,
            color = Color.border70
        )
        Spacer(Modifier.width(12.dp))
        // The second icon is the only part of this button that changes with its arguments:
        // notificationsOn picks the "on" or "off" drawable.
        Icon(
            modifier = Modifier.size(18.dp),
            painter = painterResource(
                if (notificationsOn)
                    R.drawable.ic_follow_button_notifications_on
                else R.drawable.ic_follow_button_notifications_off
            ),
            contentDescription = null,
            tint = Color.text70
        )
        Spacer(Modifier.width(16.dp))
    }
}

//region Previews

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF, device = "spec:width=180dp,height=70dp,dpi=480")
private fun CellFollowTeaserPreviewLightAuthorImageFollowing() {
    // Every preview wraps the teaser in MaterialTheme, sets background100 on the row, and renders
    // on a 180dp by 70dp device. That width is narrow enough to show the title being squeezed by
    // the button.
    MaterialTheme {
        CellFollowTeaserComposable(
            modifier = Modifier
                .background(Color.background100),
            image = ImageViewState.PreviewSample1,
            text = "Erika Beispiel",
            isFollowing = true,
            notificationsOn = true,
            followingType = BookmarkRepository.FollowingType.Author,
            followBottomSheetOpenForThisId = false,
            onClick = {},
            onFollowButtonClick = {}
        )
    }
}

/**
 * This uses the same arguments as the light author preview. It is rendered with night uiMode on a
 * dark background colour.
 */
@Preview(showBackground = true, backgroundColor = 0x232323, uiMode = UI_MODE_NIGHT_YES, device = "spec:width=180dp,height=70dp,dpi=480")
@Composable
private fun CellFollowTeaserPreviewDarkAuthorImageFollowing() {
    MaterialTheme {
        CellFollowTeaserComposable(
            modifier = Modifier
                .background(Color.background100),
            image = ImageViewState.PreviewSample1,
            text = "Erika Beispiel",
            isFollowing = true,
            notificationsOn = true,
            followingType = BookmarkRepository.FollowingType.Author,
            followBottomSheetOpenForThisId = false,
            onClick = {},
            onFollowButtonClick = {}
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF, device = "spec:width=180dp,height=70dp,dpi=480")
private fun CellFollowTeaserPreviewLightAuthorNoImageFollowing() {
    MaterialTheme {
        // A null image with the Author type shows the circular placeholder tile with the author
        // icon, next to the manage button with notifications on.
        CellFollowTeaserComposable(
            modifier = Modifier
                .background(Color.background100),
            image = null,
            text = "Erika Beispiel",
            isFollowing = true,
            notificationsOn = true,
            followingType = BookmarkRepository.FollowingType.Author,
            followBottomSheetOpenForThisId = false,
            onClick = {},
            onFollowButtonClick = {}
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0x232323, uiMode = UI_MODE_NIGHT_YES, device = "spec:width=180dp,height=70dp,dpi=480")
@Composable
private fun CellFollowTeaserPreviewDarkAuthorNoImageFollowing() {
    MaterialTheme {
        // This is the dark counterpart of the no-image author preview and uses identical
        // arguments.
        CellFollowTeaserComposable(
            modifier = Modifier
                .background(Color.background100),
            image = null,
            text = "Erika Beispiel",
            isFollowing = true,
            notificationsOn = true,
            followingType = BookmarkRepository.FollowingType.Author,
            followBottomSheetOpenForThisId = false,
            onClick = {},
            onFollowButtonClick = {}
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF, device = "spec:width=180dp,height=70dp,dpi=480")
private fun CellFollowTeaserPreviewLightPodcastNotFollowing() {
    MaterialTheme {
        // Podcast while not following shows the rounded-corner SquarePadded image and the regular
        // FollowButton, with the bottom-sheet flag off.
        CellFollowTeaserComposable(
            modifier = Modifier
                .background(Color.background100),
            image = ImageViewState.PreviewSample2,
            text = "ZEIT Verbrechen",
            isFollowing = false,
            notificationsOn = false,
            followingType = BookmarkRepository.FollowingType.Podcast,
            followBottomSheetOpenForThisId = false,
            onClick = {},
            onFollowButtonClick = {}
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0x232323, uiMode = UI_MODE_NIGHT_YES, device = "spec:width=180dp,height=70dp,dpi=480")
@Composable
private fun CellFollowTeaserPreviewDarkPodcastNotFollowing() {
    MaterialTheme {
        // This is the dark counterpart of the podcast preview. notificationsOn is false here, but
        // it has no visible effect because the FollowButton branch ignores it.
        CellFollowTeaserComposable(
            modifier = Modifier
                .background(Color.background100),
            image = ImageViewState.PreviewSample2,
            text = "ZEIT Verbrechen",
            isFollowing = false,
            notificationsOn = false,
            followingType = BookmarkRepository.FollowingType.Podcast,
            followBottomSheetOpenForThisId = false,
            onClick = {},
            onFollowButtonClick = {}
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF, device = "spec:width=180dp,height=70dp,dpi=480")
private fun CellFollowTeaserPreviewLightMinimalMetadata() {
    MaterialTheme {
        // Null type, null image and empty text show an unclipped empty tile with no icon, a blank
        // title slot that still takes the weighted width, and the FollowButton.
        CellFollowTeaserComposable(
            modifier = Modifier
                .background(Color.background100),
            image = null,
            text = "",
            isFollowing = false,
            notificationsOn = false,
            followingType = null,
            followBottomSheetOpenForThisId = false,
            onClick = {},
            onFollowButtonClick = {}
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0x232323, uiMode = UI_MODE_NIGHT_YES, device = "spec:width=180dp,height=70dp,dpi=480")
@Composable
private fun CellFollowTeaserPreviewDarkMinimalMetadata() {
    MaterialTheme {
        // This is the dark counterpart of the minimal-metadata preview and uses the same
        // fallback-only arguments.
        CellFollowTeaserComposable(
            modifier = Modifier
                .background(Color.background100),
            image = null,
            text = "",
            isFollowing = false,
            notificationsOn = false,
            followingType = null,
            followBottomSheetOpenForThisId = false,
            onClick = {},
            onFollowButtonClick = {}
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF, device = "spec:width=180dp,height=70dp,dpi=480")
private fun CellFollowTeaserSkeletonPreview() {
    MaterialTheme {
        // This previews the inflated skeleton layout on its own, using the default modifier.
        CellFollowTeasePlaceholder()
    }
}

//endregion
