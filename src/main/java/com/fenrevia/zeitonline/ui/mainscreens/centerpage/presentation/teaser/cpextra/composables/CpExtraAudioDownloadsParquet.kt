/*
 * Shows a headed area that lists downloaded audio teasers, or a placeholder that offers settings
 * when the list is empty. For each teaser it works out the download, bookmark and queue flags from
 * the lists and maps passed in, then hands them and the callbacks to TeaserComposable. Download
 * data is looked up by the teaser's audioUuid, while bookmark and queue membership are looked up
 * by the teaser's uuid. Header and footer clicks open the offline downloads screen, but only when
 * there are teasers to show.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TeaserComposable
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * The function holds no state of its own, so every value it shows comes from its parameters and is
 * recomputed on each recomposition.
 */
@Composable
fun CpExtraAudioDownloadsParquet(
    modifier: Modifier = Modifier,
    title: String?,
    teasersToShow: List<Teaser.Filled>,

    downloadedAudioUuids: List<String>,
    downloadStates: Map<String, DownloadState>,
    downloadProgress: Map<String, Int?>,
    bookmarkedUuids: List<String>,
    queuedAudioTeaserIds: List<String>,

    playerTimeState : PlayerTimeState,
    isAudioPlayerPlayingThisId: (String?) -> Boolean,
    isPlaying: Boolean,

    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (id: String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (teaser: Teaser.Filled, isBookmarked: Boolean) -> Unit,
    onDownload: (teaser: Teaser.Filled) -> Unit,
    addToPlaylist: (teaserId: String) -> Unit,
    toggleBookmark: (teaser: Teaser.Filled, isBookmarked: Boolean) -> Unit,
    onSettingsClick: () -> Unit = {},
) {
    val isEmpty = teasersToShow.isEmpty()
    // A null title falls back to the string resource, so callers can pass null to get the default
    // heading.
    val areaTitle = title ?: stringResource(id = R.string.cpextra_audio_downloads_parquet_title)

    // When the list is empty, the subheader and both click handlers are null, so the header and
    // footer show no subline and do not navigate.
    HeadedArea(
        modifier = modifier,
        headerText = areaTitle,
        subHeaderText = if (isEmpty) null else stringResource(id = R.string.cpextra_audio_downloads_parquet_subline),
        onHeaderClick = if (isEmpty) null else { { NavigationEventListener.dispatch(NavigationEvent.NavigateToOfflineDownloads) } },
        onFooterClick = if (isEmpty) null else { { NavigationEventListener.dispatch(NavigationEvent.NavigateToOfflineDownloads) } }
    ) {
        if (isEmpty) {
            CpExtraAudioDownloadsParquetPlaceholder(onSettingsClick = onSettingsClick)
        } else {
            // Keying each row by teaser uuid ties its composition state to that teaser rather than
            // to its position, so rows stay matched when the list is reordered or shortened.
            teasersToShow.forEachIndexed { index, teaser ->
                key(teaser.uuid) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val teaserAudioUuid = teaser.audioUuid
                        val isDownloaded = downloadedAudioUuids.contains(teaserAudioUuid)
                        // A match in downloadedAudioUuids wins over any entry in downloadStates,
                        // so a teaser reads as COMPLETED even if a stale in-progress state
                        // remains. With no entry in either, the state is NONE.
                        val downloadState = if (isDownloaded) DownloadState.COMPLETED else downloadStates.getOrDefault(teaserAudioUuid, DownloadState.NONE)
                        val isBookmarked = bookmarkedUuids.contains(teaser.uuid)
                        // This is null both when the map has no key for the audio uuid and when it
                        // stores null for it.
                        val progress = downloadProgress[teaserAudioUuid]
                        val teaserId = teaser.uuid
                        val isQueued = queuedAudioTeaserIds.contains(teaserId)

                        // The onMore and toggleBookmark lambdas capture isBookmarked as it was
                        // when this row composed, so the callbacks receive the flag the user saw.
                        TeaserComposable(
                            modifier = Modifier
                                .fillMaxWidth()
                                .noRippleClickable {
                                    // The whole row opens the teaser, without a ripple effect.
                                    onTeaserClick(teaser)
                                },
                            onMore = { teas -> onMore(teas, isBookmarked) },
                            isBookmarked = isBookmarked,
                            toggleBookmark = { toggleBookmark(teaser, isBookmarked) },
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
                            onDownload = onDownload,
                            isInQueue = isQueued,
                            addToPlaylist = addToPlaylist
                            )
                        // Dividers go only between rows. With three teasers, lastIndex is 2, so
                        // dividers follow indices 0 and 1 and none follows the last row.
                        if (index < teasersToShow.lastIndex) {
                            HorizontalDivider(
                                Modifier.padding(
                                    horizontal = 0.dp,
                                    vertical = 16.dp
                                ), color = Color.background10, thickness = 1.dp
                            )
                        }
                    }
                }
            }
        }
    }
}
