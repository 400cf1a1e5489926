/*
 * Renders a compact row of icon buttons for a teaser modal: bookmark, download, add-to-queue, and
 * a trailing share or more button chosen by the view type. TeaserModalActions holds no state of
 * its own; the caller supplies every flag and callback, and it passes each one down to a button
 * composable. Each button only maps its inputs to an icon, a content description and a click
 * handler. The download and queue buttons render nothing when audioId is null, so a teaser without
 * audio shows only bookmark and the trailing action.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

@Composable
fun TeaserModalActions(
    modifier: Modifier = Modifier,
    viewType: TeaserModalLastActionViewType,
    teaserId: String?,
    tintColor: Color,
    isBookmarked: Boolean,
    isDownloaded: Boolean,
    downloadState: DownloadState,
    downloadProgress: Int?,
    audioId: String?,
    isInQueue: Boolean,
    articleUrl: String?,
    toggleBookmark: () -> Unit,
    addToPlaylist: (String?) -> Unit,
    onMoreClicked: () -> Unit = {},
    onDownloadClicked: () -> Unit,
    showBookmark: Boolean = true,
) {
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy((-12).dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showBookmark) {
            BookmarkButton(tintColor = tintColor, isBookmarked = isBookmarked, toggleBookmark = toggleBookmark)
        }
        DownloadButton(audioId = audioId, isDownloaded = isDownloaded, downloadState = downloadState, downloadProgress = downloadProgress, onDownloadClicked = onDownloadClicked)
        // Binds teaserId into a no-argument click lambda, and remember keyed on both values keeps
        // the same lambda across recompositions until either the callback or the id changes.
        AddToQueueButton(audioId = audioId, tintColor = tintColor, isInQueue = isInQueue, addToPlaylist = remember(addToPlaylist, teaserId) { { addToPlaylist(teaserId) } })
        // Any view type other than SHARE or MORE adds no trailing button.
        when (viewType) {
            TeaserModalLastActionViewType.SHARE -> ShareArticleButton(articleUrl = articleUrl, tintColor = tintColor)
            TeaserModalLastActionViewType.MORE -> MoreButton(
                tintColor = tintColor,
                onMoreClicked = onMoreClicked
            )
            else -> {}
        }
    }
}

@Composable
private fun BookmarkButton(tintColor: Color, isBookmarked: Boolean, toggleBookmark: () -> Unit) {
    IconButton(
        onClick = toggleBookmark,
    ) {
        // Both the icon and its description flip on isBookmarked, while the click always calls
        // toggleBookmark; the caller decides what toggling means and passes the new flag back in.
        Icon(
            painter = painterResource(if (isBookmarked) R.drawable.zon_bookmark_filled else R.drawable.zon_bookmark),
            contentDescription = if (isBookmarked) "Remove Bookmark" else "Add Bookmark",
            modifier = Modifier.size(18.dp),
            tint = tintColor
        )
    }
}

@Composable
fun AddToQueueButton(audioId: String?, tintColor: Color, isInQueue: Boolean, addToPlaylist: () -> Unit) {
    // Only the presence of audioId matters here; its value is never read, so a non-null id is
    // enough to show the button.
    audioId?.let { _ ->
        IconButton(
            onClick = remember(addToPlaylist) { { addToPlaylist() } },
        ) {
            Icon(
                painter = painterResource(if (isInQueue) R.drawable.zon_audio_exists_in_queue else R.drawable.zon_add_to_queue),
                contentDescription = if (isInQueue) "Audio Already in Playlist" else "Add to Playlist",
                modifier = Modifier.size(18.dp),
                tint = tintColor
            )
        }
    }
}

@Composable
fun DownloadButton(audioId: String?, isDownloaded: Boolean, downloadState: DownloadState, downloadProgress: Int?, onDownloadClicked: () -> Unit) {
    // Branch order matters: the first match wins. For example, progress 100 while not marked
    // downloaded shows the initial icon, and a downloaded item with null progress shows finished.
    // DOWNLOADING with null progress shows queued. Progress 45 falls in the 30–59 bucket and shows
    // zon_state_30, and 95 shows zon_state_90.
    audioId?.let { _ ->
        val drawableRes = if (!isDownloaded && downloadProgress == 100) {
            // Fully loaded but not marked as downloaded
            R.drawable.zon_state_initial
        } else if (isDownloaded && (downloadProgress == null || downloadProgress == 100)) {
            R.drawable.zon_state_finished
        } else if ((downloadState == DownloadState.DOWNLOADING) && (downloadProgress == null)) {
            // Started but no progress yet available
            R.drawable.zon_state_queued
        } else if (downloadProgress != null && downloadProgress < 30) {
            R.drawable.zon_state_started
        } else if (downloadProgress != null && downloadProgress < 60) {
            R.drawable.zon_state_30
        } else if (downloadProgress != null && downloadProgress < 90) {
            R.drawable.zon_state_60
        } else if (downloadProgress != null && downloadProgress >= 90) {
            // Reached for any progress of 90 or more that no earlier branch took, including values
            // above 100.
            R.drawable.zon_state_90
        } else {
            // Reached when progress is null, the item is not downloaded and the state is not
            // DOWNLOADING.
            R.drawable.zon_state_initial

        }
        IconButton(
            onClick = onDownloadClicked,
        ) {
            // Color.Unspecified leaves the drawable's own colours untinted, so tintColor never
            // affects this icon.
            Icon(
                painter = painterResource(drawableRes),
                contentDescription = "Download Button",
                modifier = Modifier.size(18.dp),
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
private fun ShareArticleButton(articleUrl: String?, tintColor: Color) {
    // The context is read during composition because the click lambda runs outside it and cannot
    // read the CompositionLocal there.
    val context = LocalContext.current
    // The button is shown even when articleUrl is null; clicking it then does nothing.
    IconButton(
        onClick = {
            articleUrl?.let { _url ->
                context.share(_url)
            }
        },
    ) {
        Icon(
            painter = painterResource(R.drawable.zon_share),
            contentDescription = "Share",
            modifier = Modifier.size(18.dp),
            tint = tintColor
        )
    }
}

@Composable
private fun MoreButton(tintColor: Color, onMoreClicked: () -> Unit) {
    IconButton(
        onClick = onMoreClicked,
    ) {
        Icon(
            painter = painterResource(R.drawable.zon_ellipsis),
            contentDescription = "More",
            modifier = Modifier.size(18.dp),
            tint = tintColor
        )
    }
}

/**
 * With DOWNLOADING and progress 50, the download icon resolves to zon_state_30. SHARE puts the
 * share button last.
 */
@Preview
@Composable
private fun TeaserModalActionsPreview() {
    MaterialTheme {
        TeaserModalActions(
            viewType = TeaserModalLastActionViewType.SHARE,
            teaserId = "teaser-id",
            tintColor = Color.Black,
            isBookmarked = false,
            isDownloaded = false,
            downloadState = DownloadState.DOWNLOADING,
            downloadProgress = 50,
            audioId = "audio-id",
            isInQueue = false,
            articleUrl = "https://article.example",
            toggleBookmark = {},
            addToPlaylist = {},
            onDownloadClicked = {},
        )
    }
}

@Preview
@Composable
private fun TeaserModalActionsBookmarkedPreview() {
    MaterialTheme {
        TeaserModalActions(
            viewType = TeaserModalLastActionViewType.SHARE,
            teaserId = "teaser-id",
            tintColor = Color.Black,
            isBookmarked = true,
            isDownloaded = false,
            downloadState = DownloadState.DOWNLOADING,
            downloadProgress = 50,
            audioId = "audio-id",
            isInQueue = false,
            articleUrl = "https://article.example",
            toggleBookmark = {},
            addToPlaylist = {},
            onDownloadClicked = {},
        )
    }
}

/**
 * Here isInQueue is true, so the queue button shows the already-in-playlist icon.
 */
@Preview
@Composable
private fun TeaserModalActionsInQueuePreview() {
    MaterialTheme {
        TeaserModalActions(
            viewType = TeaserModalLastActionViewType.SHARE,
            teaserId = "teaser-id",
            tintColor = Color.Black,
            isBookmarked = false,
            isDownloaded = false,
            downloadState = DownloadState.DOWNLOADING,
            downloadProgress = 50,
            audioId = "audio-id",
            isInQueue = true,
            articleUrl = "https://article.example",
            toggleBookmark = {},
            addToPlaylist = {},
            onDownloadClicked = {},
        )
    }
}
