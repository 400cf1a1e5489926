/*
 * Shows the bookmarks section of a sheet as a clickable title row followed by one of three bodies.
 * The body is chosen from the nullable Boolean in state.noBookmarksAvailable. That same value
 * drives an animated container height, so the sheet grows once bookmarks turn out to exist and
 * stays small while loading or empty. Every bookmark, playback and scroll callback is handed
 * unchanged to BookmarkScreenContent, and onTitleClick is the only callback wired up here. No
 * state is kept apart from the animated height.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.bookmarks

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.backgroundArticleActions
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState
import com.fenrevia.zeitonline.ui.bookmark.presentation.composables.BookmarkScreenContent
import com.fenrevia.zeitonline.ui.bookmark.presentation.composables.BookmarkScreenEmpty
import com.fenrevia.zeitonline.ui.bookmark.presentation.composables.BookmarkScreenLoading
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

/**
 * The callbacks are forwarded rather than called, so their behavior, including what the Boolean
 * returned by toggleBookmark means, is set by the caller and by BookmarkScreenContent.
 */
@Composable
fun BookmarksMenu(
    modifier: Modifier = Modifier,
    state: BookmarkState,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (articleId: String) -> Boolean,
    onTeaserClick: (article: Teaser.Filled) -> Unit,
    onPlay: (articleId: String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (article: Teaser.Filled) -> Unit,
    onDownload: (article: Teaser.Filled) -> Unit,
    addToPlaylist: (articleId: String) -> Unit,
    toggleBookmark: (article: Teaser.Filled) -> Boolean,
    onCategoryClick: (bookmarkCategory: BookmarkCategory) -> Unit,
    onScrollDown: (index: Int) -> Unit,
    onScrollUp: (index: Int) -> Unit,
    onTitleClick: () -> Unit,
) {

    // Reading the value through LocalConfiguration means a configuration change, such as rotation,
    // recomposes this and retargets the height animation.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Small sheet unless bookmarks are known to be available
    val animatedHeight by animateDpAsState(
        targetValue = when (state.noBookmarksAvailable.value) {
            // For a screen 800dp tall the target is 560dp; the else branch covers both true and
            // null, so loading and empty share the fixed 150dp.
            false -> (screenHeightDp * 0.70).dp
            else -> 150.dp
        },
    )

    // The Box fixes the height, so the body below is laid out inside animatedHeight and is resized
    // on every animation frame while the height changes.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(animatedHeight),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The modifier sits on the Row, so both the title text and the arrow icon act as the
            // target for onTitleClick.
            Row(
                modifier = Modifier
                    .noRippleClickable(onTitleClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.merkliste),
                    modifier = Modifier
                        .padding(start = 16.dp),
                    color = Color.text100,
                    style = TextStyles.gothicBold
                )
                // With a null contentDescription, accessibility services skip the arrow, and the
                // Text beside it supplies the label.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = Color.text100,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // The when covers true, false and null, so every value of the nullable Boolean has a
            // branch and none falls through.
            when (state.noBookmarksAvailable.value) {
                true -> {
                    // The title is switched off here and in the other two branches because this
                    // composable already draws its own title row above.
                    BookmarkScreenEmpty(includeTitle = false)
                }

                false -> {
                    // The sheet has its own title, and both shadow colors are passed in
                    // explicitly rather than left to defaults.
                    BookmarkScreenContent(
                        state = state,
                        includeTitle = false,
                        isPlaying = isPlaying,
                        playerTimeState = playerTimeState,
                        isAudioPlayerPlayingThisId = isAudioPlayerPlayingThisId,
                        onTeaserClick = onTeaserClick,
                        onPlay = onPlay,
                        onResume = onResume,
                        onPause = onPause,
                        onMore = onMore,
                        onDownload = onDownload,
                        onScrollDown = onScrollDown,
                        onScrollUp = onScrollUp,
                        addToPlaylist = addToPlaylist,
                        toggleBookmark = toggleBookmark,
                        onCategoryClick = onCategoryClick,
                        showCategoriesAsStickyHeader = true,
                        showTeaserText = true,
                        categoriesDropShadowColor = Color.backgroundArticleActions,
                        bottomDropShadowColor = Color.background0
                    )
                }

                null -> {
                    // Null means availability is not yet known, so a loading body is shown while
                    // the height stays at the small target.
                    BookmarkScreenLoading(includeTitle = false)
                }
            }
        }
    }
}
