/*
 * Manages the drag state of an audio player sheet with three anchors: Expanded at offset 0,
 * Collapsed at the content height minus the small player height, and Hidden at the full content
 * height. The companion's create remembers an AnchoredDraggableState and a saveable content
 * height, then wraps both in a single remembered holder. The click actions showPlayer, collapse
 * and close launch anchor animations in the given scope and report them to the tracker. The
 * composables stopPlayerOnHide and onContentSizeChange react to settled anchor changes and height
 * changes. The derived offset and offsetPercentage values let the UI follow the drag.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.player

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.ui.article.actions.sheet.pxToDp
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioManagerTracker
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerSmallView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
class PlayerStateHolder private constructor(
    private val density: Density,
    private val coroutineScope: CoroutineScope,
    private val stopPlayer: () -> Unit,
    val state: AnchoredDraggableState<PlayerDragValue>,
    var contentHeight: MutableState<Int>,
    private val audioManagerTracker: AudioManagerTracker,
) {
    /**
     * Current drag offset in whole pixels, recomputed whenever the state's offset changes.
     */
    val offset = derivedStateOf { offset() }
    /**
     * Goes from 1 at the Expanded offset to 0 at the Hidden offset.
     */
    val offsetPercentage = derivedStateOf { offsetPercentage() }


    fun showPlayer(showExpanded: Boolean) {
        // Animates only when the sheet is not already at the requested anchor. For example,
        // showExpanded true animates from Hidden or Collapsed but does nothing while Expanded. The
        // tracking call fires only in the animating case.
        if ((state.currentValue == PlayerDragValue.Expanded && showExpanded).not() &&
            (state.currentValue == PlayerDragValue.Collapsed && showExpanded.not()).not()
        ) {
            coroutineScope.launch {
                state.animateTo(
                    targetValue = if (showExpanded) PlayerDragValue.Expanded else PlayerDragValue.Collapsed
                )
            }
            audioManagerTracker.trackAudioplayerInteraction("open", "click")
        }
    }

    @Composable
    fun stopPlayerOnHide() {
        val haptic = LocalHapticFeedback.current
        // Runs on first composition and again each time the settled anchor changes. It stops
        // playback only on Hidden, but gives haptic feedback on every run.
        LaunchedEffect(key1 = state.currentValue) {
            if (state.currentValue == PlayerDragValue.Hidden) {
                stopPlayer()
            }
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }

    @Composable
    fun onContentSizeChange() {
        // A new height cancels the previous effect, including any wait loop that is still running.
        LaunchedEffect(key1 = contentHeight.value) {
            launch {
                // Anchors are only replaced once a running animation has settled
                while (state.isAnimationRunning) {
                    delay(100)
                }
                // Passing currentValue as the target keeps the sheet on the same anchor, which
                // then moves to its new position.
                state.updateAnchors(anchorsUpdateByContentHeight(), state.currentValue)
            }
        }
    }

    fun anchorsUpdateByContentHeight(): DraggableAnchors<PlayerDragValue> {
        return DraggableAnchors {
            PlayerDragValue.Hidden at contentHeight.value.toFloat()
            // For example, with a content height of 1200 px and a small view height of 200 px,
            // Collapsed sits at 1000 and Hidden at 1200.
            PlayerDragValue.Collapsed at collapsedOffset()
            PlayerDragValue.Expanded at 0f
        }
    }

    private fun collapsedOffset() = contentHeight.value - with(density) { AudioPlayerSmallView.height.toPx() }

    fun contentHeight(): Dp {
        val currentOffset: Float = offset.value.toFloat()
        val hiddenOffset: Float = state.anchors.positionOf(PlayerDragValue.Hidden)
        // Visible height is the Hidden position minus the current offset. For example, 1200 - 1000
        // = 200 px, converted to dp.
        return (hiddenOffset - currentOffset).roundToInt().pxToDp(density)
    }

    private fun offsetPercentage(): Float {
        val hiddenOffset: Float = state.anchors.positionOf(PlayerDragValue.Hidden)
        // positionOf yields NaN before a Hidden anchor exists, so the range collapses to 0 and the
        // percentage becomes 0.
        val hiddenSafeOffset = if (hiddenOffset.isNaN()) 0f else hiddenOffset
        val currentOffset: Float = offset.value.toFloat()
        // For example, an offset of 1000 with Hidden at 1200 maps to about 0.833, so the result is
        // about 0.167.
        return 1f - mapValueToPercentage(currentOffset, 0f, hiddenSafeOffset)
    }

    // Falls back to 0 while the offset is not yet initialized
    private fun offset() =
        runCatching {
            state.requireOffset()
        }.getOrElse { 0f }.let {
            // A NaN offset is also treated as 0.
            if (it.isNaN()) 0 else it.roundToInt()
        }

    private fun mapValueToPercentage(value: Float, minValue: Float, maxValue: Float): Float {
        if (maxValue < minValue) {
            // An inverted range returns minValue instead of a fraction.
            return minValue
        }
        val result = (value.coerceIn(minValue, maxValue) - minValue) / (maxValue - minValue)
        // A zero-width range gives 0/0, which is NaN, so the result becomes 1.
        return if (result.isNaN()) 1F else result
    }

    fun collapse() {
        // Acts only from Expanded and reports a collapse click.
        if (state.currentValue == PlayerDragValue.Expanded) {
            coroutineScope.launch {
                state.animateTo(targetValue = PlayerDragValue.Collapsed)
            }
            audioManagerTracker.trackAudioplayerInteraction("collapse", "click")
        }
    }

    fun close() {
        // Acts from Expanded or Collapsed and reports a close click.
        if (state.currentValue != PlayerDragValue.Hidden) {
            coroutineScope.launch {
                state.animateTo(targetValue = PlayerDragValue.Hidden)
            }
            audioManagerTracker.trackAudioplayerInteraction("close", "click")
        }
    }

    /**
     * Suspends until the animation ends and reports nothing to the tracker.
     */
    suspend fun collapseSuspending() {
        if (state.currentValue == PlayerDragValue.Expanded) {
            state.animateTo(targetValue = PlayerDragValue.Collapsed)
        }
    }

    fun isExpanded() = state.currentValue == PlayerDragValue.Expanded
    /**
     * Also requires the anchors to have been set.
     */
    fun isCollapsed() = state.currentValue == PlayerDragValue.Collapsed &&
            state.anchors.size != 0

    /**
     * Reads targetValue, so this is already true while the sheet animates toward Hidden.
     */
    fun isHidden() = state.targetValue == PlayerDragValue.Hidden

    fun isExpanding() = state.targetValue == PlayerDragValue.Expanded
    fun isHiding() = state.currentValue == PlayerDragValue.Collapsed && state.targetValue == PlayerDragValue.Hidden
    fun isCollapsing() = state.currentValue == PlayerDragValue.Expanded && state.targetValue == PlayerDragValue.Collapsed

    companion object {

        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun create(
            density: Density,
            coroutineScope: CoroutineScope,
            stopPlayer: () -> Unit,
            audioManagerTracker: AudioManagerTracker,
        ) : PlayerStateHolder {

            // A release snaps to the next anchor once it has been dragged past half the distance
            // to it.
            val positionalThreshold = { totalDistance: Float -> totalDistance * 0.5f }
            // A fling faster than 100 dp per second, converted to pixels, moves to the next anchor
            // regardless of position. It is remembered per density.
            val velocityThreshold = remember(density) { { with(density) { 100.dp.toPx() } } }
            val animationSpec = tween<Float>(300, 0, LinearEasing)
            // The saver uses the same thresholds and specs, so a restored state behaves like a
            // newly created one.
            val saver = AnchoredDraggableState.Saver<PlayerDragValue>(
                snapAnimationSpec = animationSpec,
                decayAnimationSpec = exponentialDecay(),
                positionalThreshold = positionalThreshold,
                velocityThreshold = velocityThreshold
            )
            // The state starts Hidden and survives recreation through the saver.
            val state = rememberSaveable(
                saver = saver,
                init = {
                    AnchoredDraggableState(
                        initialValue = PlayerDragValue.Hidden,
                        positionalThreshold = positionalThreshold,
                        velocityThreshold = velocityThreshold,
                        snapAnimationSpec = animationSpec,
                        decayAnimationSpec = exponentialDecay()
                    )
                }
            )

            val contentHeight = rememberSaveable {
                mutableIntStateOf(0)
            }

            // Created once without keys, so later changes to density, scope, stopPlayer or tracker
            // are not passed into the holder.
            return remember {
                PlayerStateHolder(
                    density,
                    coroutineScope,
                    stopPlayer,
                    state,
                    contentHeight = contentHeight,
                    audioManagerTracker,
                )
            }
        }
    }
}
