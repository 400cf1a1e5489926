/*
 * Renders one bookmarked teaser row, chosen by index, as a callable object that holds the row
 * data, player flags and callbacks passed in at construction. Each call reads the teaser, wraps it
 * in an animated-visibility block driven by a remembered flag, and draws the teaser with its
 * click, playback, download and bookmark actions. That same flag goes to BookmarkToggleAction
 * together with the coroutine scope and the 300 ms duration used by the exit animation. A divider
 * is drawn beneath every row except the last entry of the bookmark state's teasersToShow list.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import kotlinx.coroutines.CoroutineScope

/**
 * Every callback and state holder is fixed at construction, so a change in any of them needs a new
 * instance; columnScope supplies the receiver that AnimatedVisibility is called on.
 */
class BookmarkTeaserItem(
    private val items: List<Teaser>,
    private val columnScope: ColumnScope,
    private val onTeaserClick: (contentUrl: Teaser.Filled) -> Unit,
    private val isPlaying: Boolean,
    private val showTeaserText: Boolean,
    private val playerTimeState: PlayerTimeState,
    private val isAudioPlayerPlayingThisId: (contentUrl: String) -> Boolean,
    private val bookmarkState: BookmarkState,
    private val onPlay: (String) -> Unit,
    private val onPause: () -> Unit,
    private val onResume: () -> Unit,
    private val onMore: (Teaser.Filled) -> Unit,
    private val onDownload: (Teaser.Filled) -> Unit,
    private val addToPlaylist: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val toggleBookmark: (Teaser.Filled) -> Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws before anything is drawn.
        val item = items[index]
        // This flag is remembered per item slot so it survives recomposition. It is handed to
        // BookmarkToggleAction, which ties the bookmark toggle to this row's visibility.
        val isVisible = remember { mutableStateOf(true) }
        // Fade and shrink run together for 300 ms. The same 300 is passed as animationDurationInMs
        // below, so change both together to keep them matched. The 16 dp horizontal padding covers
        // both the teaser and its divider.
        columnScope.AnimatedVisibility(
            isVisible.value,
            modifier = Modifier.padding(horizontal = 16.dp),
            exit = fadeOut(tween(300)) + shrinkVertically(tween(300)),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // isBookmarked is fixed to true because every row here is a bookmark. The wrapped
                // id check returns false for a null id instead of passing it to the String-only
                // callback. isInQueue is true only when item.uuid is among the queued audio teaser
                // ids.
                BookmarkTeaser(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable(
                            remember(item, onTeaserClick) {
                                // Keyed on item and onTeaserClick, so the same click action is
                                // reused across recompositions until the teaser or the callback
                                // changes.
                                TeaserClickAction(
                                    item,
                                    onTeaserClick,
                                )
                            },
                        ),
                    item = item,
                    isPlaying = isPlaying,
                    showText = showTeaserText,
                    playerTimeState = playerTimeState,
                    isAudioPlayerPlayingThisId = { id -> id != null && isAudioPlayerPlayingThisId(id) },
                    downloadedAudioUuids = bookmarkState.downloadedAudioUuids.value,
                    downloadStates = bookmarkState.downloadStates.value,
                    downloadProgress = bookmarkState.downloadProgress.value,
                    isInQueue = bookmarkState.queuedAudioTeaserIds.value.contains(
                        item.uuid,
                    ),
                    isBookmarked = true,
                    onPlay = onPlay,
                    onPause = onPause,
                    onResume = onResume,
                    onMore = onMore,
                    onDownload = onDownload,
                    addToPlaylist = addToPlaylist,
                    toggleBookmark = BookmarkToggleAction(
                        teaser = item,
                        coroutineScope = coroutineScope,
                        visible = isVisible,
                        animationDurationInMs = 300,
                        toggleBookmark = toggleBookmark,
                    ),
                )

                // Bounds come from teasersToShow, not items. With three teasers lastIndex is 2, so
                // only rows 0 and 1 get a divider. An empty list gives a lastIndex of -1, so no
                // row gets one.
                if (index < bookmarkState.teasersToShow.value.lastIndex) {
                    // Spacing is uneven, 16 dp above the line and 24 dp below it, so each teaser
                    // sits closer to its own divider than to the next row.
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            top = 16.dp,
                            bottom = 24.dp,
                        ),
                        thickness = 1.dp,
                        color = Color.background10,
                    )
                }
            }
        }
    }
}
