/*
 * Shows a scrollable list with an optional title header followed by one row per teaser. Filled
 * teasers get a full teaser row whose download, queue and bookmark flags are worked out from the
 * lists and maps passed in, and any other teaser shows a shimmer placeholder. The function keeps
 * no state of its own: all state comes in as parameters, and user actions leave through the
 * callbacks.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

@Composable
fun TeaserList(
    modifier: Modifier = Modifier,
    title: String?,
    teasersToShow: List<Teaser>,
    downloadedAudioUuids: List<String>,
    downloadStates: Map<String, DownloadState>,
    downloadProgress: Map<String, Int>,
    bookmarkedTeaserIds: List<String>,
    queuedAudioTeaserIds: List<String>,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String) -> Boolean,
    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    onDownload: (Teaser.Filled) -> Unit,
    addToPlaylist: (String) -> Unit,
    toggleBookmark: (Teaser.Filled) -> Boolean,
    updateTeaser: (Teaser) -> Unit,
) {

    LazyColumn(modifier) {

        // A null title adds no header item, so the teaser rows start at the top of the list.
        title?.let {
            item(key = "title", contentType = "title") {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = title,
                    color = Color.text100,
                    style = TextStyles.gothicBold.copy(fontSize = 20.sp)
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // Keying by uuid keeps each row's state with its teaser across reorders, so a placeholder
        // filled in under the same uuid recomposes in place without relaunching its effect.
        // LazyColumn needs unique keys, so two teasers with the same uuid make it fail.
        itemsIndexed(
            items = teasersToShow,
            key = { _, teaser -> teaser.uuid },
        ) { index, teaser ->
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {

                // Refresh the teaser once when its item enters the composition
                LaunchedEffect(Unit) { updateTeaser(teaser) }
                if (teaser is Teaser.Filled) {
                    // Downloads and progress are looked up by the teaser's audioUuid, while queue
                    // and bookmark membership use the teaser's own uuid.
                    val isDownloaded = teaser.audioUuid in downloadedAudioUuids
                    // This local modifier shadows the parameter, which is applied only to the
                    // LazyColumn.
                    val modifier = Modifier.noRippleClickable { onTeaserClick(teaser) }
                    // A finished download overrides any state in downloadStates. For example, if
                    // audioUuid "a" is in downloadedAudioUuids and downloadStates maps "a" to
                    // another state, the row still gets COMPLETED. A missing entry gives NONE.
                    val downloadState = if(isDownloaded) DownloadState.COMPLETED
                    else downloadStates.getOrDefault(teaser.audioUuid, DownloadState.NONE)
                    // This is null when no progress has been reported for this audio.
                    val progress = downloadProgress[teaser.audioUuid]
                    val isQueued = teaser.uuid in queuedAudioTeaserIds
                    val isBookmarked = teaser.uuid in bookmarkedTeaserIds

                    // The bookmark callback captures this teaser, so the row calls it without an
                    // argument.
                    TeaserComposable(
                        modifier = modifier,
                        item = teaser,
                        isPlaying = isPlaying,
                        showText = true,
                        playerTimeState = playerTimeState,
                        isAudioPlayerPlayingThisId = isAudioPlayerPlayingThisId,
                        isDownloaded = isDownloaded,
                        downloadState = downloadState,
                        downloadProgress = progress,
                        onPlay = onPlay,
                        onPause = onPause,
                        onResume = onResume,
                        onMore = onMore,
                        onDownload = onDownload,
                        isInQueue = isQueued,
                        addToPlaylist = addToPlaylist,
                        isBookmarked = isBookmarked,
                        toggleBookmark = { toggleBookmark(teaser) },
                    )
                } else TeaserShimmer()

                // Dividers go only between rows. With three teasers, lastIndex is 2, so dividers
                // follow indices 0 and 1. An empty list draws none.
                if (index < teasersToShow.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                        thickness = 1.dp,
                        color = Color.background10
                    )
                }
            }
        }
    }
}
