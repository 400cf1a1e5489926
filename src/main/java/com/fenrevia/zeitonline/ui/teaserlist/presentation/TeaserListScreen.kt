/*
 * Fills the screen with the app's background colour, keeps the list clear of the system navigation
 * bar, and shows TeaserList inside. The navigation-bar inset is read during composition and
 * applied as bottom padding on the outer Box. TeaserList then adds its own fixed 48 dp on top of
 * that. Nothing is stored or remembered here, so every change to the list, download or player data
 * must come from the caller as new arguments.
 */
package com.fenrevia.zeitonline.ui.teaserlist.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.compose.TeaserList
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * Stateless: every list, map and callback passes straight through to TeaserList under the same
 * name. The caller's modifier styles only the outer Box; TeaserList
 * starts from a fresh Modifier.
 */
@Composable
fun TeaserListScreen(
    modifier: Modifier = Modifier,
    title: String,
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
    updateTeaser: (Teaser) -> Unit
){
    // Only the bottom edge of the navigation-bar inset is used, so side insets are not applied. In
    // the Box's modifier chain, background comes before padding, so the background colour still
    // fills the inset strip behind the navigation bar while the content stops above it. Putting
    // padding first would leave that strip unpainted by this Box.
    val bottomPadding =
            WindowInsets.navigationBars
                    .asPaddingValues()
                    .calculateBottomPadding()
    // define bottom padding to prevent teaser list overlaps by bottom navigation bar
    Box(
        modifier = modifier
                .fillMaxSize()
                .background(Color.background0)
                .padding(bottom = bottomPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // The two paddings add up. For example, a 24 dp navigation-bar inset plus this 48 dp
        // leaves 72 dp between the screen bottom and the bottom of TeaserList. The padding does
        // not scale with the inset.
        TeaserList(
            modifier = Modifier.padding(bottom = 48.dp),
            title = title,
            teasersToShow = teasersToShow,
            downloadedAudioUuids = downloadedAudioUuids,
            downloadStates = downloadStates,
            downloadProgress = downloadProgress,
            bookmarkedTeaserIds = bookmarkedTeaserIds,
            queuedAudioTeaserIds = queuedAudioTeaserIds,
            isPlaying = isPlaying,
            playerTimeState = playerTimeState,
            isAudioPlayerPlayingThisId = isAudioPlayerPlayingThisId,
            onTeaserClick = onTeaserClick,
            onPlay = onPlay,
            onPause = onPause,
            onResume = onResume,
            onMore = onMore,
            onDownload = onDownload,
            addToPlaylist = addToPlaylist,
            toggleBookmark = toggleBookmark,
            updateTeaser = updateTeaser
        )
    }
}
