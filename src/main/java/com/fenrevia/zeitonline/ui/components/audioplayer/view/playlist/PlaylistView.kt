/*
 * Builds the audio player's playlist screen as one flat list of typed items handed to a
 * reorderable lazy column. PlaylistView observes the queue and playlist LiveData, the player view
 * state and the isPlaying flow. From these it derives three sections (currently playing, queue,
 * playlist), each starting with a header and followed by entries or an empty-state placeholder.
 * The column's delete and reorder callbacks go back to the queue controller's clearList and
 * syncList. getAnnotatedString bolds the playlist title inside the header text, and SectionHeader
 * draws a header row with an optional delete button.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.dnd.ReorderableLazyColumn

@Composable
fun PlaylistView(
    collapseParentView: () -> Unit,
    audioPlayerViewModel: AudioPlayerViewModel,
) {
    // An empty-list initial value means the first composition, before LiveData emits, builds the
    // empty-state sections rather than working with null.
    val audioQueueState = audioPlayerViewModel.audioPlayer.audioQueueController.audioQueue.observeAsState(initial = emptyList())
    val playlistState = audioPlayerViewModel.audioPlayer.audioQueueController.playlist.observeAsState(initial = emptyList())
    val playerViewState = audioPlayerViewModel.playerViewState.observeAsState()
    // Null until the view state emits; the currently-playing section then gets no entry unless the
    // play state is NOT_PLAYED.
    val audioPlaylistTeaserState = playerViewState.value?.toAudioPlaylistTeaserViewState()
    val isPlayingState = audioPlayerViewModel.audioPlayer.isPlaying.collectAsState()

    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // When the playlist title is null this is an empty annotated string, so the non-empty playlist
    // header would render blank.
    val headerText = getAnnotatedString(
        context.getString(R.string.audio_playlist_header_text_not_empty),
        audioPlayerViewModel.audioPlayer.playlistManager.playlistState.title
    )

    val isPlaying by isPlayingState
    val audioQueueItems by audioQueueState
    val playlist by playlistState

    // The list is rebuilt whenever one of these keys changes. isPlaying is not read inside the
    // block, but as a key it forces a rebuild when playback toggles, which re-reads
    // audioPlayerViewModel.playState.
    val combinedItemsState = remember(
        audioPlaylistTeaserState,
        isPlaying,
        audioQueueItems,
        playlist
    ) {
        // The block reads only plain captured values rather than state objects, so recomputation
        // is driven by the remember keys above, not by derivedStateOf tracking.
        derivedStateOf {
            mutableListOf<AudioItemType>().apply {
                // Currently playing section
                add(
                    AudioItemType.Header(
                        AnnotatedString(context.getString(R.string.audio_currently_playing_text)),
                        AudioSectionType.CurrentlyPlaying
                    )
                )
                // Before anything has played, an empty-state entry and a link to the audio tab
                // take the place of the current item.
                if (audioPlayerViewModel.playState == AudioPlayer.PlayState.NOT_PLAYED) {
                    add(
                        AudioItemType.EmptyState(
                            EmptyStateType.CurrentlyPlaying
                        )
                    )
                    add(AudioItemType.LinkToAudioTab(AudioSectionType.CurrentlyPlaying))
                } else if (audioPlaylistTeaserState != null) {
                    add(
                        AudioItemType.AudioItem(
                            AudioSectionType.CurrentlyPlaying,
                            audioPlaylistTeaserState
                        )
                    )
                }

                // Queue section
                add(
                    AudioItemType.Header(
                        AnnotatedString(context.getString(R.string.audio_queue_text)),
                        AudioSectionType.AudioQueue
                    )
                )
                // For example, a queue of two items yields its header plus two AudioItems, and an
                // empty queue yields its header plus one EmptyState.
                if (audioQueueItems.isEmpty()) {
                    add(AudioItemType.EmptyState(EmptyStateType.AudioQueue))
                } else {
                    audioQueueItems.forEach {
                        add(AudioItemType.AudioItem(AudioSectionType.AudioQueue, it))
                    }
                }

                // Playlist section
                if (playlist.isEmpty()) {
                    // An empty playlist gets a plain header string, an empty state and a link to
                    // the audio tab.
                    add(
                        AudioItemType.Header(
                            AnnotatedString(context.getString(R.string.audio_playlist_text_empty)),
                            AudioSectionType.Playlist
                        )
                    )
                    add(AudioItemType.EmptyState(EmptyStateType.Playlist))
                    add(AudioItemType.LinkToAudioTab(AudioSectionType.Playlist))
                } else {
                    // A non-empty playlist uses headerText, in which the playlist title is bolded.
                    add(
                        AudioItemType.Header(
                            headerText,
                            AudioSectionType.Playlist
                        )
                    )
                    playlist.forEach {
                        add(AudioItemType.AudioItem(AudioSectionType.Playlist, it))
                    }
                }
            }
        }
    }

    // The first lambda handles deletion and gives haptic feedback before clearList. The second
    // passes the reordered list to syncList.
    ReorderableLazyColumn(collapseParentView, audioPlayerViewModel, combinedItemsState.value, {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        audioPlayerViewModel.audioPlayer.audioQueueController.clearList(it)
    }, {
        audioPlayerViewModel.audioPlayer.audioQueueController.syncList(it)
    })
}

/**
 * Create annotated string, with the boldFont for the section title.
 * */
@Composable
fun getAnnotatedString(resourceString: String, title: String?) = buildAnnotatedString {
    // With a null title nothing is appended, so the result is empty.
    if (title != null) {
        // For example, the template "From %1$s" with the title "News" becomes "From News".
        // indexTitle is 5, so "From " is appended plain, "News" is appended bold, and the empty
        // remainder is appended last. indexOf finds the first occurrence of the title.
        val concatenatedString = resourceString.replace("%1\$s", title)
        val indexTitle = concatenatedString.indexOf(title)
        append(concatenatedString.substring(0, indexTitle))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(title)
        }
        append(concatenatedString.substring(indexTitle + title.length))
    }
}

@Suppress("DEPRECATION")
@Composable
fun SectionHeader(
    paddingTop: Dp = 0.dp,
    title: AnnotatedString,
    audioSectionType: AudioSectionType? = null,
    onDelete: ((AudioSectionType) -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingTop, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) lets the title take all the width the delete icon leaves, so long titles wrap
        // instead of pushing the icon out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
        ) {
            Text(
                text = title,
                style = TextStyles.gothicRegular.copy(
                    color = Color.text70,
                    fontSize = 14.sp,
                    lineHeight = 19.6.sp
                ),
            )
        }

        // The delete button appears only when a callback is given. A click does nothing if
        // audioSectionType is null.
        if (onDelete != null) {
            // The click handler is remembered against both inputs, so it keeps the same instance
            // across recompositions until one of them changes.
            IconButton(
                onClick = remember(audioSectionType, onDelete) {
                    { audioSectionType?.let { onDelete(it) } }
                },
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 3.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_circle),
                    contentDescription = null,
                    modifier = Modifier,
                )
            }
        }
    }
}
