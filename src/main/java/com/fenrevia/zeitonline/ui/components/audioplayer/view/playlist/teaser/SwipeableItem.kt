/*
 * Shows a list row whose content slides sideways under an anchored drag, revealing a delete action
 * on the right and an add action on the left in playlist and queue sections. The caller's drag
 * state supplies the offset. The content's offset lambda negates it, zeroes any direction the
 * section disallows, and writes the revealed distance in dp into two shared int states that the
 * action views read. When that distance is exactly 150 dp, the matching callback gets the item id
 * after a 200 ms delay.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.teaser

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioSectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The caller owns state and its anchors and this composable only reads the offset, so
 * requireOffset below needs the anchors to be set before the first placement.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeToActionItem(
    state: AnchoredDraggableState<DragAnchors>,
    content: @Composable BoxScope.() -> Unit,
    audioSectionType: AudioSectionType,
    onSwipeLeft: (String?) -> Unit,
    onSwipeRight: (String?) -> Unit,
    id: String?,
) {

    // These hold the revealed distance in dp for each side. At most one is nonzero after a
    // placement, because each branch below clears the other.
    val offsetXAdd = remember { mutableIntStateOf(0) }
    val offsetXRemove = remember { mutableIntStateOf(0) }

    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // Only Playlist and AudioQueue draw background actions. CurrentlyPlaying shows the content
        // alone, and its offset is always 0.
        when (audioSectionType) {
            AudioSectionType.Playlist,
            AudioSectionType.AudioQueue,
            ->
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DeleteAction(offsetXRemove.intValue)
                }

            AudioSectionType.CurrentlyPlaying ->
                Unit
        }

        // The add action is anchored to the start edge, so a rightward slide of the content
        // uncovers it.
        when (audioSectionType) {
            AudioSectionType.Playlist,
            AudioSectionType.AudioQueue,
            ->
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterStart),
                ) {
                    AddAction(offsetXAdd.intValue)
                }

            AudioSectionType.CurrentlyPlaying ->
                Unit
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset {
                    // Swiping is blocked in directions that have no action for this section
                    val offsetX =
                        when {
                            (audioSectionType == AudioSectionType.AudioQueue && state.requireOffset().roundToInt() < 0) ||
                                (audioSectionType == AudioSectionType.Playlist && state.requireOffset().roundToInt() > 0) ||
                                audioSectionType == AudioSectionType.CurrentlyPlaying
                            -> 0
                            else -> -state.requireOffset().roundToInt()
                        }
                    // Pixels are converted to dp and truncated, e.g. 301 px at density 2 gives
                    // 150.5 dp and so 150.
                    val absOffsetX = abs(offsetX.toDp().value.toInt())
                    when {
                        // Only Playlist reaches this branch, because the rule above zeroes
                        // AudioQueue in this direction. Example: a drag offset of -300 px at
                        // density 2 gives offsetX 300 and an add distance of 150.
                        offsetX > 0 -> {
                            offsetXAdd.intValue = absOffsetX
                            offsetXRemove.intValue = 0
                            if (absOffsetX == 150) {
                                // The launch uses the remembered scope, so the pending call is
                                // cancelled if the row leaves composition within the 200 ms. The
                                // callback itself runs on the main dispatcher.
                                coroutineScope.launch {
                                    delay(200)
                                    withContext(Dispatchers.Main) {
                                        onSwipeRight(id)
                                    }
                                }
                            }
                        }

                        // Only AudioQueue reaches this branch, because Playlist is zeroed for
                        // leftward movement. It drives the delete side and calls onSwipeLeft at
                        // 150 dp.
                        offsetX < 0 -> {
                            offsetXRemove.intValue = absOffsetX
                            offsetXAdd.intValue = 0
                            if (absOffsetX == 150) {
                                coroutineScope.launch {
                                    delay(200)
                                    withContext(Dispatchers.Main) {
                                        onSwipeLeft(id)
                                    }
                                }
                            }
                        }
                    }
                    // The content moves only along x. Its vertical position is never changed.
                    IntOffset(
                        x = offsetX,
                        y = 0,
                    )
                }
                .anchoredDraggable(
                    state,
                    orientation = Orientation.Horizontal,
                    reverseDirection = true,
                ),
        ) {
            // The content is the last child of the outer Box, so it draws above both actions and
            // hides them until it is offset.
            content()
        }
    }
}
