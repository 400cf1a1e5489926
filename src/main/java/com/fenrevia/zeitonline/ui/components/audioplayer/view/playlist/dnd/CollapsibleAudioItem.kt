/*
 * Renders one playlist row inside an exit animation and holds back the queue change until the row
 * has collapsed. A swipe stores its action and sets the transition target to hidden. A
 * LaunchedEffect watches the transition, and once it is idle in the hidden state it runs the
 * stored action and clears it. Both pieces of state are keyed on item, so a new item starts
 * visible with no pending action.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.dnd

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioItemType
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioSectionType
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.teaser.TeaserItem

/**
 * An audio row of the playlist view. A swipe removes a queue entry or moves a playlist entry into
 * the queue; the row collapses first and the queue is changed once it has gone.
 */
@Composable
fun CollapsibleAudioItem(
    item: AudioItemType.AudioItem,
    audioPlayerViewModel: AudioPlayerViewModel,
    isDragging: Boolean,
) {
    val audioPlayer = audioPlayerViewModel.audioPlayer
    // Playing state only drives the play animation, and only for the row in the CurrentlyPlaying
    // section.
    val isPlaying by audioPlayer.isPlaying.collectAsState()
    val visibleState = remember(item) { MutableTransitionState(true) }
    var swipeAction by remember(item) { mutableStateOf<(() -> Unit)?>(null) }

    // The keys restart the effect whenever the transition settles or flips. The check needs both
    // idle and hidden, so the action never runs while the row is still shrinking.
    LaunchedEffect(visibleState.isIdle, visibleState.currentState) {
        if (visibleState.isIdle && !visibleState.currentState) {
            swipeAction?.invoke()
            swipeAction = null
        }
    }

    // The swipe reports each id after a delay and may report it more than once; only the first
    // report counts.
    fun onSwiped(action: () -> Unit) {
        // Both checks are needed: swipeAction is null again after the action has run, and
        // targetState, which stays false, is what keeps a late duplicate report from queuing a
        // second action.
        if (swipeAction == null && visibleState.targetState) {
            swipeAction = action
            visibleState.targetState = false
        }
    }

    AnimatedVisibility(
        visibleState = visibleState,
        exit = shrinkVertically() + fadeOut(),
    ) {
        // The row gets a shadow while it is being dragged.
        TeaserItem(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .shadow(if (isDragging) 8.dp else 0.dp),
            teaser = item.teaser,
            onSwipeLeft = { id ->
                id?.let { onSwiped { audioPlayer.audioQueueController.removeAudioItem(it) } }
            },
            onSwipeRight = { id ->
                id?.let {
                    // On the right swipe the id only gates the action. The queue receives the
                    // whole teaser of this row, while a null id does nothing.
                    onSwiped {
                        audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(item.teaser)
                    }
                }
            },
            showPlayAnimation = isPlaying && item.audioSectionType == AudioSectionType.CurrentlyPlaying,
            audioSectionType = item.audioSectionType,
        )
    }
}
