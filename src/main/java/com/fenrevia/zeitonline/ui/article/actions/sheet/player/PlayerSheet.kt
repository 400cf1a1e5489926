/*
 * Builds the audio player sheet as a collapsible bottom sheet: a full-height big player sits under
 * a compact small player that is shown only while the sheet is collapsed or collapsing.
 * PlayerSheet owns the shared state (the cross-fade alphas, the horizontal drag offset and a
 * one-shot SwipeSignal) and passes it down to both players. A gesture detector turns drags into
 * three outcomes: a downward swipe closes the player, and a horizontal swipe sets a Next or
 * Previous signal. Whichever player matches the expanded state acts on that signal and then resets
 * it to None.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.player

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.ui.article.actions.sheet.expandedContentAlpha
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerBigView
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerSmallView
import com.fenrevia.zeitonline.ui.components.audioplayer.view.OnCloseButtonListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Stacks the big player, which can be dragged between anchors in playerState.state, and the small
 * player in one Box, and routes gestures, clicks and close requests to playerState or
 * NavigationEventListener.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlayerSheet(
    modifier: Modifier = Modifier,
    playerState: PlayerStateHolder,
    audioPlayerViewModel: AudioPlayerViewModel,
) {
    // A non-null value here is one of the two conditions that let the sheet be dragged; the other
    // is a non-empty audio queue.
    val viewState = audioPlayerViewModel.playerViewState.observeAsState()
    val coroutineScope = rememberCoroutineScope()

    // These run on every recomposition of PlayerSheet, not only once.
    playerState.stopPlayerOnHide()
    playerState.onContentSizeChange()

    val context = LocalContext.current
    // Turned off and on by the big view through toggleParentScroll. While it is false and the
    // sheet is not collapsed, neither the gesture detector nor anchoredDraggable is attached.
    val defaultScrollEnabled = remember { mutableStateOf(true) }
    val alphaStateSmallPlayer = remember { mutableFloatStateOf(1f) }
    val alphaStateBigPlayer = remember { mutableFloatStateOf(0f) }
    // Accumulated horizontal drag in pixels. Both views read it in their update blocks to shift
    // their content, and the swipe decision on drag end uses it.
    val horizontalDragOffsetState = remember { mutableFloatStateOf(0f) }
    val verticalDragOffsetState = remember { mutableFloatStateOf(0f) }
    val haptic = LocalHapticFeedback.current
    // A one-shot event: a player consumes it and writes None back, so two swipes in a row in the
    // same direction still change the effect key each time.
    val swipeSignal = remember { mutableStateOf<SwipeSignal>(SwipeSignal.None) }

    // Cross-fade between the small and the big player while the sheet is dragged
    LaunchedEffect(playerState.offsetPercentage) {
        // Worked values for progress v: at v=0 the small player gets 1.1, clamped to 1, and the
        // big one 0. At v=0.3 they get 0.5 and 0.2. From v=0.55 upward the small player is fully
        // hidden while the big one keeps fading in up to 0.9 at v=1.
        snapshotFlow { playerState.offsetPercentage.value }.collect { value ->
            alphaStateSmallPlayer.floatValue = (1f - value * 2 + 0.1f).coerceIn(0f, 1f)
            alphaStateBigPlayer.floatValue = (value - 0.1f).coerceIn(0f, 1f)
        }
    }

    // The measured height is written back into playerState, where the holder can use it for its
    // anchor math.
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .onSizeChanged { playerState.contentHeight.value = it.height }
    ) {
        // The big player takes the whole room, also when it has nothing to show but its tabs and
        // the empty screen (only a queue), so that it opens as far as with an episode.
        var sheetModifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .graphicsLayer { alpha = expandedContentAlpha(playerState.offsetPercentage.value) }
            .align(Alignment.BottomCenter)
            .offset { IntOffset(0, playerState.offset.value) }

        val config = LocalConfiguration.current
        val screenWidth = config.screenWidthDp.dp
        val density = LocalDensity.current
        // Thresholds are converted from dp to px so that swipes need the same physical distance on
        // any density. A horizontal swipe must pass 100dp, and a close swipe 50dp downward.
        val swipeThreshold = with(density) { 100.dp.toPx() }
        val swipeDownThreshold = with(density) { 50.dp.toPx() }

        // The sheet stays draggable when collapsed even if the big view has turned scrolling off,
        // so the small player can still be pulled up.
        if (defaultScrollEnabled.value || playerState.isCollapsed()) {
            sheetModifier = sheetModifier
                .pointerInput(Unit) {
                // The drag distance is checked on release, not during the drag. The vertical check
                // comes first, so a diagonal drag that went more than 50dp down closes the player
                // even if it also passed the horizontal threshold.
                detectDragGestures(
                    onDragStart = { verticalDragOffsetState.floatValue = 0f },
                    onDragEnd = {
                        val dragDistance = verticalDragOffsetState.floatValue
                        verticalDragOffsetState.floatValue = 0f
                        if (dragDistance > swipeDownThreshold) {
                            // Positive y is downward, so only a downward drag closes. The
                            // horizontal offset is cleared so that neither view stays translated
                            // after the close.
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            horizontalDragOffsetState.floatValue = 0f
                            NavigationEventListener.dispatch(NavigationEvent.ClosePlayer)
                        } else {
                            val dragOffset = horizontalDragOffsetState.floatValue
                            // For example, a 120dp drag to the right gives Previous and a 120dp
                            // drag to the left gives Next. The offset is then left just off zero,
                            // with the opposite sign, instead of at zero.
                            if (dragOffset > swipeThreshold) {
                                swipeSignal.value = SwipeSignal.Previous
                                horizontalDragOffsetState.floatValue = -0.01f
                            } else if (dragOffset < -swipeThreshold) {
                                swipeSignal.value = SwipeSignal.Next
                                horizontalDragOffsetState.floatValue = 0.01f
                            } else {
                                swipeSignal.value = SwipeSignal.None
                                horizontalDragOffsetState.floatValue = 0f
                            }
                        }
                    },
                    onDragCancel = { horizontalDragOffsetState.floatValue = 0f },
                    onDrag = { change, dragAmount ->
                        val isHorizontal = abs(dragAmount.x) > abs(dragAmount.y)
                        if (isHorizontal) {
                            // Both branches call consume, so every move event seen here is
                            // consumed. Horizontal moves are consumed here and all others below,
                            // while the vertical distance is summed in every case.
                            change.consume()
                            horizontalDragOffsetState.floatValue += dragAmount.x
                        }
                        verticalDragOffsetState.floatValue += dragAmount.y
                        if (!isHorizontal && abs(dragAmount.y) >= abs(dragAmount.x)) {
                            change.consume()
                        }
                    }
                )
            }
            .anchoredDraggable(
                state = playerState.state,
                orientation = Orientation.Vertical,
                enabled = !LocalContext.current.isTablet() && (viewState.value != null || !audioPlayerViewModel.audioPlayer.audioQueueController.isQueueEmpty())
            )
            .animateContentSize()
        }

        // Close requests from the big view map as follows: true closes the sheet fully, and false
        // only collapses it.
        AudioPlayer(
            modifier = sheetModifier,
            isExpanded = playerState.isExpanded(),
            orientation = config.orientation,
            toggleParentScroll = { s ->
                defaultScrollEnabled.value = s
            },
            closeParentView = { shouldClose ->
                if (shouldClose) {
                    playerState.close()
                } else {
                    playerState.collapse()
                }
            },
            alphaBigPlayer = alphaStateBigPlayer,
            horizontalDragOffsetState = horizontalDragOffsetState,
            swipeSignal = swipeSignal
        )

        // Kept in composition while collapsing so that it follows the sheet down instead of
        // popping in at the end.
        if (playerState.isCollapsed() or playerState.isCollapsing()) {
            // The offset is the distance from the collapsed anchor. At 1800px with the anchor at
            // 1800 it is 0, and at 1500px it is -300, so the bar rides up with the sheet. Any
            // exception while reading the anchors falls back to 0.
            SmallAudioPlayer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    // Offset relative to the collapsed anchor, 0 if it can't be determined
                    .offset {IntOffset(0, try { playerState.offset.value - playerState.state.anchors.positionOf(PlayerDragValue.Collapsed).roundToInt() } catch (ex: Throwable) { 0 })}
                    .clickable {
                        // Launched in a coroutine so that showPlayer can run there. The haptic
                        // tick follows the navigation dispatch or the expand call.
                        coroutineScope.launch {
                            if (context.isTablet()) {
                                NavigationEventListener.dispatch(NavigationEvent.OpenAudioPlayerBigViewDialog)
                            } else {
                                playerState.showPlayer(true)
                            }
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        }
                    },
                isExpanded = playerState.isExpanded(),
                alphaSmallPlayer = alphaStateSmallPlayer,
                horizontalDragOffsetState = horizontalDragOffsetState,
                swipeSignal = swipeSignal
            )
        }
    }
}

/**
 * Wraps the legacy AudioPlayerSmallView in an AndroidView. It forwards swipe signals to the view
 * while the sheet is not expanded and feeds it the current horizontal drag offset.
 */
@Composable
fun SmallAudioPlayer(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    alphaSmallPlayer: MutableFloatState,
    horizontalDragOffsetState: MutableFloatState,
    swipeSignal: MutableState<SwipeSignal>,
) {
    val smallViewInstance = remember { mutableStateOf<AudioPlayerSmallView?>(null) }
    val currentSwipeSignal = rememberUpdatedState(swipeSignal.value)

    // Restarts whenever the signal value changes. When expanded, the signal is left untouched for
    // AudioPlayer to handle and reset.
    LaunchedEffect(currentSwipeSignal.value) {
        if (!isExpanded) {
            when (currentSwipeSignal.value) {
                is SwipeSignal.Next -> smallViewInstance.value?.onSwipeNext()
                is SwipeSignal.Previous -> smallViewInstance.value?.onSwipePrevious()
                else -> Unit
            }
            swipeSignal.value = SwipeSignal.None
        }
    }

    // The view reference is kept in state so that the effect above can call it. onRelease clears
    // it only if it still points at the released view, and update re-stores it if a different view
    // instance is bound.
    AndroidView(
        factory = {
            AudioPlayerSmallView(it).also { view ->
                smallViewInstance.value = view
            }
        },
        modifier = modifier,
        onRelease = { view ->
            if (smallViewInstance.value == view) {
                smallViewInstance.value = null
            }
        },
        update = { view ->
            if (smallViewInstance.value != view) {
                smallViewInstance.value = view
            }
            view.updateTextViews(horizontalDragOffsetState.floatValue)
            view.alpha = 1f
        }
    )
}

/**
 * Wraps AudioPlayerBigView. It mirrors the small player's signal handling for the expanded state
 * and pushes the expanded flag, orientation, animated alpha and drag offset into the view on every
 * update.
 */
@Composable
fun AudioPlayer(
    modifier: Modifier,
    isExpanded: Boolean,
    orientation: Int,
    toggleParentScroll: (Boolean) -> Unit,
    closeParentView: (Boolean) -> Unit,
    alphaBigPlayer: MutableFloatState,
    horizontalDragOffsetState: MutableFloatState,
    swipeSignal: MutableState<SwipeSignal>,
) {
    // Filled in by the factory so that the swipe effect can reach the created view.
    val bigViewInstance = remember { mutableStateOf<AudioPlayerBigView?>(null) }
    val currentSwipeSignal = rememberUpdatedState(swipeSignal.value)

    LaunchedEffect(currentSwipeSignal.value) {
        // Only the expanded sheet lets the big view act on a swipe and reset the signal. Otherwise
        // SmallAudioPlayer does both.
        if (isExpanded) {
            if (currentSwipeSignal.value is SwipeSignal.Next) {
                bigViewInstance.value?.onSwipeNext()
            } else if (currentSwipeSignal.value is SwipeSignal.Previous) {
                bigViewInstance.value?.onSwipePrevious()
            }
            swipeSignal.value = SwipeSignal.None
        }
    }

    // Animates toward the cross-fade target instead of jumping, so the view's alpha trails the
    // drag slightly.
    val animatedAlpha by animateFloatAsState(
        targetValue = alphaBigPlayer.floatValue,
        label = ""
    )

    AndroidView(
        factory = {
            AudioPlayerBigView(it).also { view ->
                view.setBigPlayerUi(isExpanded, orientation)
                // These callbacks are set once, when the view is created. The close button maps to
                // closeParentView(false), which only collapses the sheet.
                view.setToggleParentScrollCallback(toggleParentScroll)
                view.setCollapseParentViewCallback(closeParentView)
                view.closeButtonListener = object : OnCloseButtonListener {
                    override fun onCloseButtonClicked() = closeParentView(false)
                }
                bigViewInstance.value = view
            }
        },
        modifier = modifier,
        update = { view ->
            view.setBigPlayerUi(isExpanded, orientation)
            view.updateAlpha(animatedAlpha)
            view.updateTranslation(horizontalDragOffsetState.floatValue)
        }
    )
}
