/*
 * Drives a draggable bottom menu by holding the shown content, its measured height and an
 * AnchoredDraggableState that moves between Hidden and Expanded. show switches the content and
 * leaves the opening to observeContentSizeChange, which must run in composition. Each time the
 * height or content changes, it rebuilds the anchors from contentHeight and then animates open if
 * show asked for that. offset, offsetPercentage and contentHeight() derive the visible share and
 * height from the drag offset. hide and the is* queries read or move the same state, and all
 * animations launch on the given scope.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.menu

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.ui.article.actions.sheet.pxToDp

import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Density converts the 100 dp fling threshold and pixel heights, and the scope runs every open and
 * close animation.
 */
class MenuStateHolder(
    private val density: Density,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Set when the content changes, so observeContentSizeChange expands the menu when it reruns for
     * the new content.
     */
    private var shouldExpand = false

    /**
     * Content height in pixels, used as the Hidden anchor; changing it reruns
     * observeContentSizeChange.
     */
    var contentHeight: MutableIntState = mutableIntStateOf(0)

    /**
     * Starts Hidden with no anchors until observeContentSizeChange first runs.
     */
    @OptIn(ExperimentalFoundationApi::class)
    val state: AnchoredDraggableState<MenuDragValue> = anchoredDraggableState(density)

    val content: MutableState<ArticleMenuContent> = mutableStateOf(ArticleMenuContent.ACTIONS)

    /**
     * Drag offset in whole pixels, 0 before the state has one.
     */
    val offset: State<Int> = derivedStateOf {
        offsetOrZero()
    }

    /**
     * Share of the menu shown, 1 at Expanded (offset 0) and 0 at Hidden (offset equal to the
     * content height).
     */
    val offsetPercentage: State<Float> = derivedStateOf {
        offsetPercentage()
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun show(newContent: ArticleMenuContent) {
        if (content.value == newContent && state.currentValue == MenuDragValue.Expanded)
            return
        // New content is expanded by observeContentSizeChange, which reruns when the content
        // changes.
        if (content.value != newContent) {
            content.value = newContent
            shouldExpand = true
            return
        }
        // Same content while not expanded, so it opens directly without waiting for a rerun.
        coroutineScope.launch {
            state.animateTo(MenuDragValue.Expanded)
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun observeContentSizeChange() {
        // Reruns when the measured height or the content changes.
        LaunchedEffect(key1 = contentHeight.intValue, key2 = content.value) {
            // NONE leaves the anchors as they were, so neither height nor content changes move the
            // sheet.
            if (content.value == ArticleMenuContent.NONE) return@LaunchedEffect
            val anchors = anchorsUpdateByContentHeight()
            // With no anchors yet the state is placed at Hidden, and once anchors exist each
            // update targets Expanded.
            val currentValue = if (state.anchors.size == 0) {
                MenuDragValue.Hidden
            } else {
                MenuDragValue.Expanded
            }
            state.updateAnchors(
                newAnchors = anchors,
                newTarget = currentValue
            )
            // Only show sets this flag, and clearing it here means a later height change alone
            // does not animate the menu open again.
            if (shouldExpand) {
                shouldExpand = false
                coroutineScope.launch {
                    state.animateTo(MenuDragValue.Expanded)
                }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    private fun anchorsUpdateByContentHeight(): DraggableAnchors<MenuDragValue> {
        return DraggableAnchors {
            // Hidden sits one content height down and Expanded sits at 0, so 600 px of content
            // gives anchors 600 and 0.
            MenuDragValue.Hidden at contentHeight.intValue.toFloat()
            MenuDragValue.Expanded at 0f
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    private fun anchoredDraggableState(density: Density): AnchoredDraggableState<MenuDragValue> {
        // Snapping to an anchor runs for 300 ms linearly, and flings decay exponentially.
        val snapAnimationSpec = tween<Float>(durationMillis = 300, easing = LinearEasing)
        val decayAnimationSpec = exponentialDecay<Float>()
        return AnchoredDraggableState(
            initialValue = MenuDragValue.Hidden,
            positionalThreshold = { it * 0.5f },
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = snapAnimationSpec,
            decayAnimationSpec = decayAnimationSpec
        )
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun contentHeight(): Dp {
        // Visible height is the Hidden anchor minus the offset, so 600 − 150 gives 450 px before
        // the conversion to dp.
        return (state.anchors.positionOf(MenuDragValue.Hidden) - offset.value.toFloat()).roundToInt()
            .pxToDp(density)
    }

    @OptIn(ExperimentalFoundationApi::class)
    private fun offsetPercentage(): Float {
        val anchor = state.anchors.positionOf(MenuDragValue.Hidden)
        // A NaN anchor means none is set and becomes 0; mapValueToPercentage then returns 1, so
        // this returns 0. An offset of 150 of 600 gives 1 − 0.25 = 0.75.
        return 1.0f - mapValueToPercentage(offset.value.toFloat(), 0.0f, if (anchor.isNaN()) 0.0f else anchor)
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun offsetOrZero(): Int {
        // requireOffset throws while the offset is uninitialized, and that case counts as 0.
        val requireOffset = try {
            state.requireOffset()
        } catch (e: Throwable) {
            0f
        }
        if (requireOffset.isNaN()) return 0
        return requireOffset.roundToInt()
    }

    private fun mapValueToPercentage(
        value: Float,
        minValue: Float,
        maxValue: Float
    ): Float {
        // A reversed range returns minValue instead of a fraction.
        if (maxValue < minValue) {
            return minValue
        }
        val percentage = (value.coerceIn(minValue, maxValue) - minValue) / (maxValue - minValue)
        // An empty range divides 0 by 0, and that case counts as 1.
        return if (percentage.isNaN()) 1.0f else percentage
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun hide() {
        // While currentValue is Hidden this does nothing.
        if (state.currentValue == MenuDragValue.Expanded) {
            coroutineScope.launch {
                state.animateTo(MenuDragValue.Hidden)
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun isExpanded(): Boolean {
        return (state.currentValue == MenuDragValue.Expanded)
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun isExpanding(): Boolean {
        // True while a move toward Expanded has not yet settled.
        return (state.currentValue == MenuDragValue.Hidden) && (state.targetValue == MenuDragValue.Expanded)
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun isExpandedActions(): Boolean {
        // Each isExpanded* check also requires its own content, so at most one of them is true at
        // a time.
        return (state.currentValue == MenuDragValue.Expanded) && content.value == ArticleMenuContent.ACTIONS
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun isExpandedGift(): Boolean {
        return (state.currentValue == MenuDragValue.Expanded) && content.value == ArticleMenuContent.GIFT
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun isExpandedBookmarks(): Boolean {
        return (state.currentValue == MenuDragValue.Expanded) && content.value == ArticleMenuContent.BOOKMARKS
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun isHidden(): Boolean {
        return (state.currentValue) == MenuDragValue.Hidden
    }

    /**
     * Reset article menu content, so that a content height change
     * no longer updates the anchors or expands the menu.
     */
    fun resetContent() {
        content.value = ArticleMenuContent.NONE
    }

}
