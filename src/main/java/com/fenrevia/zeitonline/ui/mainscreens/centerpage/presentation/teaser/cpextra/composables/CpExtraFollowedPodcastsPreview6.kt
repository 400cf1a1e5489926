/*
 * Shows CpExtraFollowedPodcasts in the Compose preview using fixed sample data. The content sits
 * inside a padded, full-width Box. The component receives createCpExtraViewState() and a list of
 * five podcast teasers from PreviewHelper.createTeaser. The placeholder list and notification id
 * set are empty, no bottom sheet id is set, and no empty view is forced.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.ui.bookmark.presentation.composables.PreviewHelper

@Composable
@Preview
fun CpExtraFollowedPodcastsPreview6() {
    // The modifier chain runs in order: fillMaxWidth widens the Box, background10 colors the whole
    // width, and then 16 dp of padding insets the content inside the colored area. Swapping
    // background and padding would leave that margin uncolored. Each teaser has text set to null,
    // and isPodcast and audioUuidSet set to true. With forceEmptyView false, the empty view is not
    // forced over these five teasers.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.background10)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Teasers carry no image, so the image-less layout shows. No suggestions, no notifications
        // and no open bottom sheet mean no follow state is set. All callbacks are empty.
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                PreviewHelper.createTeaser(
                    title = "Episode 1: Introduction to the Series",
                    superTitle = "Technology Today",
                    text = null,
                    isPodcast = true,
                    audioUuidSet = true
                ),
                PreviewHelper.createTeaser(
                    title = "Episode 2: Deep Dive into Android Development",
                    superTitle = "Tech Talk",
                    text = null,
                    isPodcast = true,
                    audioUuidSet = true
                ),
                PreviewHelper.createTeaser(
                    title = "Episode 3: News and Updates",
                    superTitle = "Daily News",
                    text = null,
                    isPodcast = true,
                    audioUuidSet = true
                ),
                PreviewHelper.createTeaser(
                    title = "Episode 4: Interview with Expert",
                    superTitle = "Expert Interviews",
                    text = null,
                    isPodcast = true,
                    audioUuidSet = true
                ),
                PreviewHelper.createTeaser(
                    title = "Episode 5: Final Thoughts",
                    superTitle = "Weekly Wrap-up",
                    text = null,
                    isPodcast = true,
                    audioUuidSet = true
                )
            ),
            placeholderItemList = emptyList(),
            followingsNotificationIds = emptySet(),
            followingBottomSheetOpenForId = null,
            forceEmptyView = false,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {}
        )
    }
}
