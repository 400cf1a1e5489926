/*
 * Renders the audio player's playlist panel as a lazy column whose rows can be reordered by a
 * long-press drag, and uses the pull gesture to close the panel rather than to refresh. The
 * incoming combinedItems are copied into local state, and each drag step rewrites only that local
 * list. When a drag ends, the audio rows in their new order are handed back through syncList.
 * Queue rows may move only within the queue, while playlist rows may move within the playlist or
 * up into the queue and take on the target section type. Header, empty-state and link rows are
 * also wrapped in ReorderableItem, and their keys must match the keys given to the LazyColumn.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.dnd

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioManagerTracker
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioItemType
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioSectionType
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.EmptyStateType
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.SectionHeader
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import timber.log.Timber

/**
 * closeParentView is called by the pull gesture and by every link row, onDelete receives the
 * section type of the header whose delete action was used, and syncList only ever receives the
 * AudioItem rows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReorderableLazyColumn(
    closeParentView: () -> Unit,
    audioPlayerViewModel: AudioPlayerViewModel,
    combinedItems: List<AudioItemType>,
    onDelete: (section: AudioSectionType) -> Unit,
    syncList: (updatedList: List<AudioItemType.AudioItem>) -> Unit,
) {
    // Either button link may be null when the config or its audioEmptyStateButtons are absent, and
    // LinkToAudioTab then passes that null on to the link handler.
    val homeViewModel: HomeViewModel = hiltViewModel()
    val currentlyPlayingButton =
        homeViewModel.config.value?.audioEmptyStateButtons?.currentlyPlayingButton
    val playlistButton =
        homeViewModel.config.value?.audioEmptyStateButtons?.playlistButton
    // Local working copy that starts empty and is filled by the LaunchedEffect below, so drag
    // moves never touch combinedItems. Because items is a delegated state, the remembered lambdas
    // read its current value when they run, not the value it had when they were created.
    var items by remember { mutableStateOf(listOf<AudioItemType>()) }
    val haptic = LocalHapticFeedback.current
    // Drives the AnimatedVisibility that shows the link under the currently playing row.
    val isPlaying = audioPlayerViewModel.audioPlayer.isPlaying.collectAsState()

    // pull to refresh
    // only to close the player when pulled
    val onRefresh = remember(closeParentView) {
        {
            // No data is reloaded here, because a pull only closes the panel.
            closeParentView()
        }
    }
    // Since this is always false, the pull state never stays in a refreshing phase and a pull only
    // fires onRefresh.
    val refreshing = false
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefresh)

    // drag to sort
    val onDragEnd: (Int, Int) -> Unit = remember(syncList) {
        { _, _ ->
            syncList(items.filterIsInstance(AudioItemType.AudioItem::class.java))
        }
    }
    // from and to are indices into items. Any drag that starts on a non-audio row, or on a
    // CurrentlyPlaying row, gives a null type, so those rows never move.
    val reorderableLazyListState = rememberReorderableLazyListState(onMove = { from, to ->
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        try {
            // is it the same section?
            val type = (items[from.index] as? AudioItemType.AudioItem)?.audioSectionType
            val audioItems = items.filterIsInstance(AudioItemType.AudioItem::class.java)
            val audioQueueItems = audioItems.filter { it.audioSectionType == AudioSectionType.AudioQueue }
            val playlistItems = audioItems.filter { it.audioSectionType == AudioSectionType.Playlist }
            val toType = when (type) {
                AudioSectionType.AudioQueue -> {
                    // first() and last() cannot fail here, because the dragged row itself is a
                    // queue item.
                    val first = items.indexOf(audioQueueItems.first())
                    val last = items.indexOf(audioQueueItems.last())
                    // A queue row may only land inside the span of the existing queue rows.
                    if (to.index in first..last) AudioSectionType.AudioQueue else null
                }
                AudioSectionType.Playlist -> {
                    // Cannot fail for the same reason, because the dragged row is a playlist item.
                    val firstPlayList = items.indexOf(playlistItems.first())
                    // With no queue items the lower bound is the row after the queue header, so
                    // only targets between that header and the first playlist row count as
                    // AudioQueue. Without a queue header no target counts as AudioQueue.
                    val firstQueue = if (audioQueueItems.isEmpty()) {
                        items.indexOfFirst { it is AudioItemType.Header && it.type == AudioSectionType.AudioQueue }
                            .let { if (it < 0) firstPlayList else it + 1 }
                    } else items.indexOf(audioQueueItems.first())

                    val lastPlayList = items.indexOf(playlistItems.last())
                    // allow dragging from the Playlist into the audio queue section, but not the reverse way
                    if (to.index in firstQueue..<firstPlayList) AudioSectionType.AudioQueue
                    else if (to.index in firstPlayList..lastPlayList) AudioSectionType.Playlist
                    else null
                }

                else -> null
            }
            // same type, then drag and drop
            if (type != null && toType != null && type == toType || type == AudioSectionType.Playlist && toType == AudioSectionType.AudioQueue) {
                // A new list is assigned so that the state change recomposes the column. The copy
                // changes the section type, and with it the row's key, when a playlist item enters
                // the queue.
                items = items.toMutableList().also {
                    val fromMoved = it.removeAt(from.index) as? AudioItemType.AudioItem
                    if (fromMoved != null && toType != null) {
                        it.add(
                            to.index,
                            fromMoved.copy(audioSectionType = toType)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // items is only reassigned after the whole edit succeeds, so a failure such as an
            // index out of range leaves the previous order in place.
            Timber.e(e)
        }
    }, onDragEnd = onDragEnd)

    // Each new combinedItems replaces the local list entirely, so any local order not yet passed
    // to syncList is dropped. Until this effect first runs, the column is empty.
    LaunchedEffect(combinedItems) {
        items = items.toMutableList().also {
            it.clear()
            it.addAll(combinedItems)
        }
    }


    // The pull modifier sits on the Box around the list, so pulling the panel down closes it.
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // The column scrolls through the reorder state's listState, so the drag handling and the
        // list share one position. Reordering starts only after a long press.
        LazyColumn(
            state = reorderableLazyListState.listState,
            modifier = Modifier
                .then(
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp
                    ),
                )
                .reorderable(reorderableLazyListState)
                .detectReorderAfterLongPress(reorderableLazyListState)
        ) {
            // Keys must be unique across the whole list, or LazyColumn throws. Each
            // ReorderableItem below must use the same key string as its row here. A header's key
            // includes its text, so a new playlist title gives it a new key. An empty state and a
            // link of the same section need different prefixes.
            items(items = items, key = { item ->
                // required for animation -> unique keys per item
                when (item) {
                    is AudioItemType.Header -> "${item.type}:${item.text}"
                    is AudioItemType.AudioItem -> "${item.audioSectionType}:${item.teaser.id}"
                    is AudioItemType.EmptyState -> "empty:${item.type.name}"
                    is AudioItemType.LinkToAudioTab -> "link:${item.type.name}"
                }
            }) { item ->
                when (item) {
                    is AudioItemType.Header -> ReorderableItem(
                        reorderableState = reorderableLazyListState,
                        key = "${item.type}:${item.text}",
                        content = {
                            // Only a queue or playlist with entries offers to clear its section.
                            SectionHeader(
                                title = item.text,
                                audioSectionType = item.type,
                                onDelete = onDelete.takeIf {
                                    // This is worked out from the current items on each
                                    // composition. Once the last playlist row is dragged into the
                                    // queue, the playlist header loses its delete action.
                                    item.type != AudioSectionType.CurrentlyPlaying &&
                                        items.any { it is AudioItemType.AudioItem && it.audioSectionType == item.type }
                                }
                            )
                        }
                    )

                    is AudioItemType.AudioItem -> ReorderableItem(
                        reorderableState = reorderableLazyListState,
                        key = "${item.audioSectionType}:${item.teaser.id}"
                    ) { isDragging ->
                        CollapsibleAudioItem(
                            item = item,
                            audioPlayerViewModel = audioPlayerViewModel,
                            isDragging = isDragging
                        )
                        // The link appears under a currently playing row only while the player
                        // reports that it is playing.
                        AnimatedVisibility(visible = isPlaying.value && item.audioSectionType == AudioSectionType.CurrentlyPlaying) {
                            LinkToAudioTab(
                                type = AudioSectionType.CurrentlyPlaying,
                                sectionLink = currentlyPlayingButton,
                                audioPlayerViewModel,
                                closeParentView = closeParentView,
                            )
                        }

                    }

                    is AudioItemType.EmptyState -> ReorderableItem(
                        reorderableState = reorderableLazyListState,
                        key = "empty:${item.type.name}"
                    ) {
                        // Any other EmptyStateType than AudioQueue and CurrentlyPlaying shows the
                        // playlist text.
                        EmptyState(item.type)
                    }

                    is AudioItemType.LinkToAudioTab -> ReorderableItem(
                        reorderableState = reorderableLazyListState,
                        key = "link:${item.type.name}"
                    ) {
                        // Every link row uses playlistButton, whatever its type.
                        LinkToAudioTab(
                            type = item.type,
                            sectionLink = playlistButton,
                            audioPlayerViewModel,
                            closeParentView = closeParentView
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a faded, full-width hint text for a section that has no entries.
 */
@Composable
fun EmptyState(emptyStateType: EmptyStateType) {
    // AudioQueue and CurrentlyPlaying have their own strings, and every other type falls back to
    // the playlist string.
    val text = when (emptyStateType) {
        EmptyStateType.AudioQueue -> stringResource(id = R.string.audio_queue_empty_state)
        EmptyStateType.CurrentlyPlaying -> stringResource(id = R.string.audio_currently_playing_empty_state)
        else -> stringResource(id = R.string.playlist_empty_state)
    }
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { alpha = 0.5f },
        style = TextStyles.gothicRegular
            .copy(
                color = Color.text100,
                fontSize = 15.sp,
                lineHeight = 21.sp
            )
    )
}

/**
 * Empty state button
 */
@Composable
fun LinkToAudioTab(
    type: AudioSectionType,
    sectionLink: String?,
    audioPlayerViewModel: AudioPlayerViewModel,
    closeParentView: () -> Unit
) {
    // The same text serves as the label, as the second argument to handleLink and as the icon's
    // content description.
    val text = when (type) {
        AudioSectionType.CurrentlyPlaying -> stringResource(id = R.string.audio_player_empty_state_text_button)
        else -> stringResource(id = R.string.audio_playlist_empty_state_text_button)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                Modifier.padding(
                    top = 16.dp,
                    bottom = 32.dp
                )
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the text reacts to taps, not the arrow icon or the rest of the row.
        Text(
            text = text,
            modifier = Modifier
                .then(
                    Modifier
                        .then(Modifier)
                        .clickable {
                            // If linkHandler is null, this call is skipped, but tracking and
                            // closing still run. Tracking runs before closeParentView so that it
                            // happens while the player view model is still reachable from this
                            // row.
                            ZeitApplication.instance.linkHandler?.handleLink(sectionLink, text)
                            val audioManagerTracker: AudioManagerTracker = audioPlayerViewModel.audioPlayer.audioManagerTracker
                            audioManagerTracker.trackAudioplayerInteraction("emptystate_button", "gesture")
                            closeParentView()
                        }
                ),
            style = TextStyles.gothicBold.copy(
                color = Color.text100,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 16.sp
            )
        )
        // The arrow is decorative, and its description repeats the button text.
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
            contentDescription = text,
            tint = Color.text100
        )
    }
}
