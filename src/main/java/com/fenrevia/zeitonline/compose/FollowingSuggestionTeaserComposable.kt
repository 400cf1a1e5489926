/*
 * Renders a card that suggests an author or podcast to follow, or a static skeleton view when the
 * teaser has no content yet. A Teaser.Filled is laid out as a tinted, rounded card with optional
 * lines, a thumbnail, a follow button and an overflow icon. Any other teaser falls back to an
 * inflated Android layout. The composable keeps no state of its own: follow state arrives through
 * FollowButtonState, and every tap goes out through the three callbacks, so the caller must supply
 * updated state. The private previews run through combinations of content and follow state in
 * light and dark mode.
 */
package com.fenrevia.zeitonline.compose

import android.content.res.Configuration
import android.view.LayoutInflater
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.PodcastFollowInfo
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.util.Util

/**
 * Every optional content field used here (superTitle, imageUrl, imageFillColor, text, articleInfo)
 * adds its view, and its trailing spacer, only when it is non-null. Missing fields therefore close
 * up without leaving gaps. Taps are reported, not handled: the card body sends the item to
 * onClick, the follow button calls onFollowButtonClicked with no arguments, and the overflow icon
 * calls onMoreClicked.
 */
@Composable
fun FollowingSuggestionTeaserComposable(
    modifier: Modifier = Modifier,
    item: Teaser,
    followButtonState: FollowButtonState,
    onClick: (Teaser.Filled) -> Unit,
    onFollowButtonClicked: () -> Unit,
    onMoreClicked: (Teaser.Filled, PodcastFollowInfo) -> Unit,
    followingType: BookmarkRepository.FollowingType
) {
    // The smart cast to Teaser.Filled exposes the content fields. Every other Teaser subtype goes
    // to the skeleton and ignores the follow state, the following type and all callbacks.
    when (item) {
        is Teaser.Filled -> {
            // The context is needed by Util.getBlendedColor. For imageFillColor "D4D4D4" the
            // string becomes "#D4D4D4", which parseColor reads as the opaque int 0xFFD4D4D4 before
            // blending. A string that is not valid hex makes parseColor throw
            // IllegalArgumentException. A null fill color skips both steps and uses
            // Color.background10.
            val context = LocalContext.current
            // The fill color is stored without the leading '#'
            val backgroundColor = if (item.imageFillColor != null) Color(
                Util.getBlendedColor(
                    context,
                    AndroidColor.parseColor("#${item.imageFillColor}")
                )
            ) else Color.background10

            // The caller's modifier comes first, so padding passed from outside, as every preview
            // does, stays outside the clickable, coloured area. The click target covers the whole
            // card. The background is drawn before the 16dp padding, so the colour fills the inset
            // and the content starts 16dp inside the rounded shape.
            Column(
                modifier = modifier
                    .noRippleClickable { onClick(item) }
                    .background(
                        backgroundColor,
                        RoundedCornerShape(2.dp)
                    )
                    .padding(16.dp)
            ) {
                // The title block and the thumbnail share this row, centred vertically so short
                // titles sit level with the 48dp image.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the text column only the width left after the image, so
                    // long titles wrap instead of pushing the thumbnail out. With no image, the
                    // column spans the whole row.
                    Column(modifier = Modifier.weight(1f)) {
                        // The 4dp spacer is inside let, so it exists only together with a super
                        // title; otherwise the title starts at the top.
                        item.superTitle?.let {
                            Text(
                                text = it,
                                color = Color.text55,
                                style = TextStyles.gothicRegular.copy(
                                    fontSize = 14.sp,
                                    lineHeight = 14.sp,
                                )
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                        }

                        // The title is always drawn; its 21.6sp line height is 1.2 times the 18sp
                        // font size.
                        Text(
                            text = item.title,
                            color = Color.text100,
                            style = TextStyles.gothicBold.copy(
                                fontSize = 18.sp,
                                lineHeight = 21.6.sp,
                            )
                        )
                    }

                    // With no image URL no thumbnail is drawn, even when imageFillColor is set;
                    // the fill colour still tints the card background.
                    item.imageUrl?.let {
                        // The size is set before the clip, so the shape is cut at 48dp. Authors
                        // get a circle, podcasts a 4dp rounded square, and any other type stays
                        // unclipped. The fill colour string is passed on as stored, without '#'.
                        GlideImageWithPreview(
                            modifier = Modifier.size(48.dp).then(
                                when (followingType) {
                                    BookmarkRepository.FollowingType.Author -> Modifier.clip(
                                        CircleShape
                                    )
                                    BookmarkRepository.FollowingType.Podcast -> Modifier.clip(
                                        RoundedCornerShape(4.dp)
                                    )
                                    else -> Modifier
                                }
                            ),
                            imageUrl = it,
                            fillColor = item.imageFillColor,
                            null,
                            imageSize = ImageSize.Thumbnail,
                            imageVariant = ImageVariant.SquarePadded,
                        )
                    }
                }

                // This 8dp gap is unconditional. When text and articleInfo are both null, it is
                // the only space between the top row and the follow row.
                Spacer(Modifier.height(8.dp))

                // Body text is followed by an 8dp gap.
                item.text?.let {
                    Text(
                        text = it,
                        color = Color.text70,
                        style = TextStyles.gothicRegular.copy(
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Article info is followed by 16dp, twice the other gaps. When articleInfo is
                // null, the last gap before the follow row is 8dp, coming either from the body
                // text or from the unconditional spacer.
                item.articleInfo?.let {
                    Text(
                        text = it,
                        color = Color.text55,
                        style = TextStyles.gothicRegular.copy(
                            fontSize = 14.sp,
                            lineHeight = 19.6.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Aligns the follow button and the overflow icon by their top edges, whatever
                // their heights.
                Row(verticalAlignment = Alignment.Top) {
                    // The three flags are forwarded unchanged. This composable never alters them,
                    // so the button only changes when the caller passes a new FollowButtonState.
                    FollowButton(
                        isFollowing = followButtonState.isFollowing,
                        notificationsOn = followButtonState.notificationsOn,
                        bottomSheetOpenForThisId = followButtonState.bottomSheetOpenForThisId,
                        notFollowingText = when (followingType) {
                            // Only podcasts get their own not-followed label from resources; every
                            // other type passes null.
                            BookmarkRepository.FollowingType.Podcast -> stringResource(id = R.string.follow_button_not_followed_podcast)
                            else -> null
                        },
                        onClick = onFollowButtonClicked
                    )
                    // The weighted spacer takes all free width and pushes the overflow icon to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // PodcastFollowInfo is built when the icon is tapped, from the values captured
                    // in the last composition: imageUrl, imageFillColor, followingType.id and
                    // isFollowing. A new followButtonState recreates the lambda with the new flag.
                    // Both nullable image fields pass through as they are.
                    IconButton(
                        onClick = {
                            onMoreClicked(
                                item,
                                PodcastFollowInfo(
                                    item.imageUrl,
                                    item.imageFillColor,
                                    followingType.id,
                                    followButtonState.isFollowing
                                )
                            )
                        }
                    ) {
                        // painterResource loads the overflow drawable. The fixed "More" text is
                        // what accessibility services announce for this button.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_overflow),
                            contentDescription = "More"
                        )
                    }
                }
            }
        }
        else -> {
            // The caller's modifier also goes to the skeleton, so outside padding applies equally
            // to both states.
            FollowingSuggestionTeaserPlaceholder(modifier = modifier)
        }
    }
}

/**
 * Hosts the skeleton layout as a classic Android View inside Compose. It takes no data, so every
 * non-filled teaser looks the same.
 */
@Composable
fun FollowingSuggestionTeaserPlaceholder(
    modifier: Modifier = Modifier
) {
    // factory runs when the AndroidView enters composition, and there is no update block, so the
    // inflated view never changes afterwards. Inflating with a null root and attachToRoot false
    // returns the layout's root unattached, so its layout_ attributes are not applied and Compose
    // constraints set its size.
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.podcast_series_page_teaser_skeleton, null, false)
        },
        modifier = modifier
    )
}

/**
 * Shows full content with the Author type: circular thumbnail, super title, body, article info and
 * a fill colour. The item is followed, notifications are on and the sheet is closed. Each preview
 * draws on a Nexus 5X frame with system UI.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserFullPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                imageUrl = "https://images.example/teaser.jpg",
                imageFillColor = "D4D4D4",
                title = "Pricken, Krähen, Kleiber",
                text = "Die Stadtbewohner haben sich über Jahrhunderte an ihre tierischen Nachbarn angepasst. Ein Dorf dagegen hat sich fast unbemerkt in den Lebensraum von Tieren gedrängt, und die sind beileibe nicht nur Wildschweine.",
                superTitle = "Feathered friends",
                articleInfo = "Beispielblatt | 1 h"
            ),
            followButtonState = FollowButtonState(
                isFollowing = true,
                notificationsOn = true,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * Only a title is set, so the card falls back to Color.background10. It holds just the title row,
 * the unconditional 8dp gap and an unfollowed follow row.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserMinimalPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                title = "Pricken, Krähen, Kleiber",
            ),
            followButtonState = FollowButtonState(
                isFollowing = false,
                notificationsOn = true,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * Title and body with no image or fill colour, so the text column's weight lets it span the whole
 * row.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserNoImagePreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                title = "Pricken, Krähen, Kleiber",
                text = "Die Stadtbewohner haben sich über Jahrhunderte an ihre tierischen Nachbarn angepasst. Ein Dorf dagegen hat sich fast unbemerkt in den Lebensraum von Tieren gedrängt, und die sind beileibe nicht nur Wildschweine.",
            ),
            followButtonState = FollowButtonState(
                isFollowing = false,
                notificationsOn = true,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * A fill colour without an image URL: the background is still parsed and blended, but no thumbnail
 * is drawn.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserWithFillColorPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                imageFillColor = "A33437",
                title = "Pricken, Krähen, Kleiber",
            ),
            followButtonState = FollowButtonState(
                isFollowing = false,
                notificationsOn = true,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * Reaches FollowingSuggestionTeaserPlaceholder through the main composable, so it exercises the
 * fallback branch and not the placeholder on its own.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserSkeletonPreview() {
    MaterialTheme {
        // Teaser.Placeholder takes the else branch, so this preview renders the inflated placeholder
        // and ignores followButtonState and followingType.
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Placeholder(uuid = "0", createdAt = ""),
            followButtonState = FollowButtonState(
                isFollowing = false,
                notificationsOn = true,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * Uses the same arguments as the full preview; the name spells out that follow state.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserFullFollowedNotificationsSheetClosedPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                imageUrl = "https://images.example/teaser.jpg",
                imageFillColor = "D4D4D4",
                title = "Pricken, Krähen, Kleiber",
                text = "Die Stadtbewohner haben sich über Jahrhunderte an ihre tierischen Nachbarn angepasst. Ein Dorf dagegen hat sich fast unbemerkt in den Lebensraum von Tieren gedrängt, und die sind beileibe nicht nur Wildschweine.",
                superTitle = "Feathered friends",
                articleInfo = "Beispielblatt | 1 h"
            ),
            followButtonState = FollowButtonState(
                isFollowing = true,
                notificationsOn = true,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * Differs from the preceding preview only in bottomSheetOpenForThisId = true, which isolates how
 * FollowButton shows an open sheet for this item.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserFullFollowedNotificationsSheetOpenPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                imageUrl = "https://images.example/teaser.jpg",
                imageFillColor = "D4D4D4",
                title = "Pricken, Krähen, Kleiber",
                text = "Die Stadtbewohner haben sich über Jahrhunderte an ihre tierischen Nachbarn angepasst. Ein Dorf dagegen hat sich fast unbemerkt in den Lebensraum von Tieren gedrängt, und die sind beileibe nicht nur Wildschweine.",
                superTitle = "Feathered friends",
                articleInfo = "Beispielblatt | 1 h"
            ),
            followButtonState = FollowButtonState(
                isFollowing = true,
                notificationsOn = true,
                bottomSheetOpenForThisId = true
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * Followed with notifications off. Content and type match the full preview, so only the button
 * input differs.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserFullFollowedNoNotificationsPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                imageUrl = "https://images.example/teaser.jpg",
                imageFillColor = "D4D4D4",
                title = "Pricken, Krähen, Kleiber",
                text = "Die Stadtbewohner haben sich über Jahrhunderte an ihre tierischen Nachbarn angepasst. Ein Dorf dagegen hat sich fast unbemerkt in den Lebensraum von Tieren gedrängt, und die sind beileibe nicht nur Wildschweine.",
                superTitle = "Feathered friends",
                articleInfo = "Beispielblatt | 1 h"
            ),
            followButtonState = FollowButtonState(
                isFollowing = true,
                notificationsOn = false,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * A title-only card whose button is followed with the sheet open, showing the follow row with
 * little content above it.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
)
@Composable
private fun FollowingSuggestionTeaserMinimalFollowedSheetOpenPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                title = "Pricken, Krähen, Kleiber",
            ),
            followButtonState = FollowButtonState(
                isFollowing = true,
                notificationsOn = true,
                bottomSheetOpenForThisId = true
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * The night-mode counterpart of the full followed preview. UI_MODE_NIGHT_YES makes resources
 * resolve as in dark mode, including the Context handed to Util.getBlendedColor.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
    uiMode = (Configuration.UI_MODE_NIGHT_YES)
)
@Composable
private fun FollowingSuggestionTeaserDarkFullFollowedNotificationsPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                imageUrl = "https://images.example/teaser.jpg",
                imageFillColor = "D4D4D4",
                title = "Pricken, Krähen, Kleiber",
                text = "Die Stadtbewohner haben sich über Jahrhunderte an ihre tierischen Nachbarn angepasst. Ein Dorf dagegen hat sich fast unbemerkt in den Lebensraum von Tieren gedrängt, und die sind beileibe nicht nur Wildschweine.",
                superTitle = "Feathered friends",
                articleInfo = "Beispielblatt | 1 h"
            ),
            followButtonState = FollowButtonState(
                isFollowing = true,
                notificationsOn = true,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * Dark mode, not followed, with full content and a different fill colour from the other full
 * previews.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
    uiMode = (Configuration.UI_MODE_NIGHT_YES)
)
@Composable
private fun FollowingSuggestionTeaserDarkFullNotFollowedPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                imageUrl = "https://images.example/teaser.jpg",
                imageFillColor = "DBEAE2",
                title = "Pricken, Krähen, Kleiber",
                text = "Die Stadtbewohner haben sich über Jahrhunderte an ihre tierischen Nachbarn angepasst. Ein Dorf dagegen hat sich fast unbemerkt in den Lebensraum von Tieren gedrängt, und die sind beileibe nicht nur Wildschweine.",
                superTitle = "Feathered friends",
                articleInfo = "Beispielblatt | 1 h"
            ),
            followButtonState = FollowButtonState(
                isFollowing = false,
                notificationsOn = true,
                bottomSheetOpenForThisId = false
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}

/**
 * The dark version of the title-only preview that is followed with the sheet open.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
    uiMode = (Configuration.UI_MODE_NIGHT_YES)
)
@Composable
private fun FollowingSuggestionTeaserDarkMinimalFollowedSheetOpenPreview() {
    MaterialTheme {
        FollowingSuggestionTeaserComposable(
            modifier = Modifier.padding(16.dp),
            item = Teaser.Filled(
                title = "Pricken, Krähen, Kleiber",
            ),
            followButtonState = FollowButtonState(
                isFollowing = true,
                notificationsOn = true,
                bottomSheetOpenForThisId = true
            ),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { _, _ -> },
            followingType = BookmarkRepository.FollowingType.Author
        )
    }
}
