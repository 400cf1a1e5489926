/*
 * Shows a bookmarks section inside a HeadedArea. If there are no teasers it shows the supplied
 * placeholder; otherwise it shows one BookmarkTeaser per teaser, each inside an animated
 * visibility block. Header and footer clicks dispatch NavigationEvent.OpenBookmarks. Visibility
 * state is kept per teaser uuid, so rows can fade and expand in when animateInsertion is true.
 * Removing a bookmark collapses the row first and only calls toggleBookmark after the 300 ms exit
 * animation. Playback, download and queue callbacks pass unchanged to BookmarkTeaser.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.presentation.composables.BookmarkTeaser
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CpExtraBookmarkWindow(
    modifier: Modifier = Modifier,
    teasersToShow: List<Teaser>,
    downloadedAudioUuids: List<String>,
    downloadStates: Map<String, DownloadState>,
    downloadProgress: Map<String, Int>,
    queuedAudioTeaserIds: List<String>,
    title: String,
    startCategory: String,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String) -> Boolean,
    isPlaying: Boolean,
    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    onDownload: (Teaser.Filled) -> Unit,
    addToPlaylist: (String) -> Unit,
    toggleBookmark: (Teaser.Filled) -> Unit,
    placeholder: @Composable () -> Unit,
    animateInsertion: Boolean
) {
    // This scope belongs to the composition and is cancelled when the window leaves it, so a
    // pending delayed toggleBookmark launched below never runs if that happens within the 300 ms.
    val coroutineScope = rememberCoroutineScope()
    
    // An empty list picks the placeholder and also passes null for the sub header and both click
    // handlers, so the header and footer do nothing.
    val showPlaceholder = teasersToShow.isEmpty()

    HeadedArea(
        modifier = modifier,
        headerText = title,
        subHeaderText = if (showPlaceholder) null else stringResource(R.string.show_bookmarks),
        onHeaderClick = if (showPlaceholder) {
            // Otherwise the header lambda is remembered per startCategory, so the same instance is
            // reused until the category changes.
            null
        } else remember(startCategory) {
            {
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenBookmarks(startCategory)
                )
            }
        },
        onFooterClick = if (showPlaceholder) {
            null
        } else {
            {
                // Unlike the header, the footer opens bookmarks with no start category.
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenBookmarks()
                )
            }
        },
        content = {
            if (showPlaceholder) {
                placeholder()
            } else {
                // Keying by uuid ties each row's isExpanded state and LaunchedEffect to that
                // teaser rather than to its position. Reordering keeps state with the right item,
                // and a new uuid starts with fresh state.
                teasersToShow.forEachIndexed { index, teaser ->
                    key(teaser.uuid) {
                        // Newly inserted items start hidden and expand once composed
                        var isExpanded by remember { mutableStateOf(!animateInsertion) }

                        // Runs once when a keyed row first enters composition. With
                        // animateInsertion false, isExpanded is already true, so nothing changes.
                        // With it true, the row is composed hidden and then flipped visible, which
                        // plays the enter animation.
                        LaunchedEffect(Unit) {
                            isExpanded = true
                        }
                        
                        // The 300 ms tweens match the 300 ms delay before toggleBookmark, so the
                        // bookmark is removed only after the row has collapsed.
                        AnimatedVisibility(
                            visible = isExpanded,
                            enter = fadeIn(tween(300)) + expandVertically(tween(300)),
                            exit = fadeOut(tween(300)) + shrinkVertically(tween(300))
                        ) {
                            Column {
                                // This local modifier shadows the function parameter; the caller's
                                // modifier is applied only to HeadedArea.
                                val modifier = Modifier
                                    .fillMaxWidth()
                                    .noRippleClickable(
                                        onClick = remember(teaser, onTeaserClick) {
                                            {
                                                // A teaser that is not Teaser.Filled is still shown,
                                                // but tapping it does nothing.
                                                if (teaser is Teaser.Filled) {
                                                    onTeaserClick(teaser)
                                                }
                                            }
                                        }
                                    )
                                // isBookmarked is always passed as true. The
                                // isAudioPlayerPlayingThisId wrapper returns false for a null id
                                // without calling the caller's function.
                                BookmarkTeaser(
                                    modifier = modifier,
                                    item = teaser,
                                    isPlaying = isPlaying,
                                    isBookmarked = true,
                                    playerTimeState = playerTimeState,
                                    isAudioPlayerPlayingThisId = { id: String? -> id != null && isAudioPlayerPlayingThisId(id) },
                                    downloadedAudioUuids = downloadedAudioUuids,
                                    downloadStates = downloadStates,
                                    downloadProgress = downloadProgress,
                                    isInQueue = queuedAudioTeaserIds.contains(teaser.uuid),
                                    showText = true,
                                    onPlay = onPlay,
                                    onPause = onPause,
                                    onResume = onResume,
                                    onMore = onMore,
                                    onDownload = onDownload,
                                    addToPlaylist = addToPlaylist,
                                    toggleBookmark = {
                                        if (teaser is Teaser.Filled) {
                                            // Let the exit animation finish before removing the bookmark
                                            isExpanded = false
                                            // Example: a tap at t=0 starts the 300 ms collapse,
                                            // and toggleBookmark fires at about t=300. A
                                            // non-Filled teaser skips the whole branch and stays
                                            // visible.
                                            coroutineScope.launch {
                                                delay(300)
                                                toggleBookmark(teaser)
                                            }
                                        }
                                    }
                                )
                                // A divider is drawn only between rows. With three teasers,
                                // indices 0 and 1 get one and index 2, the lastIndex, does not.
                                // Because it sits inside AnimatedVisibility, the divider collapses
                                // together with its row.
                                if (index < teasersToShow.lastIndex) {
                                    HorizontalDivider(
                                        modifier = Modifier.padding(vertical = 16.dp),
                                        thickness = 1.dp,
                                        color = Color.background10
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

@Preview
@Composable
private fun CpExtraBookmarkWindowPreview() {
    MaterialTheme {
    }
}
