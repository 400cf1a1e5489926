/*
 * Draws the row of small action controls shown on a teaser: comments, bookmark, download,
 * add-to-queue and a final share or more control. Each control appears only when its action object
 * is passed. TeaserActions reads each optional action holder, forwards its fields and callbacks to
 * one button composable, and gives the same tint to all of them. The download button switches
 * between a static icon and DownloadProgressIndicator, which strokes a rounded-square outline and
 * draws an active arc over it, driven either by a fixed progress fraction or by an endlessly
 * repeating animation. The remaining private composables only render preview combinations of these
 * actions.
 */
package com.fenrevia.zeitonline.compose

import android.graphics.PathMeasure
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * Geteilte Action-Reihe für Teaser.
 *
 * Reihenfolge: Kommentar | Lesezeichen | Download | Playlist | letzte Action.
 * Alle übergebenen Aktionen werden mit `-12.dp` Abstand aneinandergereiht; `null`-Aktionen entfallen.
 *
 * Letzter Slot — **genau eine** der Varianten:
 * - [LastAction.Share] → Share-Icon (@see R.drawable.zon_share)
 * - [LastAction.More]  → Ellipsis / ⋮ (@see R.drawable.zon_ellipsis)
 * - `null`             → leer
 *
 * `tintColor` wird an jedes Icon und an den Kommentar-Text weitergegeben.
 */
@Composable
fun TeaserActions(
    modifier: Modifier = Modifier,
    tintColor: Color,
    comments: CommentsAction? = null,
    bookmark: BookmarkAction? = null,
    download: DownloadAction? = null,
    queue: QueueAction? = null,
    last: LastAction? = null,
    downloadProgressInactiveColor: Color? = null,
) {
    // Meldet die Breite um `12.dp` (höchstens um die ganze Breite) kleiner, platziert den Inhalt
    // aber in voller Breite.
    val compensateRightGap = Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // Coercing to the measured width keeps the reported width from going negative. For a 100
        // px wide row at density 2, 12.dp is 24 px and the parent sees 76 px; for a 10 px row the
        // compensation is 10 px and the parent sees 0.
        val compensationPx = 12.dp.roundToPx().coerceAtMost(placeable.width)
        layout(
            width = placeable.width - compensationPx,
            height = placeable.height,
        ) {
            // Placing at the origin with the full content width lets the last 12.dp spill past the
            // reported right edge, so the row ends that far to the right of where the parent
            // thinks it does.
            placeable.place(0, 0)
        }
    }
    // Negative spacing makes each child overlap its neighbour by 12.dp, and Alignment.End packs
    // the children against the end when the row gets more width than it needs. The layout modifier
    // comes after wrapContentSize so it shrinks the already wrapped width.
    Row(
        modifier = modifier.wrapContentSize().then(compensateRightGap),
        horizontalArrangement = Arrangement.spacedBy((-12).dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each slot below is emitted only when its holder is non-null, so the order of these
        // blocks is the on-screen order and absent slots leave no gap.
        comments?.let {
            CommentsButton(
                count = it.count,
                tintColor = tintColor,
                onClick = it.onClick,
            )
        }
        bookmark?.let {
            BookmarkButton(
                tintColor = tintColor,
                toggleBookmark = it.onToggle,
                isBookmarked = it.isBookmarked,
            )
        }
        // The optional inactive colour is passed through unchanged; DownloadButton supplies its
        // own fallback when it is null.
        download?.let {
            DownloadButton(
                tintColor = tintColor,
                isDownloaded = it.isDownloaded,
                onDownloadClicked = it.onClick,
                downloadState = it.state,
                downloadProgress = it.progress,
                downloadProgressInactiveColor = downloadProgressInactiveColor,
            )
        }
        // The lambda takes no parameter, so both uses of it refer to the QueueAction, and the
        // callback receives teaserId, not articleId.
        queue?.let {
            AddToQueueButton(
                tintColor = tintColor,
                addToPlaylist = { it.onAdd(it.teaserId) },
                isInQueue = it.isInQueue,
            )
        }
        // Only one trailing control can be shown because last holds a single variant; null leaves
        // the slot empty.
        when (last) {
            is LastAction.Share -> ShareArticleButton(last.articleUrl, tintColor)
            is LastAction.More -> MoreButton(tintColor, last.onClick)
            null -> {}
        }
    }
}

/**
 * Both the drawable and the content description follow isBookmarked. The button never flips the
 * state itself, so the caller must pass a new isBookmarked after toggleBookmark runs.
 */
@Composable
private fun BookmarkButton(tintColor: Color, isBookmarked: Boolean, toggleBookmark: () -> Unit) {
    IconButton(onClick = toggleBookmark) {
        Icon(
            painter = painterResource(
                if (isBookmarked) R.drawable.zon_bookmark_filled else R.drawable.zon_bookmark,
            ),
            contentDescription = if (isBookmarked) "Remove Bookmark" else "Add Bookmark",
            modifier = Modifier.size(18.dp),
            tint = tintColor,
        )
    }
}

/**
 * Tapping calls addToPlaylist even when isInQueue is true; only the icon and the description
 * change with the flag.
 */
@Composable
fun AddToQueueButton(tintColor: Color, isInQueue: Boolean, addToPlaylist: () -> Unit) {
    IconButton(onClick = addToPlaylist) {
        Icon(
            painter = painterResource(
                if (isInQueue) R.drawable.zon_audio_exists_in_queue else R.drawable.zon_add_to_queue,
            ),
            contentDescription = if (isInQueue) "Audio Already in Playlist" else "Add to Playlist",
            modifier = Modifier.size(18.dp),
            tint = tintColor,
        )
    }
}

@Composable
private fun ShareArticleButton(articleUrl: String?, tintColor: Color) {
    val context = LocalContext.current
    // With a null articleUrl the button is still shown and clickable, but a tap does nothing.
    IconButton(onClick = { articleUrl?.let { context.share(it) } }) {
        Icon(
            painter = painterResource(R.drawable.zon_share),
            contentDescription = "Share",
            modifier = Modifier.size(18.dp),
            tint = tintColor,
        )
    }
}

@Composable
fun CommentsButton(count: String?, tintColor: Color, onClick: () -> Unit) {
    // Unlike the other controls this is a plain clickable Row with 12.dp padding on every side, so
    // its touch area grows with the count text.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.zon_comment),
            contentDescription = "Comments",
            modifier = Modifier.size(18.dp),
            tint = tintColor,
        )
        // A null or empty count shows only the icon. Any other string is shown as given, so
        // formatting such as "1.245" comes from the caller.
        if (!count.isNullOrEmpty()) {
            Text(
                text = count,
                modifier = Modifier.padding(start = 4.dp),
                color = tintColor,
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
private fun MoreButton(tintColor: Color, onMoreClicked: () -> Unit) {
    IconButton(onClick = onMoreClicked) {
        Icon(
            painter = painterResource(R.drawable.zon_ellipsis),
            contentDescription = "More",
            modifier = Modifier.size(18.dp),
            tint = tintColor,
        )
    }
}

@Composable
fun DownloadButton(
    tintColor: Color,
    isDownloaded: Boolean,
    downloadState: DownloadState,
    downloadProgress: Int?,
    onDownloadClicked: () -> Unit,
    downloadProgressInactiveColor: Color?,
) {
    // Without an explicit inactive colour the outline falls back to Color.background20.
    val inactiveColor = downloadProgressInactiveColor ?: Color.background20
    // Indeterminate needs the DOWNLOADING state plus a missing or negative progress, while
    // determinate needs only a progress in 0..99, whatever the state. A progress of 100 or above
    // shows the static icon, and so does a null or negative progress outside DOWNLOADING.
    val isIndeterminate = downloadState == DownloadState.DOWNLOADING && (downloadProgress == null || downloadProgress < 0)
    val isDeterminate = downloadProgress != null && downloadProgress in 0..99
    IconButton(onClick = onDownloadClicked) {
        if (isIndeterminate || isDeterminate) {
            // isDeterminate guarantees a non-null progress, so the assertion cannot throw. A
            // progress of 50 becomes 0.5f, and the indeterminate case passes null to select the
            // animated mode.
            DownloadProgressIndicator(
                progress = if (isDeterminate) downloadProgress!! / 100f else null,
                activeColor = tintColor,
                inactiveColor = inactiveColor,
                modifier = Modifier.size(18.dp)
            )
        } else {
            // Only isDownloaded picks between the finished and the initial drawable here;
            // downloadState does not affect the static icon.
            Icon(
                painter = painterResource(
                    if (isDownloaded) R.drawable.zon_download_state_finished else R.drawable.zon_download_state_initial,
                ),
                contentDescription = "Download Button",
                modifier = Modifier.size(18.dp),
                tint = tintColor,
            )
        }
    }
}

@Composable
private fun DownloadProgressIndicator(
    progress: Float?,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier
) {
    // Stroke width and corner radius are converted to pixels once per composition and captured by
    // the Canvas lambda.
    val density = LocalDensity.current
    val strokeWidth = with(density) { 1.5.dp.toPx() }
    val r = with(density) { 3.dp.toPx() }

    val rotation: Float
    val sweepHead: Float
    val sweepTail: Float

    // A null progress means indeterminate. All three animated values come from one infinite
    // transition, so they keep running as long as this branch stays in composition.
    if (progress == null) {
        val infiniteTransition = rememberInfiniteTransition(label = "downloadIndeterminate")
        // Rotation turns the whole arc once around the outline every 3000 ms at constant speed.
        rotation = infiniteTransition.animateFloat(
            initialValue = 0f, targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(3000, easing = LinearEasing), RepeatMode.Restart),
            label = "rotation"
        ).value
        // The head eases from 0 to 1 during the first 1333 ms, then holds at 1 for the rest of the
        // 2666 ms cycle.
        val rawHead = infiniteTransition.animateFloat(
            initialValue = 0f, targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = 2666
                    0f at 0 using FastOutSlowInEasing
                    1f at 1333
                    1f at 2666
                },
                repeatMode = RepeatMode.Restart
            ),
            label = "head"
        ).value
        // The tail holds at 0 for the first 1333 ms, then eases to 1, so the arc first grows as
        // the head runs ahead and then shrinks as the tail catches up. Because this cycle lasts
        // 2666 ms and the rotation 3000 ms, each cycle starts at a different place on the outline.
        val rawTail = infiniteTransition.animateFloat(
            initialValue = 0f, targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = 2666
                    0f at 0
                    0f at 1333 using FastOutSlowInEasing
                    1f at 2666
                },
                repeatMode = RepeatMode.Restart
            ),
            label = "tail"
        ).value
        sweepTail = rawTail
        // With the head at 1 and the tail still at 0 the sweep would be a full lap, and after
        // wrapping both ends would land on the same point and draw nothing. Capping the gap at
        // 0.98 keeps a nearly closed arc instead: head 1 and tail 0 give a head of 0.98.
        sweepHead = if (rawHead - rawTail > 0.98f) rawTail + 0.98f else rawHead
    } else {
        // In determinate mode the arc always starts at the top centre and runs clockwise for the
        // progress fraction, so 0.25 covers a quarter of the outline.
        rotation = 0f
        sweepTail = 0f
        sweepHead = progress.coerceIn(0f, 1f)
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.matchParentSize()) {
            // Insetting every edge by half the stroke width keeps the stroke inside the canvas
            // instead of having it clipped at the edges.
            val strokeInset = strokeWidth / 2f
            val left = strokeInset
            val top = strokeInset
            val right = size.width - strokeInset
            val bottom = size.height - strokeInset

            val topX = size.width / 2f
            val d = 2 * r

            // The outline starts at the top centre, so a fraction of 0 along the path is the top
            // centre. It runs clockwise, and each corner is a 90 degree arc of radius r joined to
            // the previous line because forceMoveTo is false.
            val squircle = Path().apply {
                moveTo(topX, top)
                lineTo(right - r, top)
                arcTo(Rect(right - d, top, right, top + d), -90f, 90f, false)
                lineTo(right, bottom - r)
                arcTo(Rect(right - d, bottom - d, right, bottom), 0f, 90f, false)
                lineTo(left + r, bottom)
                arcTo(Rect(left, bottom - d, left + d, bottom), 90f, 90f, false)
                lineTo(left, top + r)
                arcTo(Rect(left, top, left + d, top + d), 180f, 90f, false)
                // Close the outline back at the top centre, where it started.
                lineTo(topX, top)
            }

            val strokeStyle = Stroke(width = strokeWidth)

            drawPath(squircle, inactiveColor, style = strokeStyle)

            // The outline ends where it starts, so measuring it unclosed still gives the full
            // perimeter as its length.
            val pm = PathMeasure(squircle.asAndroidPath(), false)
            val pathLength = pm.length
            if (pathLength > 0f) {
                // Adding 1 and taking the remainder again maps any sum into [0, 1), even a
                // negative one. For rotation 0.7 and head 0.5 the sum 1.2 wraps to 0.2.
                val fractionTail = ((rotation + sweepTail) % 1f + 1f) % 1f
                val fractionHead = ((rotation + sweepHead) % 1f + 1f) % 1f
                val fromDist = fractionTail * pathLength
                val toDist = fractionHead * pathLength
                val arcPath = Path()
                val androidArcPath = arcPath.asAndroidPath()
                // When the head fraction is below the tail fraction the arc crosses the starting
                // point, so it is drawn in two pieces. With length 100, tail 0.8 and head 0.2 give
                // 80..100 and then 0..20; the second piece is appended without a move, so the
                // stroke stays continuous.
                if (toDist >= fromDist) {
                    pm.getSegment(fromDist, toDist, androidArcPath, true)
                } else {
                    pm.getSegment(fromDist, pathLength, androidArcPath, true)
                    pm.getSegment(0f, toDist, androidArcPath, false)
                }
                // The active arc is drawn after the inactive outline so that it covers it.
                drawPath(arcPath, activeColor, style = strokeStyle)
            }
        }

        // The 10.dp icon sits centred inside the outline and takes the active colour; its null
        // content description means it is not announced separately.
        Icon(
            painter = painterResource(R.drawable.zon_download_state_progress),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = activeColor
        )
    }
}

// --- Previews ----------------------------------------------------------------------------------

@Composable
@Suppress("LongParameterList")
private fun ActionsPreview(
    modifier: Modifier = Modifier,
    bookmark: BookmarkAction? = BookmarkAction(false) { },
    download: DownloadAction? = null,
    queue: QueueAction? = null,
    comments: CommentsAction? = null,
    last: LastAction? = null,
) {
    // The 16.dp end padding leaves room for the 12.dp the row draws past its reported width. No
    // inactive colour is passed, so downloads use the fallback.
    MaterialTheme {
        Box(
            modifier = Modifier
                .background(Color.background0)
                .padding(end = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            TeaserActions(
                modifier = modifier,
                tintColor = Color.text100,
                comments = comments,
                bookmark = bookmark,
                download = download,
                queue = queue,
                last = last,
            )
        }
    }
}

@Composable
@LightDarkPreviews
private fun PreviewBookmarkOnly() {
    // With all defaults only an unbookmarked bookmark button appears.
    ActionsPreview()
}

@Composable
@LightDarkPreviews
private fun PreviewBookmarked() {
    ActionsPreview(bookmark = BookmarkAction(isBookmarked = true) { })
}

@Composable
@LightDarkPreviews
private fun PreviewShare() {
    ActionsPreview(last = LastAction.Share(articleUrl = "https://example.com"))
}

@Composable
@LightDarkPreviews
private fun PreviewMore() {
    ActionsPreview(last = LastAction.More { })
}

@Composable
@LightDarkPreviews
private fun PreviewMoreNoBookmark() {
    ActionsPreview(bookmark = null, last = LastAction.More { })
}

@Composable
@LightDarkPreviews
private fun PreviewWithComments() {
    ActionsPreview(comments = CommentsAction(count = "42") { })
}

@Composable
@LightDarkPreviews
private fun PreviewWithCommentsButNoCount() {
    // A null count shows the comment icon without text.
    ActionsPreview(comments = CommentsAction(count = null) { })
}

@Composable
@LightDarkPreviews
private fun PreviewCommentsAndShare() {
    ActionsPreview(
        bookmark = BookmarkAction(isBookmarked = true) { },
        comments = CommentsAction(count = "1.245") { },
        last = LastAction.Share(articleUrl = "https://example.com"),
    )
}

/**
 * Shared idle download state: NONE with null progress, which DownloadButton shows as the initial
 * icon. The audio previews derive their variants from it with copy.
 */
private val previewDownloadIdle =
    DownloadAction(
        articleId = "a1",
        isDownloaded = false,
        state = DownloadState.NONE,
        progress = null,
        onClick = { },
    )
/**
 * The idle queue state is copied in the same way to show the in-queue icon.
 */
private val previewQueueIdle =
    QueueAction(articleId = "a1", teaserId = "t1", isInQueue = false, onAdd = { })

@Composable
@LightDarkPreviews
private fun PreviewAudioIdle() {
    ActionsPreview(
        download = previewDownloadIdle,
        queue = previewQueueIdle,
        last = LastAction.More { },
    )
}

@Composable
@LightDarkPreviews
private fun PreviewAudioDownloading() {
    // Progress 50 with DOWNLOADING draws a half-filled determinate arc.
    ActionsPreview(
        download = previewDownloadIdle.copy(state = DownloadState.DOWNLOADING, progress = 50),
        queue = previewQueueIdle,
        last = LastAction.More { },
    )
}

@Composable
@LightDarkPreviews
private fun PreviewAudioDownloadingIndeterminate() {
    // Null progress while DOWNLOADING selects the animated indeterminate indicator.
    ActionsPreview(
        download = previewDownloadIdle.copy(state = DownloadState.DOWNLOADING, progress = null),
        queue = previewQueueIdle,
        last = LastAction.More { },
    )
}

@Composable
@LightDarkPreviews
private fun PreviewAudioDownloading25() {
    ActionsPreview(
        download = previewDownloadIdle.copy(state = DownloadState.DOWNLOADING, progress = 25),
        queue = previewQueueIdle,
        last = LastAction.More { },
    )
}

@Composable
@LightDarkPreviews
private fun PreviewAudioDownloading75() {
    ActionsPreview(
        download = previewDownloadIdle.copy(state = DownloadState.DOWNLOADING, progress = 75),
        queue = previewQueueIdle,
        last = LastAction.More { },
    )
}

@Composable
@LightDarkPreviews
private fun PreviewAudioDownloaded() {
    // isDownloaded true with the NONE state and null progress shows the finished icon.
    ActionsPreview(
        download = previewDownloadIdle.copy(isDownloaded = true),
        queue = previewQueueIdle,
        last = LastAction.More { },
    )
}

@Composable
@LightDarkPreviews
private fun PreviewAudioInQueue() {
    ActionsPreview(
        download = previewDownloadIdle,
        queue = previewQueueIdle.copy(isInQueue = true),
        last = LastAction.More { },
    )
}

@Composable
@LightDarkPreviews
private fun PreviewFull() {
    // Every slot is filled, showing the full order and the overlap between all five controls.
    ActionsPreview(
        bookmark = BookmarkAction(isBookmarked = true) { },
        download = previewDownloadIdle.copy(isDownloaded = true),
        queue = previewQueueIdle.copy(isInQueue = true),
        comments = CommentsAction(count = "999") { },
        last = LastAction.Share(articleUrl = "https://example.com"),
    )
}
