/*
 * Draws the backdrop behind the article action sheet: a top shadow strip and a gradient panel
 * sized to whichever of the audio player or the menu needs more room. SheetBackground gets that
 * height from backgroundHeight. backgroundHeight adds the action bar height, plus either the
 * bottom navigation height or the navigation bar inset, to each holder's content height. It then
 * takes the larger of the two sums, using menuHeight for the menu's sum. The holders' expanded and
 * hidden states decide whether the shadow is drawn and whether the corners are rounded. Each
 * non-zero navigation inset is stored in InsetsHolder so that a later zero reading can reuse it.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.backgroundTopShadow
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.ui.article.actions.sheet.menu.MenuStateHolder
import com.fenrevia.zeitonline.ui.article.actions.sheet.player.PlayerStateHolder
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerSmallView

@Composable
fun SheetBackground(
    modifier: Modifier,
    playerState: PlayerStateHolder,
    showActionBar: Boolean,
    showSimpleActionBar: Boolean,
    menuStateHolder: MenuStateHolder,
    color: Color,
    isBottomNavVisible: Boolean,
    bottomNavHeightDp: Dp
) {
    // The height is recomputed on every recomposition from both holders and the bar flags, and
    // both the shadow and the panel use it.
    val backgroundHeight = backgroundHeight(
        playerState,
        showActionBar,
        showSimpleActionBar,
        menuStateHolder,
        isBottomNavVisible,
        bottomNavHeightDp
    )
    // The sheet counts as expanded if either part is expanded, but as hidden only when both are
    // hidden, so one visible part keeps the corners rounded.
    val isExpanded = playerState.isExpanded() || menuStateHolder.isExpanded()
    val isHidden = playerState.isHidden() && menuStateHolder.isHidden()

    // The shadow is emitted before the panel, so the panel is drawn over it when both share a
    // parent.
    TopShadow(
        modifier = modifier,
        height = backgroundHeight,
        isExpanded = isExpanded,
        isHidden = isHidden
    )

    // The gradient runs from the given color at the top to background0 at the bottom, and the
    // corners are square only when both parts are hidden.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(backgroundHeight)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        color,
                        Color.background0
                    )
                ), shape = if (isHidden) RectangleShape else RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp
                )
            )
            .clickable(
                interactionSource = remember {
                    // The no-op click handler with no indication makes the panel consume taps, so
                    // they do not reach content behind the sheet.
                    MutableInteractionSource()
                },
                indication = null,
                enabled = true,
                onClick = {}
            ),
        contentAlignment = Alignment.TopStart
    ) {
    }
}

@Composable
private fun TopShadow(
    modifier: Modifier,
    height: Dp,
    isExpanded: Boolean,
    isHidden: Boolean
) {
    // No shadow is drawn while the player or the menu is expanded.
    if (!isExpanded){
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(1.dp + height)
                .background(
                    color = Color.backgroundTopShadow,
                    shape = if (isHidden) RectangleShape else RoundedCornerShape(8.dp)
                )
        )
    }
}

@Composable
private fun backgroundHeight(
    playerState: PlayerStateHolder,
    showActionBar: Boolean,
    showSimpleActionBar: Boolean,
    menuStateHolder: MenuStateHolder,
    isBottomNavVisible: Boolean,
    bottomNavHeightDp: Dp
): Dp {
    // Any exception thrown while measuring gives a height of 0 dp.
    return kotlin.runCatching {
        val density = LocalDensity.current
        val nativeBottomInset = with(density) {
            WindowInsets.navigationBars.getBottom(this).toDp()
        }
        // A non-zero inset is cached in pixels for later reuse; for example, 48 dp at density 2.5
        // stores 120.
        val bottomInset = if (nativeBottomInset > 0.dp) {
            InsetsHolder.setLastValidBottomInset(with(density) { nativeBottomInset.toPx().toInt() })
            nativeBottomInset
        } else {
            // Fall back to the last valid inset while the current one is 0.
            with(density) { InsetsHolder.lastValidBottomInset.toDp() }
        }
        val topActionsHeight =
            if (showActionBar || showSimpleActionBar) dimensionResource(R.dimen.article_action_bar_height) else 0.dp
        // When the bottom navigation is visible, its height replaces the system inset rather than
        // adding to it.
        val bottomHeight = if (!isBottomNavVisible) bottomInset else bottomNavHeightDp

        val audioPlayerHeight = playerState.contentHeight() + topActionsHeight + bottomHeight

        val menuHeight = menuHeight(
            playerState = playerState,
            menuStateHolder = menuStateHolder,
            topActionsHeight = topActionsHeight,
            bottomHeight = bottomHeight
        )
        // The panel takes the larger of the two stacked heights; for example, a 200 dp player and
        // a 260 dp menu give 260 dp.
        maxOf(audioPlayerHeight, menuHeight)
    }.getOrDefault(0.dp)
}

@Composable
private fun menuHeight(
    playerState: PlayerStateHolder,
    menuStateHolder: MenuStateHolder,
    topActionsHeight: Dp,
    bottomHeight: Dp
): Dp {
    // This uses the same stacking as the player sum, with the menu's content height in place of
    // the player's.
    return menuStateHolder.contentHeight() + topActionsHeight +
            //include AudioPlayerSmallView height in the menu height calculation
            //when the player is collapsed and not hiding.
            (if (playerState.isCollapsed() && !playerState.isHiding()) AudioPlayerSmallView.height else 0.dp) + bottomHeight
}
