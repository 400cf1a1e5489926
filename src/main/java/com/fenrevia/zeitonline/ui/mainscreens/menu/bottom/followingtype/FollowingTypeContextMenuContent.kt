/*
 * Renders the body of a bottom sheet for one followed type. It shows a drag handle, then a heading
 * block, then a single tappable action row. The supertitle and title strings are picked from the
 * FollowingType passed in, and taps on the row go out through onActionClick. The composable keeps
 * no state of its own, so the caller decides what the action does and when the sheet opens or
 * closes. The private previews render it for several types in turn.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followingtype

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository.FollowingType
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsDragHandle

/**
 * The caller's modifier is applied to the outer column only, so any size or shape the sheet needs
 * has to come from the caller.
 */
@Composable
fun FollowingTypeContextMenuContent(
    followingType: FollowingType,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only Podcast, Author and Series have a supertitle. Any other type, such as PodcastVolume in
    // the previews, gets "", and the check below then hides the supertitle.
    val supertitle = when (followingType) {
        FollowingType.Podcast -> stringResource(R.string.following_type_context_menu_supertitle_podcast)
        FollowingType.Author -> stringResource(R.string.following_type_context_menu_supertitle_author)
        FollowingType.Series -> stringResource(R.string.following_type_context_menu_supertitle_series)
        else -> ""
    }

    // Author and Series share the articles title, while Podcast gets the episodes title. Other
    // types get "", but the title Text below is still composed, just with no text.
    val title = when (followingType) {
        FollowingType.Podcast -> stringResource(R.string.following_type_context_menu_title_podcast_episodes)
        FollowingType.Author, FollowingType.Series -> stringResource(R.string.following_type_context_menu_title_articles)
        else -> ""
    }

    // Keeps the sheet content above the system navigation bar
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // The background comes before the bottom padding in the chain, so the sheet colour also fills
    // the strip kept clear for the navigation bar.
    Column(
        modifier = modifier
            .background(color = Color.background0)
            .padding(bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Placed first so it sits above the heading, with no horizontal padding of its own from
        // this column.
        FollowingsDragHandle()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp, bottom = 12.dp,),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Skipping the Text when the supertitle is empty leaves no blank 13sp line above the
            // title.
            if (supertitle.isNotEmpty()) {
                Text(
                    text = supertitle,
                    color = Color.text55,
                    style = TextStyles.gothicRegular.copy(fontSize = 13.sp),
                )
            }
            // Always composed, even when the title is "" for unmapped types.
            Text(
                text = title,
                color = Color.text100,
                style = TextStyles.gothicBold.copy(fontSize = 16.sp),
            )
        }
        // The click modifier comes before the start padding, so the whole full-width 50dp row is
        // tappable, including the 16dp inset.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .noRippleClickable(onActionClick)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null because the text next to it already names the
            // action.
            Icon(
                painter = painterResource(R.drawable.zds_follow_edit),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.text100,
            )
            // Fixed 16dp gap between the 18dp icon and the action label.
            Spacer(Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.following_type_context_menu_manage_action),
                color = Color.text100,
                style = TextStyles.gothicRegular.copy(fontSize = 15.sp),
            )
        }
    }
}

/**
 * Each preview wraps the content in MaterialTheme and passes an empty onActionClick, so tapping
 * does nothing there.
 */
@Preview(showBackground = true)
@Composable
private fun FollowingTypeContextMenuContentPreviewPodcast() {
    MaterialTheme {
        FollowingTypeContextMenuContent(
            followingType = FollowingType.Podcast,
            onActionClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FollowingTypeContextMenuContentPreviewAuthor() {
    MaterialTheme {
        FollowingTypeContextMenuContent(
            followingType = FollowingType.Author,
            onActionClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FollowingTypeContextMenuContentPreviewSeries() {
    MaterialTheme {
        FollowingTypeContextMenuContent(
            followingType = FollowingType.Series,
            onActionClick = {},
        )
    }
}

/**
 * PodcastVolume takes the else branches, so this preview shows the handle, an empty title and the
 * action row, with no supertitle.
 */
@Preview(showBackground = true)
@Composable
private fun FollowingTypeContextMenuContentPreviewVolumeAudio() {
    MaterialTheme {
        FollowingTypeContextMenuContent(
            followingType = FollowingType.PodcastVolume,
            onActionClick = {},
        )
    }
}

/**
 * showSystemUi draws the Podcast content inside a full device frame with its system bars.
 */
@Preview(showSystemUi = true)
@Composable
private fun FollowingTypeContextMenuContentPreviewDark() {
    MaterialTheme {
        FollowingTypeContextMenuContent(
            followingType = FollowingType.Podcast,
            onActionClick = {},
        )
    }
}
