/*
 * Draws a poster-style teaser: a full-width main image sits at the top, and a content box anchored
 * to the bottom fades from transparent into the accent colour and then turns solid. The box holds
 * an optional square secondary image, the super title with an optional badge, the title, the text,
 * the byline and an optional row with the audio player and action buttons. The custom Layout
 * measures the content box first and then sizes the image so it ends exactly where the gradient
 * ends. The gradient height of 168 dp therefore appears in both the draw block and the measure
 * block, and the two must agree. The private previews render the main combinations of optional
 * parts.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.BookmarkAction
import com.fenrevia.zeitonline.compose.CommentsAction
import com.fenrevia.zeitonline.compose.DownloadAction
import com.fenrevia.zeitonline.compose.GlideImageWithPreview
import com.fenrevia.zeitonline.compose.LastAction
import com.fenrevia.zeitonline.compose.QueueAction
import com.fenrevia.zeitonline.compose.TeaserActions
import com.fenrevia.zeitonline.compose.TeaserAudioPlayer
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.black80
import com.fenrevia.zeitonline.compose.noRippleCombinedClickable
import com.fenrevia.zeitonline.compose.white72
import com.fenrevia.zeitonline.compose.white80
import com.fenrevia.zeitonline.compose.white88
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * Distance from the top of the content box to the top of the super title row. It holds whether or
 * not a secondary image is shown.
 */
private val SUPER_TITLE_TOP_OFFSET: Dp = 114.dp
/**
 * Gap between the secondary image and the super title. It is used both in the top padding
 * calculation and in the Spacer below the image, so both places change together.
 */
private val SECONDARY_IMAGE_SPACING: Dp = 16.dp

// Eased fractions used to blend the transparent accent colour into the solid accent colour.
private val EASE_ALPHA_STOPS = floatArrayOf(
    0.0000f,
    0.0086f,
    0.0355f,
    0.0817f,
    0.1474f,
    0.2318f,
    0.3319f,
    0.4427f,
    0.5573f,
    0.6681f,
    0.7682f,
    0.8526f,
    0.9183f,
    0.9645f,
    0.9914f,
    1.0000f
)

/**
 * Main entry point. maxHeight caps the whole teaser through heightIn, and the layout then takes
 * the full height it is given. A null onLongClick is passed straight to noRippleCombinedClickable.
 */
@Composable
internal fun PosterTeaserComposable(
    modifier: Modifier = Modifier,
    content: PosterTeaserContent,
    audio: PosterTeaserAudio? = null,
    bookmark: BookmarkAction? = null,
    download: DownloadAction? = null,
    queue: QueueAction? = null,
    comments: CommentsAction? = null,
    last: LastAction? = null,
    maxHeight: Dp = 900.dp,
    secondaryImageSize: Dp = 72.dp,
    contentPadding: Dp = 24.dp,
    titleFontSize: TextUnit = 22.sp,
    onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null
) {
    // With a secondary image, the top padding shrinks so the image sits above the super title.
    val boxTopPadding = if (content.secondaryImageUrl != null) {
        (SUPER_TITLE_TOP_OFFSET - secondaryImageSize - SECONDARY_IMAGE_SPACING).coerceAtLeast(0.dp)
    } else {
        // The image size, the spacer and this padding add up to the fixed offset. With the
        // defaults that is 26 dp padding, plus 72 dp image, plus 16 dp gap, giving 114 dp. An
        // image larger than 98 dp clamps the padding to 0 and pushes the super title further down.
        SUPER_TITLE_TOP_OFFSET
    }

    // Any single non-null action shows the action bar. Audio alone does not count as an action.
    val hasActions = bookmark != null ||
        download != null ||
        queue != null ||
        comments != null ||
        last != null

    // Less bottom padding when the audio/actions row is shown: 8 dp less with audio, 15 dp less with actions only.
    val columnBottomPadding = when {
        // With the default 24 dp padding, audio plus actions gives 16 dp of bottom padding.
        // Actions without audio give 9 dp. Audio without actions falls through to the full 24 dp.
        audio != null && hasActions -> contentPadding - 8.dp
        hasActions -> contentPadding - 15.dp
        else -> contentPadding
    }

    // The order of the two children matters: the measure block reads index 0 as the main image and
    // index 1 as the content box.
    Layout(
        content = {
            GlideImageWithPreview(
                modifier = Modifier.fillMaxWidth(),
                imageUrl = content.imageUrl,
                fillColor = null,
                contentDescription = null,
                imageSize = ImageSize.Normal,
                imageVariant = if (LocalContext.current.isTablet()) ImageVariant.Wide else ImageVariant.Super
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .drawBehind {
                        // Must match gradientEndPx in the measure block, because the image is
                        // sized to end exactly at the bottom of this gradient band.
                        val gradientHeight = 168.dp.toPx()

                        // Top band: a 16-stop eased gradient from the transparent accent colour to
                        // the solid accent colour, spanning 168 dp whatever the box height.
                        drawRect(
                            brush = easedVerticalGradient(
                                startColor = content.accentColor.copy(alpha = 0f),
                                endColor = content.accentColor,
                                startY = 0f,
                                endY = gradientHeight
                            ),
                            topLeft = Offset.Zero,
                            size = Size(size.width, gradientHeight)
                        )

                        // Solid accent below the gradient. When the box is shorter than 168 dp,
                        // the height clamps to 0 and only part of the gradient shows.
                        drawRect(
                            color = content.accentColor,
                            topLeft = Offset(0f, gradientHeight),
                            size = Size(size.width, (size.height - gradientHeight).coerceAtLeast(0f))
                        )
                    }
                    .padding(top = boxTopPadding)
            ) {
                // The horizontal padding applies to every row. The bottom padding varies with the
                // audio and action row, as computed above.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = contentPadding)
                        .padding(bottom = columnBottomPadding)
                ) {
                    // The secondary image is clipped to 2 dp corners. secondaryImageFillColor is
                    // passed as the fill colour.
                    if (content.secondaryImageUrl != null) {
                        GlideImageWithPreview(
                            imageUrl = content.secondaryImageUrl,
                            fillColor = content.secondaryImageFillColor,
                            contentDescription = null,
                            modifier = Modifier
                                .size(secondaryImageSize)
                                .clip(RoundedCornerShape(2.dp)),
                            imageSize = ImageSize.Normal,
                            imageVariant = ImageVariant.Square
                        )
                        // Uses the same constant that boxTopPadding subtracts, which keeps the
                        // super title at the fixed offset.
                        Spacer(modifier = Modifier.height(SECONDARY_IMAGE_SPACING))
                    }

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The badge and its 4 dp gap appear only when showZPlusBadge is set. The
                        // super title always follows in the same row.
                        if (content.showZPlusBadge) {
                            Image(
                                painter = painterResource(R.drawable.zon_z_plus_badge),
                                contentDescription = "ZEIT Plus Icon"
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                        Text(
                            text = content.superTitle,
                            style = TextStyles.gothicRegular.copy(
                                color = Color.white80,
                                fontSize = 14.sp,
                                lineHeight = 19.sp
                            )
                        )
                    }

                    // Fixed 4 dp gap between the super title and the title.
                    Spacer(modifier = Modifier.height(4.dp))

                    // The title is capped at three lines and ends with an ellipsis if longer.
                    Text(
                        text = content.title,
                        style = TextStyles.gothicBold.copy(
                            color = Color.White,
                            fontSize = titleFontSize
                        ),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )

                    // The text is skipped when null or empty, along with its 8 dp spacer. When
                    // shown it is capped at five lines.
                    if (!content.text.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = content.text,
                            style = TextStyles.gothicRegular.copy(
                                color = Color.white88,
                                fontSize = 16.sp
                            ),
                            maxLines = 5,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    // The byline is skipped when null or empty.
                    if (!content.byLine.isNullOrEmpty()) {
                        // The gap is chosen by whether the text is shown. A null or empty text
                        // gives 8 dp, so the byline is spaced as if it followed the title directly.
                        // Any shown text gives 4 dp.
                        Spacer(modifier = Modifier.height(if (content.text.isNullOrEmpty()) 8.dp else 4.dp))
                        Text(
                            text = content.byLine,
                            style = TextStyles.gothicRegular.copy(
                                color = Color.white72,
                                fontSize = 14.sp
                            )
                        )
                    }

                    // This section is shown when there is audio, at least one action, or both.
                    if (audio != null || hasActions) {
                        // When only the title precedes the row, the gap equals contentPadding (24
                        // dp by default). When text or a byline is shown, the gap is 8 dp.
                        val topSpacerDp = if (content.text.isNullOrEmpty() && content.byLine.isNullOrEmpty()) {
                            contentPadding
                        } else {
                            8.dp
                        }
                        Spacer(modifier = Modifier.height(topSpacerDp))

                        // SpaceBetween places the first child at the start and the last at the
                        // end. The actions therefore sit at the right edge.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Play forwards the teaser id to onPlay (nothing happens without an
                            // id). Pause and resume are passed through unchanged.
                            if (audio != null) {
                                TeaserAudioPlayer(
                                    32.dp,
                                    teaserId = audio.teaserId,
                                    audioDuration = audio.audioDuration,
                                    buttonColor = Color.White,
                                    buttonTextColor = Color.black80,
                                    isPlaying = audio.isPlaying,
                                    playerTimeState = audio.playerTimeState,
                                    isAudioPlayerPlayingThisId = { it == audio.currentlyPlayingId },
                                    onPlay = { audio.teaserId?.let { audio.onPlay(it) } },
                                    onPause = audio.onPause,
                                    onResume = audio.onResume
                                )
                            } else {
                                // A zero-width placeholder keeps two children in the Row. Without
                                // it, SpaceBetween would move a lone TeaserActions to the start
                                // instead of the end.
                                Spacer(Modifier.width(0.dp))
                            }
                            if (hasActions) {
                                TeaserActions(
                                    tintColor = Color.White,
                                    comments = comments,
                                    bookmark = bookmark,
                                    download = download,
                                    queue = queue,
                                    last = last
                                )
                            }
                        }
                    }
                }
            }
        },
        modifier = modifier
            .heightIn(max = maxHeight)
            .noRippleCombinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            )
    ) { measurables, constraints ->
        val width = constraints.maxWidth
        // The teaser reports the incoming maximum height as its own height, already capped by
        // heightIn(max = maxHeight).
        val boxHeightPx = constraints.maxHeight
        val gradientEndPx = 168.dp.roundToPx()

        // The box is measured first, free to wrap its height up to the full height, because the
        // image height depends on the result.
        val boxPlaceable = measurables[1].measure(
            Constraints(
                maxWidth = width,
                maxHeight = boxHeightPx
            )
        )

        // The image reaches down behind the gradient part of the content box.
        val gradientHeightPx = (boxHeightPx - boxPlaceable.height + gradientEndPx)
            .coerceAtLeast(0)

        // Constraints.fixed forces the image to exactly this width and height, so the image height
        // comes from the box and not from the picture.
        val bgPlaceable = measurables[0].measure(Constraints.fixed(width, gradientHeightPx))

        // The image is pinned to the top and the box to the bottom. Any overlap lies behind the
        // box's gradient.
        layout(width, boxHeightPx) {
            bgPlaceable.placeRelative(0, 0)
            boxPlaceable.placeRelative(0, boxHeightPx - boxPlaceable.height)
        }
    }
}

/**
 * Builds a vertical brush whose stops are spaced evenly in position while the colour follows the
 * eased fractions. Stop 8, for example, sits at 8 / 15 ≈ 0.533 of the height with a colour 0.5573
 * of the way from start to end.
 */
private fun easedVerticalGradient(
    startColor: Color,
    endColor: Color,
    startY: Float,
    endY: Float
): Brush {
    // There are 15 intervals, so the positions run from 0 to 1 in steps of 1/15.
    val lastIndex = (EASE_ALPHA_STOPS.size - 1).toFloat()
    val stops = Array(EASE_ALPHA_STOPS.size) { index ->
        index / lastIndex to lerp(startColor, endColor, EASE_ALPHA_STOPS[index])
    }
    // The spread operator passes the stop pairs as the varargs colorStops. startY and endY bound
    // the gradient in pixels.
    return Brush.verticalGradient(
        colorStops = *stops,
        startY = startY,
        endY = endY
    )
}

/**
 * The tiny variant, capped at 400 dp, with only a short title below the super title.
 */
@PosterTinyPreviews
@Composable
private fun PreviewTiny() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewTinyContent.copy(title = "Titel"),
            maxHeight = 400.dp
        )
    }
}

/**
 * Tiny variant with a secondary image. The default 72 dp size gives a 26 dp top padding.
 */
@PosterTinyPreviews
@Composable
private fun PreviewTinyWithSecondaryImage() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewTinyContent.copy(
                title = "Titel",
                secondaryImageUrl = "http://example.com/image.jpg",
                secondaryImageFillColor = "888888"
            ),
            maxHeight = 400.dp
        )
    }
}

/**
 * Audio without actions keeps the full bottom padding. Because there is no text or byline, the gap
 * above the player equals contentPadding.
 */
@PosterTinyPreviews
@Composable
private fun PreviewTinyWithAudio() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewTinyContent.copy(title = "Titel"),
            audio = PosterTeaserAudio(
                teaserId = "preview_audio_1",
                audioDuration = "2:30",
                isTts = false,
                isPlaying = false,
                playerTimeState = PlayerTimeState.empty(),
                currentlyPlayingId = null,
                onPlay = {},
                onPause = {},
                onResume = {},
                onReplay = {}
            ),
            maxHeight = 400.dp
        )
    }
}

/**
 * Default sizing with badge, text and byline, and no audio or actions.
 */
@PosterPreviews
@Composable
private fun PreviewWithText() {
    MaterialTheme { PosterTeaserComposable(content = previewContent) }
}

/**
 * Text without a byline. The action row is absent, so only the text spacing applies.
 */
@PosterPreviews
@Composable
private fun PreviewNoByLine() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewContent.copy(byLine = null)
        )
    }
}

/**
 * Neither text nor byline, so the title is the last element above the bottom padding.
 */
@PosterPreviews
@Composable
private fun PreviewNoText() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewContent.copy(
                text = null,
                byLine = null
            )
        )
    }
}

/**
 * The secondary image pushes the padding down to 26 dp, and the super title keeps its offset.
 */
@PosterPreviews
@Composable
private fun PreviewWithSecondaryImage() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewContent.copy(
                secondaryImageUrl = "http://example.com/image.jpg",
                secondaryImageFillColor = "888888"
            )
        )
    }
}

/**
 * Four actions without last. hasActions is true, so the bottom padding drops to 9 dp and the
 * placeholder Spacer sits at the start.
 */
@PosterPreviews
@Composable
private fun PreviewWithSecondaryImageAndActions() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewContent.copy(
                secondaryImageUrl = "http://example.com/image.jpg",
                secondaryImageFillColor = "888888"
            ),
            bookmark = BookmarkAction(false) {},
            download = DownloadAction("a1", false, DownloadState.NONE, null) {},
            queue = QueueAction("a1", "t1", false) {},
            comments = CommentsAction("42") {}
        )
    }
}

/**
 * All five actions and no audio. The actions row follows the byline with an 8 dp gap.
 */
@PosterPreviews
@Composable
private fun PreviewWithActions() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewContent,
            bookmark = BookmarkAction(false) {},
            download = DownloadAction("a1", false, DownloadState.NONE, null) {},
            queue = QueueAction("a1", "t1", false) {},
            comments = CommentsAction("42") {},
            last = LastAction.More {}
        )
    }
}

/**
 * Audio together with actions, which gives the 16 dp bottom padding case.
 */
@PosterPreviews
@Composable
private fun PreviewWithAudio() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewContent,
            audio = PosterTeaserAudio(
                teaserId = "preview_audio_1",
                audioDuration = "2:30",
                isTts = false,
                isPlaying = false,
                playerTimeState = PlayerTimeState.empty(),
                currentlyPlayingId = null,
                onPlay = {},
                onPause = {},
                onResume = {},
                onReplay = {}
            ),
            bookmark = BookmarkAction(false) {},
            download = DownloadAction("a1", false, DownloadState.NONE, null) {},
            queue = QueueAction("a1", "t1", false) {},
            comments = CommentsAction("42") {}
        )
    }
}

/**
 * Every optional part at once: secondary image, badge, text, byline, audio and all five actions.
 */
@PosterPreviews
@Composable
private fun PreviewEverything() {
    MaterialTheme {
        PosterTeaserComposable(
            content = previewContent.copy(
                secondaryImageUrl = "http://example.com/image.jpg",
                secondaryImageFillColor = "888888"
            ),
            audio = PosterTeaserAudio(
                teaserId = "preview_audio_all",
                audioDuration = "2:30",
                isTts = false,
                isPlaying = false,
                playerTimeState = PlayerTimeState.empty(),
                currentlyPlayingId = null,
                onPlay = {},
                onPause = {},
                onResume = {},
                onReplay = {}
            ),
            bookmark = BookmarkAction(false) {},
            download = DownloadAction("a1", false, DownloadState.NONE, null) {},
            queue = QueueAction("a1", "t1", false) {},
            comments = CommentsAction("42") {},
            last = LastAction.More {}
        )
    }
}

/**
 * Minimal content with no badge, text, byline or secondary image. The tiny previews copy it and
 * override the title.
 */
internal val previewTinyContent = PosterTeaserContent(
    imageUrl = "",
    superTitle = "Supertitle",
    showZPlusBadge = false,
    title = "Lorem ipsum dolor sit amet",
    text = null,
    byLine = null,
    accentColor = Color(0xFF1A237E)
)

/**
 * Full content with a badge, text and byline. The regular previews copy it and clear or add fields
 * as needed.
 */
internal val previewContent = PosterTeaserContent(
    imageUrl = "",
    superTitle = "Supertitle",
    showZPlusBadge = true,
    title = "Lorem ipsum dolor sit amet, consectetur",
    text = "Adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
    byLine = "Von Max Mustermann",
    accentColor = Color.Red
)
