/*
 * Draws the article actions overlay: a full-screen dimming layer, a resizable sheet background,
 * the menu and player sheets, the bottom action bar and an onboarding badge.
 * ArticleActionsComposable stacks these in one Box, so later children draw over earlier ones. The
 * shared PlayerStateHolder and MenuStateHolder are passed to each piece, and their expansion flags
 * and offsetPercentage drive the dimming, the status-bar tint, tap-to-dismiss and the bar's
 * contents. One bottom inset, worked out at the top of the composable, pads both the bar and the
 * badge. The alpha helpers at the end turn a sheet's drag offset into a fade for collapsed or
 * expanded content.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleOptionsViewState
import com.fenrevia.zeitonline.ui.article.actions.menu.articleActionsViewModel
import com.fenrevia.zeitonline.ui.article.actions.menu.composables.ArticleActionEvent
import com.fenrevia.zeitonline.ui.article.actions.menu.composables.ArticleActionsBar
import com.fenrevia.zeitonline.ui.article.actions.menu.composables.SimpleActionsBar
import com.fenrevia.zeitonline.ui.article.actions.sheet.menu.MenuSheet
import com.fenrevia.zeitonline.ui.article.actions.sheet.menu.MenuStateHolder
import com.fenrevia.zeitonline.ui.article.actions.sheet.player.PlayerSheet
import com.fenrevia.zeitonline.ui.article.actions.sheet.player.PlayerStateHolder
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import kotlin.math.max

@Composable
fun ArticleActionsComposable(
    playerState: PlayerStateHolder,
    menuState: MenuStateHolder,
    onActionListeners: List<((ArticleActionEvent) -> Unit)>,
    showActionBar: Boolean,
    showSimpleActionBar: Boolean,
    backgroundColor: Color,
    isBottomNavVisible: Boolean,
    bottomNavHeightDp: Dp,
    audioPlayerViewModel: AudioPlayerViewModel,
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
    onScrollDown: (height: Int) -> Unit,
    onScrollUp: (height: Int) -> Unit,
    onBookmarkTitleClick: () -> Unit,
) {
    // nothing is shown without an article actions view model
    val viewModel: ArticleActionsMenuViewModel = articleActionsViewModel() ?: return
    // Recomposes whenever the view model emits; in this file the state is only read by
    // OnboardingBadge, for its showOnboarding flag.
    val state = viewModel.viewState.collectAsState()

    val density = LocalDensity.current
    // The navigation-bar inset comes back in pixels and is converted to dp on the next line, so it
    // can be compared with 0.dp and used as padding.
    val bottomInset = WindowInsets.navigationBars.getBottom(density)
    val bottomInsetDp = with(density) { bottomInset.toDp() }

    // If the navigation bar inset is zero, fall back to the last valid inset stored in InsetsHolder.
    var safeBottomInset = if (bottomInsetDp > 0.dp) {
        bottomInsetDp
    } else {
        // Only an inset of exactly 0 dp falls back to the stored one. For example, a stored 48 px
        // at density 2 gives 24 dp, while any positive current inset is used as it is.
        with(density) { InsetsHolder.lastValidBottomInset.toDp() }
    }

    // If the bottom navigation is visible, we override the safeBottomInset value
    // It makes sure the height of our own bottom navigation bar is respected
    if (isBottomNavVisible) {
        // This replaces the inset rather than adding to it. With a 24 dp system inset and a
        // visible 56 dp bottom navigation, the bar is padded by 56 dp.
        safeBottomInset = bottomNavHeightDp
    }

        // Child order sets the stacking: the dim layer sits at the back, then the sheet
        // background, then the sheets and bar column, with the badge on top.
        Box(modifier = Modifier.fillMaxSize()) {
            // this covers the whole screen with a clickable Box with an alpha background
            DimmableBackground(playerState, menuState)
            // this is the player/menu background that will resize with the drag gesture. Not the one behind the action bar.
            SheetBackground(
                modifier = Modifier.align(Alignment.BottomCenter),
                playerState = playerState,
                showActionBar = showActionBar,
                showSimpleActionBar = showSimpleActionBar,
                menuStateHolder = menuState,
                color = backgroundColor,
                isBottomNavVisible = isBottomNavVisible,
                bottomNavHeightDp = bottomNavHeightDp
            )

            // The column only wraps its content at the bottom, so taps above it still reach the
            // dim layer's dismiss handler.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {

                // With fill = false the sheets wrap their own height and do not stretch to fill
                // all the space left over.
                Box(Modifier.weight(1f, fill = false)) {
                    //player and menu animations, in the room that the action bar leaves (the Box is weighted, so the bar is measured first)
                    MenuSheet(
                        modifier = Modifier
                            .padding()
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        menuState,
                        onActionListeners,
                        playerState,
                        bookmarkStateHolder = bookmarkStateHolder,
                        isPlaying = isPlaying,
                        playerTimeState = playerTimeState,
                        isAudioPlayerPlayingThisId = isAudioPlayerPlayingThisId,
                        onTeaserClick = onTeaserClick,
                        onPlay = onPlay,
                        onPause = onPause,
                        onResume = onResume,
                        onMore = onMore,
                        onDownload = onDownload,
                        addToPlaylist = addToPlaylist,
                        toggleBookmark = toggleBookmark,
                        onCategoryClick = onCategoryClick,
                        onScrollDown = onScrollDown,
                        onScrollUp = onScrollUp,
                        onBookmarkTitleClick
                    )
                    // Declared after MenuSheet in the same Box, so the player sheet draws above
                    // the menu sheet where they overlap.
                    PlayerSheet(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        playerState = playerState,
                        audioPlayerViewModel = audioPlayerViewModel,
                    )
                }

                //actual action bar - should (can) be behind the player and menu, but above the player and menu background
                val interactionSource = remember { MutableInteractionSource() }
                // The tap is swallowed with indication = null, so no ripple shows over the bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            //make the action bar itself clickable to avoid that the menu/... gets closed if click "in between" the actions
                        }
                ) {
                    // The bottom padding keeps the action bars above the system navigation bar or
                    // the app's own bottom navigation, as chosen above.
                    Column(
                        modifier = Modifier.padding(
                            bottom = safeBottomInset
                        )
                    ) {
                        // When both flags are true the full actions bar wins; when neither is set
                        // the column only holds its padding.
                        if (showActionBar) {
                            ArticleActionsBar(
                                onAction = onActionListeners,
                                playerState = playerState,
                                menuState = menuState
                            )
                        } else if (showSimpleActionBar) {
                            SimpleActionsBar(
                                playerState = playerState,
                                menuState = menuState
                            )
                        }
                    }

                }
            }
            // Uses the same bottom inset as the action bar, so the badge moves together with it.
            OnboardingBadge(
                modifier = Modifier.align(Alignment.BottomEnd),
                bottomPadding = safeBottomInset,
                showActionBar = showActionBar,
                menuState = menuState,
                viewState = state
            )
        }
}

/**
 * Fades in above the action bar's end corner only while the full bar is shown, the menu is
 * collapsed and the view state asks for onboarding.
 */
@Composable
private fun OnboardingBadge(
    modifier: Modifier,
    bottomPadding: Dp,
    showActionBar: Boolean,
    menuState: MenuStateHolder,
    viewState: State<ArticleOptionsViewState>
) {
    // The bottom padding sits 32 dp above the bar's inset. For example, with a 56 dp bottom
    // navigation the badge is placed 88 dp from the bottom.
    AnimatedVisibility(
        visible = showActionBar && !menuState.isExpanded() && viewState.value.showOnboarding,
        modifier = modifier.padding(end = 8.dp, bottom = bottomPadding + 32.dp),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
    }
}

/**
 * Fills the screen behind the sheets. It darkens the screen and tints the status bar in step with
 * the drag offset, and closes whichever sheet is expanded when tapped.
 */
@Composable
private fun DimmableBackground(
    playerState: PlayerStateHolder,
    menuState: MenuStateHolder
) {
    // Obtained from Hilt for the nearest ViewModelStoreOwner rather than taken from the caller; it
    // is only read for its play state when the player sheet is dismissed.
    val audioPlayerViewModel = hiltViewModel<AudioPlayerViewModel>()

    // Change status bar color
    val context = LocalContext.current
    // A safe cast, so a view context that is not an Activity leaves window null and the status-bar
    // update is skipped.
    val activity = LocalView.current.context as? Activity
    val window = activity?.window
    // Keyed on both expansion flags and both offsets, so the effect runs again on every drag step
    // and the status-bar tint follows the sheet.
    LaunchedEffect(
        playerState.isExpanded(),
        menuState.isExpanded(),
        playerState.offsetPercentage.value,
        menuState.offsetPercentage.value
    ) {
        if (window != null) {
            if (!playerState.isExpanded() && !menuState.isExpanded()) {
                window.statusBarColor = context.getColor(android.R.color.transparent)
            } else {
                // The larger of the two offsets sets the tint. With offsets 0.5 and 0.3 the alpha
                // is 0.5 × 0.2 = 0.1, the same value dimmColor uses for the screen.
                val offsetPercentage =
                    max(playerState.offsetPercentage.value, menuState.offsetPercentage.value)
                val statusBarDimColor = Color.Black.copy(alpha = offsetPercentage * 0.2f).toArgb()
                window.statusBarColor = statusBarDimColor
            }
        }
    }

    // The click handler is applied before the background; when neither sheet is expanded the
    // modifier adds no handler and the background is transparent.
    Box(
        Modifier
            .fillMaxSize()
            .hideSheetOnClick(playerState, menuState, audioPlayerViewModel)
            .background(dimmColor(playerState, menuState))
    )
}

/**
 * Takes the larger offset of the two sheets and scales it to at most 0.2 alpha black while either
 * sheet is expanded.
 */
private fun dimmColor(
    playerState: PlayerStateHolder,
    menuStateHolder: MenuStateHolder
): Color {
    val offsetPercentage = max(playerState.offsetPercentage.value, menuStateHolder.offsetPercentage.value)
    return when {
        // For example, a fully open sheet at offset 1.0 gives 0.2 alpha, and at offset 0.25 it
        // gives 0.05.
        playerState.isExpanded() || menuStateHolder.isExpanded() -> Color.Black.copy(alpha = offsetPercentage * 0.2f)
        else -> Color.Transparent
    }
}

/**
 * Returns this Modifier unchanged when no sheet is expanded, so no tap handler is installed;
 * otherwise it adds a ripple-free click that dismisses the expanded sheet.
 */
private fun Modifier.hideSheetOnClick(
    playerState: PlayerStateHolder,
    menuState: MenuStateHolder,
    audioPlayerViewModel: AudioPlayerViewModel
): Modifier {
    return when {
        // The player is checked first, so if both sheets report expanded a tap only acts on the
        // player.
        playerState.isExpanded() -> clickable(interactionSource =
        MutableInteractionSource(), indication = null) {
            // If the audio was never started the player sheet is closed completely; otherwise it
            // is collapsed rather than closed.
            if (audioPlayerViewModel.playState == AudioPlayer.PlayState.NOT_PLAYED) {
                playerState.close()
            } else {
                playerState.collapse()
            }
        }
        // The menu has a single dismiss action, hide, whatever its offset is.
        menuState.isExpanded() -> clickable(interactionSource =
        MutableInteractionSource(), indication = null) { menuState.hide() }
        else -> this
    }
}

/**
 * Fades collapsed content over half of the offset range. While hiding, an offset of 0.75 gives 0.5
 * and 1.0 gives 1. Otherwise an offset of 0.25 gives 0.5 and 0 gives 1. Any offset on the other
 * side of 0.5 yields 0.
 */
fun collapsedContentAlpha(playerState: PlayerStateHolder): Float {
    val offsetPercentage = playerState.offsetPercentage.value
    return if (playerState.isHiding()) {
        if (offsetPercentage > 0.5f) {
            (offsetPercentage - 0.5f) * 2f
        } else {
            0f
        }
    } else {
        if (offsetPercentage < 0.5f) {
            (0.5f - offsetPercentage) * 2f
        } else {
            0f
        }
    }
}

/**
 * Stays at 0 up to startValue and then rises twice as fast as the offset. With the default 0.2, a
 * visibility of 0.45 gives 0.5 and 0.7 gives 1.0.
 */
fun expandedContentAlpha(visibilityPercentage: Float, startValue: Float = 0.2f): Float {
    return if (visibilityPercentage > startValue) {
        (visibilityPercentage - startValue) * 2f
    } else {
        0f
    }
}
