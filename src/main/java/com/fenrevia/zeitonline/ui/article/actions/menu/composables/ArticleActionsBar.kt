/*
 * Builds the article's bottom action bar in Compose, with a back button, a row of pinned article
 * actions and a menu button. The player and menu state holders decide what the back button does
 * and how far its arrow is rotated. The actions view model supplies the actions, edit mode,
 * bookmark, audio and comment state, and it receives the number of items that fit the available
 * width. Every tap becomes an ArticleActionEvent, which is delivered to each listener in onAction
 * in list order. Each item gets its pressed highlight from collectPressedAsState on a remembered
 * interaction source, and activeState paints the background of sections that are currently
 * expanded.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.LottieAudioView
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleAction
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionGroup
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionId
import com.fenrevia.zeitonline.ui.article.actions.menu.articleActionsViewModel
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleOptionsViewEvent
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleOptionsViewState
import com.fenrevia.zeitonline.ui.article.actions.menu.CommentState
import com.fenrevia.zeitonline.ui.article.actions.sheet.menu.MenuStateHolder
import com.fenrevia.zeitonline.ui.article.actions.sheet.player.PlayerStateHolder
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel

/**
 * Full bar: back item, then the weighted actions row, then the menu item. All of them are drawn
 * only when articleActionsViewModel() returns a view model. When it returns null, the Row is left
 * empty and only its top padding takes space.
 */
@Composable
fun ArticleActionsBar(
    onAction: List<(ArticleActionEvent) -> Unit>,
    playerState: PlayerStateHolder,
    menuState: MenuStateHolder,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        articleActionsViewModel()?.run {
            val viewState by viewState.collectAsState()
            val onEvent = this::onEvent
            // The arrow is at 90 degrees when neither the menu nor the player is expanded, and at
            // 0 degrees once either one opens. animateFloatAsState turns the change into an
            // animation instead of a jump.
            val closeArrowAngle: Float by animateFloatAsState(
                targetValue = if (!(menuState.isExpanded() || playerState.isExpanded())) 90f else 0f
            )
            // Called straight from composition, so EditDoneEvent is sent on each recomposition for
            // as long as the menu is collapsed and the view state still reports edit mode.
            CancelEditModeWhenCollapsed(menuState.isExpanded(), viewState.isInEditState, onEvent)
            BackItem(playerState, menuState, closeArrowAngle)
            // Weight 1 makes the actions row take whatever width the back item and menu item leave
            // over. ActionsRow reads that width to decide how many actions fit.
            ActionsRow(
                Modifier.weight(1f), viewState, onAction,
                playerState.isExpanded(), menuState.isExpandedGift(), menuState.isExpandedBookmarks()
            )
            MenuItem(menuState, onAction)
        }
    }
}

/**
 * Reduced bar that needs no actions view model and shows only the back item. Its arrow angle
 * follows the same rule as ArticleActionsBar.
 */
@Composable
fun SimpleActionsBar(
    modifier: Modifier = Modifier,
    playerState: PlayerStateHolder,
    menuState: MenuStateHolder
) {

    val closeArrowAngle: Float by animateFloatAsState(
        targetValue = if (!(menuState.isExpanded() || playerState.isExpanded())) 90f else 0f
    )
    Row(
        modifier = modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BackItem(playerState, menuState, closeArrowAngle)
    }
}

/**
 * Menu button. Tapping it sends Menu(true) to every listener. It stays highlighted while the
 * actions section of the menu is expanded or while it is being pressed.
 */
@Composable
private fun MenuItem(holder: MenuStateHolder, onAction: List<(ArticleActionEvent) -> Unit>) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectPressedAsState()
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .activeState(holder.isExpandedActions() || isPressed, Color.background10)
            .size(40.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                onAction.forEach { it(ArticleActionEvent.Menu(true)) }
            }) {
        Image(
            painter = painterResource(R.drawable.zon_menu),
            modifier = Modifier
                .align(Alignment.Center)
                .size(18.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.text70)
        )
    }
}

/**
 * Turns this source's press interactions into a Boolean state. Press sets it to true, Release or
 * Cancel sets it back to false, and other interaction types leave it unchanged. Because
 * LaunchedEffect is keyed on the source, collection restarts if a different source is passed in.
 */
@Composable
fun MutableInteractionSource.collectPressedAsState(): State<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> isPressed.value = true
                is PressInteraction.Release, is PressInteraction.Cancel -> isPressed.value = false
            }
        }
    }
    return isPressed
}

/**
 * Back and close button. A click plays haptic feedback, chooses between closing and collapsing the
 * player based on the audio play state, runs handlePlayerAndMenuStates, and then dispatches a
 * tracking event.
 */
@Composable
private fun BackItem(
    playerState: PlayerStateHolder,
    menuState: MenuStateHolder,
    closeArrowAngle: Float
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectPressedAsState()
    val audioPlayer: AudioPlayerViewModel = viewModel()
    val hapticFeedback = LocalHapticFeedback.current
    // This is null when no back-pressed dispatcher owner is in the composition. In that case the
    // final fallback in handlePlayerAndMenuStates does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val backgroundColor = when {
        isPressed -> Color.background10
        else -> Color.Transparent
    }
    Box(
        modifier = Modifier
            .size(40.dp)
            .offset(x = 7.dp)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .activeState(menuState.isExpandedActions() || isPressed, Color.background10)
            .clickable(interactionSource = interactionSource, indication = null) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // When audio has never been played, an expanded player is closed outright. In any
                // other play state it is only collapsed.
                when (audioPlayer.playState) {
                    AudioPlayer.PlayState.NOT_PLAYED -> {
                        handlePlayerAndMenuStates(playerState, menuState, dispatcher, true)
                    }

                    else -> {
                        handlePlayerAndMenuStates(playerState, menuState, dispatcher, false)
                    }
                }
                // Sent on every click, whichever branch handled the back action.
                TrackingEventListener.dispatch(
                    TrackingEvent.Navigation(
                        "click",
                        "bottom_navigation_stacked",
                        "back_button"
                    )
                )
            }
    ) {
        Image(
            painter = painterResource(R.drawable.ic_article_actions_arrow_down),
            modifier = Modifier
                .align(Alignment.Center)
                .size(20.dp)
                .rotate(closeArrowAngle),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.text70)
        )
    }
}

/**
 * Performs exactly one step per click, in priority order: first an expanded player, then an
 * expanded menu, then the system back press. For example, if both player and menu are expanded,
 * the first click handles only the player, and a second click is needed to hide the menu.
 */
private fun handlePlayerAndMenuStates(
    playerState: PlayerStateHolder,
    menuState: MenuStateHolder,
    dispatcher: OnBackPressedDispatcher?,
    closePlayer: Boolean
) {
    when {
        playerState.isExpanded() -> {
            if (closePlayer) {
                playerState.close()
            } else {
                playerState.collapse()
            }
        }

        menuState.isExpanded() -> menuState.hide()

        else -> dispatcher?.onBackPressed()
    }
}

/**
 * Leaves edit mode once the menu is no longer visible. It has no effect while the menu is shown or
 * when edit mode is already off.
 */
@Composable
private fun CancelEditModeWhenCollapsed(
    isMenuVisible: Boolean,
    isInEditState: Boolean,
    onEvent: (event: ArticleOptionsViewEvent) -> Unit,
) {
    if (!isMenuVisible && isInEditState) onEvent(ArticleOptionsViewEvent.EditDoneEvent)
}

/**
 * Shows as many pinned actions as fit in the available width. It keeps one 40dp slot in reserve
 * and reports the resulting count to the view model on each composition.
 */
@Composable
private fun ActionsRow(
    modifier: Modifier,
    state: ArticleOptionsViewState,
    onAction: List<(ArticleActionEvent) -> Unit>,
    isPlayerVisible: Boolean,
    expandedGift: Boolean,
    expandedBookmarks: Boolean
) {
    BoxWithConstraints(modifier = modifier) {
        // With no actions, nothing is drawn and updateMaxItems is not called.
        if (state.actions.isEmpty()) return@BoxWithConstraints
        // Counts the 40dp slots and subtracts one for the reserve. For example, 250dp gives 6.25,
        // truncated to 6, so 5 actions. Widths of 40dp to 79dp give 0, and anything narrower would
        // give -1, which maxOf clamps to 0.
        val maxActions = maxOf((this.maxWidth / 40.dp).toInt() - 1, 0)
        articleActionsViewModel()?.updateMaxItems(maxActions)
        // Takes the first maxActions pinned actions in list order. While the player is visible
        // only Audio is kept, and only if it was already among those first maxActions.
        val limitedActionList =
            state.actions.filter { it.pinned }.take(maxActions).filter { action ->
                if (isPlayerVisible) action.id == ArticleActionId.Audio else true
            }

        DefaultActionsRow(
            state,
            onAction,
            isPlayerVisible,
            expandedGift,
            expandedBookmarks,
            limitedActionList
        )
    }
}

/**
 * Goes through all actions rather than only the limited list, so AnimatedVisibility can animate
 * items in and out as they join or leave limitedActionList. Left-group actions sit at the start
 * and Right-group actions at the end. Actions in neither group are never drawn.
 */
@Composable
private fun DefaultActionsRow(
    state: ArticleOptionsViewState, onAction: List<(ArticleActionEvent) -> Unit>,
    isPlayerVisible: Boolean, expandedGift: Boolean, expandedBookmarks: Boolean,
    limitedActionList: List<ArticleAction>
) {
    Row(modifier = Modifier) {
        state.actions
            .filter { it.group == ArticleActionGroup.Left }
            .forEach { action ->
                AnimatedVisibility(visible = limitedActionList.contains(action)) {
                    MenuItem(
                        modifier = activeStateModifier(
                            action,
                            isPlayerVisible,
                            expandedGift,
                            expandedBookmarks
                        ),
                        action,
                        state.isInEditState,
                        state.bookmarkState.selected,
                        state.isAudioPlaying,
                        state.commentState,
                        onAction
                    )
                }
            }
        // Takes all the width between the two groups, which pushes the Right group to the far end.
        Spacer(Modifier.weight(1f))
        state.actions
            .filter { it.group == ArticleActionGroup.Right }
            .forEach { action ->
                AnimatedVisibility(visible = limitedActionList.contains(action)) {
                    MenuItem(
                        modifier = activeStateModifier(
                            action,
                            isPlayerVisible,
                            expandedGift,
                            expandedBookmarks
                        ),
                        action = action,
                        isInEditMode = state.isInEditState,
                        isBookmarked = state.bookmarkState.selected,
                        isAudioPlaying = state.isAudioPlaying,
                        commentState = state.commentState,
                        onAction = onAction
                    )
                }
            }
    }
}

/**
 * Highlights Audio while the player is visible, Gift while the gift section is expanded, and
 * ShowBookmarks while the bookmarks section is expanded. Every other action gets a plain Modifier.
 */
@Composable
private fun activeStateModifier(
    action: ArticleAction,
    isPlayerVisible: Boolean,
    expandedGift: Boolean,
    expandedBookmarks: Boolean
): Modifier = when (action.id) {
    ArticleActionId.Audio -> Modifier
        .activeState(
            isPlayerVisible,
            Color.background10
        )

    ArticleActionId.Gift -> Modifier
        .activeState(
            expandedGift,
            Color.background10
        )

    ArticleActionId.ShowBookmarks -> Modifier
        .activeState(
            expandedBookmarks,
            Color.background10
        )

    else -> Modifier
}

/**
 * Comment actions go to CommentItem, which accepts no modifier. Nothing is lost by this, because
 * activeStateModifier returns a plain Modifier for Comment.
 */
@Composable
private fun MenuItem(
    modifier: Modifier = Modifier,
    action: ArticleAction,
    isInEditMode: Boolean,
    isBookmarked: Boolean,
    isAudioPlaying: Boolean,
    commentState: CommentState,
    onAction: List<(ArticleActionEvent) -> Unit>
) {
    when (action.id) {
        ArticleActionId.Comment -> CommentItem(action, isInEditMode, commentState, onAction)
        else -> RegularItem(modifier, action, onAction, isBookmarked, isInEditMode, isAudioPlaying)
    }
}

/**
 * One 40dp action item. Clicks are ignored in edit mode, and the icon is dimmed when the action is
 * disabled or edit mode is on. While audio is playing, the Audio item shows the Lottie animation
 * instead of its icon.
 */
@Composable
private fun RegularItem(
    modifier: Modifier = Modifier,
    action: ArticleAction,
    onAction: List<(ArticleActionEvent) -> Unit>,
    isBookmarked: Boolean,
    isInEditMode: Boolean,
    isAudioPlaying: Boolean
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectPressedAsState()
    // This remembered State is never read during composition, so layout updates never trigger
    // recomposition. The click lambda reads whatever the layout callback last wrote.
    var positionInWindow by remember { mutableStateOf(Offset(0f, 0f)) }
    val backgroundColor = when {
        isPressed -> Color.background10
        else -> Color.Transparent
    }
    Box(
        modifier = modifier
            .size(40.dp)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .clickable(interactionSource = interactionSource, indication = null) {
                // positionInWindow stays at (0, 0) until the first layout callback has run.
                if (!isInEditMode) resolveAction(action, onAction, positionInWindow)
            }
            .onGloballyPositioned {
                // Top-right corner of the item in window coordinates
                val size = it.size
                positionInWindow = it.positionInWindow().let { Offset(it.x + size.width, it.y) }
            }) {
        if (action.id == ArticleActionId.Audio && isAudioPlaying) {
            LottieAudioView(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(20.dp)
            )
        } else {
            Image(
                painter = resolveIcon(action, isBookmarked),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(20.dp),
                contentDescription = null,
                colorFilter = resolveIconColor(action.isDisabled || isInEditMode)
            )
        }
    }
}

/**
 * Comment item with an optional count label. It is enabled only outside edit mode and when the
 * comment state is Enabled. The label appears only when the state is Enabled and commentCount is
 * not 0.
 */
@Composable
fun CommentItem(
    action: ArticleAction,
    isInEditMode: Boolean,
    commentState: CommentState,
    onAction: List<(ArticleActionEvent) -> Unit>
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectPressedAsState()
    // A comment state other than Enabled disables the item even outside edit mode: clicks do
    // nothing and the icon is dimmed.
    val isEnabled = !isInEditMode && commentState is CommentState.Enabled
    val isCommentStringPresent =
        commentState is CommentState.Enabled && commentState.commentCount != 0

    val backgroundColor = when {
        isPressed -> Color.background10
        else -> Color.Transparent
    }

    Row(
        modifier = Modifier
            .height(40.dp)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .clickable(interactionSource = interactionSource, indication = null) {
                if (isEnabled) onAction.forEach { it(ArticleActionEvent.Comment(action.pinned)) }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Without a label, the box is 40dp wide with the icon centered, which matches the regular
        // items. With a label, the box is 30dp wide and the icon is aligned to its end, so it sits
        // next to the text.
        Box(modifier = Modifier
            .width(30.dp + if (isCommentStringPresent) 0.dp else 10.dp)
            .height(40.dp)) {
            Image(
                painter = painterResource(action.icon),
                contentDescription = null,
                modifier = Modifier
                    .align(if (isCommentStringPresent) Alignment.CenterEnd else Alignment.Center)
                    .size(20.dp),
                colorFilter = resolveIconColor(!isEnabled)
            )
        }
        if (isCommentStringPresent) Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 4.dp, end = 10.dp),
            text = (commentState as CommentState.Enabled).commentString,
            fontSize = 12.5.sp,
            style = TextStyles.gothicRegular,
            color = if (isEnabled) Color.text70 else Color.text70.copy(alpha = 0.5f)
        )
    }
}

/**
 * Adds a 4dp rounded background in activeColor when doActivate is true. Otherwise it returns the
 * receiver unchanged.
 */
private fun Modifier.activeState(doActivate: Boolean, activeColor: Color): Modifier =
    if (doActivate) this.background(activeColor, RoundedCornerShape(4.dp)) else this

/**
 * Disabled icons are tinted at half alpha, and enabled icons get the full text color.
 */
@Composable
fun resolveIconColor(isDisabled: Boolean): ColorFilter = when {
    isDisabled -> ColorFilter.tint(Color.text70.copy(alpha = 0.5f))
    else -> ColorFilter.tint(Color.text70)
}

/**
 * Maps an action to its event and sends it to every listener, carrying the action's pinned flag.
 * Disabled actions send nothing. Ids not listed here, such as Comment, which CommentItem handles
 * itself, produce null, and then no listener is called.
 */
fun resolveAction(
    action: ArticleAction,
    onAction: List<(ArticleActionEvent) -> Unit>,
    offset: Offset?
) {
    if (action.isDisabled) return
    val event = when (action.id) {
        ArticleActionId.Audio -> ArticleActionEvent.Audio(action.pinned)
        ArticleActionId.Gift -> ArticleActionEvent.Gift(action.pinned)
        ArticleActionId.ShowBookmarks -> ArticleActionEvent.BookmarkList(action.pinned)
        ArticleActionId.Bookmark -> ArticleActionEvent.Bookmark(action.pinned)
        ArticleActionId.Share -> ArticleActionEvent.Share(action.pinned)
        ArticleActionId.Home -> ArticleActionEvent.Home(action.pinned)
        ArticleActionId.PlayNext -> ArticleActionEvent.PlayNext(action.pinned)
        ArticleActionId.UserMenu -> ArticleActionEvent.UserMenu(action.pinned)
        else -> null
    }
    event?.run { onAction.forEach { it(this) } }
}

/**
 * Only Bookmark changes its icon with state: outline when not bookmarked and filled when
 * bookmarked. Every other action uses its own icon.
 */
@Composable
fun resolveIcon(action: ArticleAction, isBookmarked: Boolean): Painter = when {
    action.id == ArticleActionId.Bookmark && !isBookmarked -> painterResource(R.drawable.zon_bookmark)
    action.id == ArticleActionId.Bookmark && isBookmarked -> painterResource(R.drawable.zon_bookmark_filled)
    else -> painterResource(action.icon)
}
