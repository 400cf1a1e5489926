/*
 * Renders one podcast series teaser card in Jetpack Compose. A filled teaser becomes a tinted,
 * clickable card: a header row holds the optional super-title, the title and an optional
 * thumbnail, then come the optional body text and article info, and last a row with the follow
 * button and a "more" icon. Any other teaser shows an XML skeleton layout instead. This composable
 * keeps no state of its own: follow state arrives as a FollowButtonState, and every tap goes back
 * to the caller through the three callbacks. The previews and sample data below cover combinations
 * of teaser fields, follow, notification and sheet states, and dark mode.
 */
package com.fenrevia.zeitonline.compose

import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.PodcastFollowInfo
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.util.Util

/**
 * Draws a filled teaser as a full card and anything else as the skeleton. The same modifier is
 * used in both branches, so the caller's size and placement rules apply to both the real card and
 * its placeholder.
 */
@Composable
fun PodcastSeriesPageTeaserComposable(
    modifier: Modifier = Modifier,
    item: Teaser,
    followButtonState: FollowButtonState,
    onClick: (Teaser.Filled) -> Unit,
    onFollowButtonClicked: () -> Unit,
    onMoreClicked: (Teaser.Filled, PodcastFollowInfo) -> Unit
) {
    // The smart cast to Teaser.Filled gives the branch below access to fields such as title and
    // imageUrl. Every other Teaser subtype takes the else branch.
    if (item is Teaser.Filled) {
        val context = LocalContext.current
        // Modifier order matters here. The click handler comes before background and padding, so
        // the whole tinted card, including its 16dp inset, is the tap target. The background is
        // also applied before the padding, so the fill covers the padded area and not just the
        // content.
        val localModifier = modifier
            .noRippleClickable { onClick(item) }
            .background(
                if (item.imageFillColor != null) {
                    // The stored colour has no leading hash, so one is prepended: "D4D4D4" becomes
                    // "#D4D4D4" before parsing. parseColor throws IllegalArgumentException for a
                    // string it cannot read, and that error would surface during composition.
                    Color(Util.getBlendedColor(context, android.graphics.Color.parseColor("#" + item.imageFillColor)))
                } else {
                    // Compose's background modifier skips drawing for Color.Unspecified, so a
                    // teaser without a fill colour gets no tint. The rounded shape then has no
                    // visible effect.
                    Color.Unspecified
                },
                RoundedCornerShape(2.dp)
            )
            .padding(16.dp)

        Column(
            modifier = localModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the text column take all the width the row has left. This keeps
                // a present 48dp thumbnail pinned to the trailing edge, however long the title is.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 4dp spacer sits inside this check, so a missing super-title leaves no
                    // gap above the title.
                    if (item.superTitle != null) {
                        Text(
                            text = item.superTitle,
                            color = Color.text55,
                            style = TextStyles.gothicRegular.copy(
                                fontSize = 14.sp,
                                lineHeight = 14.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    // The title is drawn on every filled teaser. It is the only text in the
                    // minimal preview.
                    Text(
                        text = item.title,
                        color = Color.text100,
                        style = TextStyles.gothicBold.copy(
                            fontSize = 18.sp,
                            lineHeight = 21.6.sp
                        )
                    )
                }
                // The thumbnail is added only when there is an image URL. The raw colour string is
                // passed on without the hash that the background code adds.
                if (item.imageUrl != null) {
                    GlideImageWithPreview(
                        modifier = Modifier.size(48.dp),
                        imageUrl = item.imageUrl,
                        fillColor = item.imageFillColor,
                        null,
                        imageSize = ImageSize.Thumbnail,
                        imageVariant = ImageVariant.SquarePadded
                    )
                }
            }
            // This 8dp gap follows the header row whatever comes next. For the minimal preview,
            // the title row is followed by just 8dp and then the button row.
            Spacer(modifier = Modifier.height(8.dp))
            // Each optional block adds its own trailing spacer, so leaving out a block also
            // removes its gap. With both text and article info present, the space between header
            // and buttons is 8 + text + 8 + info + 16dp.
            if (item.text != null) {
                Text(text = item.text,
                    color = Color.text70,
                    style = TextStyles.gothicRegular.copy(
                        fontSize = 16.sp,
                        lineHeight = 24.sp
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            if (item.articleInfo != null) {
                Text(text = item.articleInfo,
                    color = Color.text55,
                    style = TextStyles.gothicRegular.copy(
                        fontSize = 14.sp,
                        lineHeight = 19.6.sp
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The three state flags are passed one by one. The click does not change anything
                // here; the caller must update followButtonState so that recomposition shows the
                // new state.
                FollowButton(
                    isFollowing = followButtonState.isFollowing,
                    notificationsOn = followButtonState.notificationsOn,
                    bottomSheetOpenForThisId = followButtonState.bottomSheetOpenForThisId,
                    onClick = onFollowButtonClicked
                )
                // This weighted spacer takes the free width between the follow button and the icon
                // button, pushing the "more" icon to the trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                // The PodcastFollowInfo is built when the click happens, from the current item and
                // followButtonState. It therefore reflects the follow state of the last
                // recomposition. followingType is always the literal "podcast".
                IconButton(
                    onClick = {
                        onMoreClicked(
                            item,
                            PodcastFollowInfo(
                                imageUrl = item.imageUrl,
                                fillColor = item.imageFillColor,
                                followingType = "podcast",
                                isFollowed = followButtonState.isFollowing
                            )
                        )
                    },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_more),
                            contentDescription = "More",
                            tint = Color.text100
                        )
                    }
                )
            }
        }
    } else {
        // Unlike the filled card, the placeholder gets the caller's modifier without the click,
        // tint or padding.
        PodcastSeriesPageTeaserPlaceholder(modifier = modifier)
    }
}

/**
 * The factory runs once per AndroidView instance, so the skeleton is inflated only once. Because
 * it is inflated with a null parent, the root view's layout_ attributes from XML are not applied.
 * Its size in Compose comes from the modifier and the view's own measuring.
 */
@Composable
fun PodcastSeriesPageTeaserPlaceholder(
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.podcast_series_page_teaser_skeleton, null, false)
        },
        modifier = modifier
    )
}

/**
 * Each preview wraps the composable in MaterialTheme and passes no-op callbacks. Only the teaser
 * and follow state vary between previews.
 */
@Preview
@Composable
private fun PodcastSeriesPageTeaserFullPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserFull,
            followButtonState = previewableNotFollowedNoNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview
@Composable
private fun PodcastSeriesPageTeaserMinimalPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserMinimal,
            followButtonState = previewableNotFollowedNoNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview
@Composable
private fun PodcastSeriesPageTeaserNoImagePreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserNoImage,
            followButtonState = previewableNotFollowedNoNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview
@Composable
private fun PodcastSeriesPageTeaserWithFillColorPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserWithFillColor,
            followButtonState = previewableNotFollowedNoNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

/**
 * A Teaser.Placeholder is not Filled, so this preview shows the inflated skeleton layout.
 */
@Preview
@Composable
private fun PodcastSeriesPageTeaserSkeletonPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = Teaser.Placeholder(uuid = "0", createdAt = ""),
            followButtonState = previewableNotFollowedNoNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview
@Composable
private fun PodcastSeriesPageTeaserFullFollowedNotificationsSheetClosedPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserFull,
            followButtonState = previewableFollowedNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview
@Composable
private fun PodcastSeriesPageTeaserFullFollowedNotificationsSheetOpenPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserFull,
            followButtonState = previewableFollowedNotificationsSheetOpen,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview
@Composable
private fun PodcastSeriesPageTeaserFullFollowedNoNotificationsPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserFull,
            followButtonState = previewableFollowedNoNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview
@Composable
private fun PodcastSeriesPageTeaserMinimalFollowedSheetOpenPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserMinimal,
            followButtonState = previewableFollowedNoNotificationsSheetOpen,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

/**
 * The night-mode previews use the same samples as the light ones, so the Color.text* colours can
 * be checked against both themes.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PodcastSeriesPageTeaserDarkFullFollowedNotificationsPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserFull,
            followButtonState = previewableFollowedNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PodcastSeriesPageTeaserDarkFullNotFollowedPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserFull,
            followButtonState = previewableNotFollowedNoNotifications,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PodcastSeriesPageTeaserDarkMinimalFollowedSheetOpenPreview() {
    MaterialTheme {
        PodcastSeriesPageTeaserComposable(
            item = previewableTeaserMinimal,
            followButtonState = previewableFollowedNoNotificationsSheetOpen,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreClicked = { item, service -> }
        )
    }
}

/**
 * A long sample body, so the previews show text wrapping over several lines with the 24sp line
 * height.
 */
private const val PREVIEW_TEXT =
    "Die Stadtbewohner haben sich über Jahrhunderte an ihre tierischen Nachbarn angepasst. Ein Dorf dagegen hat sich fast unbemerkt in den Lebensraum von Tieren gedrängt, und die sind beileibe nicht nur Wildschweine."

/** Preview item with every optional field set. */
private val previewableTeaserFull = Teaser.Filled(
    uuid = "0",
    superTitle = "Feathered friends",
    title = "Pricken, Krähen, Kleiber",
    text = PREVIEW_TEXT,
    articleInfo = "Beispielblatt | 1 h",
    imageUrl = "https://images.example/teaser.jpg",
    imageFillColor = "D4D4D4",
)

/** Preview item with a title only. */
private val previewableTeaserMinimal = Teaser.Filled(
    uuid = "0",
    title = "Pricken, Krähen, Kleiber",
)

/** Preview item with text but no image. */
private val previewableTeaserNoImage = Teaser.Filled(
    uuid = "0",
    title = "Pricken, Krähen, Kleiber",
    text = PREVIEW_TEXT,
)

/** Preview item with a fill colour but no image. */
private val previewableTeaserWithFillColor = Teaser.Filled(
    uuid = "0",
    title = "Pricken, Krähen, Kleiber",
    imageFillColor = "A33437",
)

/**
 * These sample states feed the follow button. The sheet-open flag is set only together with
 * isFollowing = true, as in the "SheetOpen" previews.
 */
private val previewableNotFollowedNoNotifications =
    FollowButtonState(isFollowing = false, notificationsOn = false, bottomSheetOpenForThisId = false)
private val previewableFollowedNotifications =
    FollowButtonState(isFollowing = true, notificationsOn = true, bottomSheetOpenForThisId = false)
private val previewableFollowedNotificationsSheetOpen =
    FollowButtonState(isFollowing = true, notificationsOn = true, bottomSheetOpenForThisId = true)
private val previewableFollowedNoNotifications =
    FollowButtonState(isFollowing = true, notificationsOn = false, bottomSheetOpenForThisId = false)
private val previewableFollowedNoNotificationsSheetOpen =
    FollowButtonState(isFollowing = true, notificationsOn = false, bottomSheetOpenForThisId = true)
