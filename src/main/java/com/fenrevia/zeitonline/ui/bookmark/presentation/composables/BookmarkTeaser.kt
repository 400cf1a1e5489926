/*
 * Renders one bookmark list entry as either a full teaser or a loading shimmer, depending on which
 * Teaser variant arrives. For a filled teaser it works out the download state and progress of its
 * audio from the lists and maps passed in. It then hands those values, together with every
 * playback, queue and bookmark callback, unchanged to TeaserComposable.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenrevia.zeitonline.compose.TeaserComposable
import com.fenrevia.zeitonline.compose.TeaserShimmer
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * Only downloadedAudioUuids, downloadStates and downloadProgress are read here, each looked up by
 * the teaser's audioUuid; every other parameter is passed straight through.
 */
@Composable
fun BookmarkTeaser(
    modifier: Modifier = Modifier,
    showBookmark: Boolean = true,
    item: Teaser,
    isPlaying: Boolean,
    showText: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String?) -> Boolean,
    downloadedAudioUuids: List<String>,
    downloadStates: Map<String, DownloadState>,
    downloadProgress: Map<String, Int>,
    isInQueue: Boolean,
    isBookmarked: Boolean,
    onPlay: (String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    onDownload: (Teaser.Filled) -> Unit,
    addToPlaylist: (String) -> Unit,
    toggleBookmark: () -> Unit
) {
    // The lambda reads teaser rather than item, so content that is animating out still draws its
    // own earlier state.
    AnimatedContent(targetState = item) { teaser ->
        if (teaser is Teaser.Filled) {
            val isDownloaded = downloadedAudioUuids.contains(teaser.audioUuid)
            // The downloaded list wins: a uuid found there reports COMPLETED whatever
            // downloadStates holds, and a uuid found in neither yields NONE.
            val downloadState = if (isDownloaded) DownloadState.COMPLETED
                                else downloadStates.getOrDefault(teaser.audioUuid, DownloadState.NONE)
            // This is null when no progress has been recorded for this audio.
            val progress = downloadProgress[teaser.audioUuid]

            TeaserComposable(
                modifier = modifier,
                item = teaser,
                isPlaying = isPlaying,
                showText = showText,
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
                isInQueue = isInQueue,
                addToPlaylist = addToPlaylist,
                isBookmarked = isBookmarked,
                toggleBookmark = toggleBookmark,
                showBookmark = showBookmark
            )
        } else if (teaser is Teaser.Placeholder) {
            // The shimmer gets the same modifier, so the placeholder fills the same layout slot as
            // the finished teaser.
            TeaserShimmer(modifier)
        }
    }
}
