/*
 * Draws a vertically draggable menu sheet that shows bookmarks, article actions or a gift menu,
 * chosen from the menu holder's content value. The holder's anchored drag state, offset and offset
 * percentage set the sheet's position and fade, and the Box's measured height is written back into
 * the holder. The sheet is lifted by the small audio player's height while that player is visible.
 * When the sheet settles hidden, its content is reset with a haptic tick, and when the player
 * starts expanding, the sheet is hidden.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.menu

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.article.actions.menu.composables.ArticleActionEvent
import com.fenrevia.zeitonline.ui.article.actions.menu.composables.ArticleActionsMenu
import com.fenrevia.zeitonline.ui.article.actions.sheet.expandedContentAlpha
import com.fenrevia.zeitonline.ui.article.actions.sheet.bookmarks.BookmarksMenu
import com.fenrevia.zeitonline.ui.article.actions.sheet.gift.GiftMenu
import com.fenrevia.zeitonline.ui.article.actions.sheet.player.PlayerStateHolder
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerSmallView

/**
 * The opt-in covers anchoredDraggable, which is marked experimental in this Foundation API, and
 * MenuSheet's own parameters only pass through to the shown content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MenuSheet(
    modifier: Modifier,
    menuStateHolder: MenuStateHolder,
    onActionListeners: List<(ArticleActionEvent) -> Unit>,
    playerState: PlayerStateHolder,
    bookmarkStateHolder: BookmarkState,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String?) -> Boolean,
    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    onDownload: (Teaser.Filled) -> Unit,
    addToPlaylist: (String) -> Unit,
    toggleBookmark: (Teaser.Filled) -> Boolean,
    onCategoryClick: (BookmarkCategory) -> Unit,
    onScrollDown: (Int) -> Unit,
    onScrollUp: (Int) -> Unit,
    onBookmarkTitleClick: () -> Unit
) {
    // Animates between the small player's height and 0 dp, so the sheet slides up or down smoothly
    // as the player appears or disappears instead of jumping.
    val playerOffset by animateDpAsState(if (isPlayerVisible(playerState)) AudioPlayerSmallView.height else 0.dp)
    menuStateHolder.observeContentSizeChange()
    val feedback = LocalHapticFeedback.current
    // Keyed on the anchor value the drag state currently sits at, so it reruns only when that
    // value changes, not on every drag frame; the reset and the haptic tick happen once each time
    // the sheet arrives at the hidden state.
    LaunchedEffect(menuStateHolder.state.currentValue) {
        if (menuStateHolder.isHidden()) {
            menuStateHolder.resetContent()
            feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }
    // Keyed on a Boolean, so it reruns on each flip, but only the flip to true hides the sheet.
    LaunchedEffect(playerState.isExpanding()) {
        if (playerState.isExpanding()) {
            menuStateHolder.hide()
        }
    }

    // onSizeChanged reports the measured height in pixels and fires again whenever the layout size
    // changes, keeping contentHeight in step with the Box.
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .onSizeChanged { size ->
                menuStateHolder.contentHeight.intValue = size.height
            },
        contentAlignment = Alignment.TopStart
    ) {
        // One modifier is built here and handed to whichever menu is shown, so every menu fades,
        // moves and drags the same way.
        val draggableModifier = Modifier
            .graphicsLayer {
                // Reading the percentage inside the graphicsLayer block only redraws the layer
                // when it changes, without recomposing the menu.
                alpha =
                    expandedContentAlpha(menuStateHolder.offsetPercentage.value)
            }
            .offset {
                // Both terms are in pixels, and the sum is truncated to Int; with an offset of
                // 500f and a 64 dp player at density 2 (128 px) the sheet sits at y = 372.
                IntOffset(0, (menuStateHolder.offset.value - playerOffset.toPx()).toInt())
            }
            .anchoredDraggable(
                state = menuStateHolder.state,
                orientation = Orientation.Vertical
            )

        // A change of content value plays a transition between the old and new menu rather than
        // swapping them at once.
        AnimatedContent(menuStateHolder.content.value) { menuContent ->
            Content(
                draggableModifier,
                menuContent,
                onActionListeners,
                bookmarkStateHolder,
                isPlaying,
                playerTimeState,
                isAudioPlayerPlayingThisId,
                onTeaserClick,
                onPlay,
                onPause,
                onResume,
                onMore,
                onDownload,
                addToPlaylist,
                toggleBookmark,
                onCategoryClick,
                onScrollDown,
                onScrollUp,
                onBookmarkTitleClick
            )
        }
    }
}

// The small player is shown while it is collapsed or collapsing.
@Composable
private fun isPlayerVisible(playerState: PlayerStateHolder): Boolean =
    playerState.isCollapsed() || playerState.isCollapsing()

/**
 * Chooses the menu for the given content value; any value not matched below renders nothing.
 */
@Composable
private fun Content(
    modifier: Modifier,
    content: ArticleMenuContent,
    list: List<(ArticleActionEvent) -> Unit>,
    state: BookmarkState,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String?) -> Boolean,
    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    onDownload: (Teaser.Filled) -> Unit,
    addToPlaylist: (String) -> Unit,
    toggleBookmark: (Teaser.Filled) -> Boolean,
    onCategoryClick: (BookmarkCategory) -> Unit,
    onScrollDown: (Int) -> Unit,
    onScrollUp: (Int) -> Unit,
    onBookmarkTitleClick: () -> Unit
) = when (content) {
    ArticleMenuContent.BOOKMARKS -> {
        // Only the bookmarks menu uses the bookmark state, the player state and the teaser,
        // playback and scroll callbacks.
        BookmarksMenu(
            modifier,
            state,
            isPlaying,
            playerTimeState,
            isAudioPlayerPlayingThisId,
            onTeaserClick,
            onPlay,
            onPause,
            onResume,
            onMore,
            onDownload,
            addToPlaylist,
            toggleBookmark,
            onCategoryClick,
            onScrollDown,
            onScrollUp,
            onBookmarkTitleClick
        )
    }

    // The action listeners reach only this menu.
    ArticleMenuContent.ACTIONS -> ArticleActionsMenu(modifier, list)
    // The gift menu gets nothing but the shared draggable modifier.
    ArticleMenuContent.GIFT -> GiftMenu(modifier)
    else -> {}
}
