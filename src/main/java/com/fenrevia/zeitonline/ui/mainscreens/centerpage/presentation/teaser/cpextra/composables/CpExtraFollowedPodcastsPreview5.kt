/*
 * Renders CpExtraFollowedPodcasts in the Compose tooling preview with fixed sample data and no app
 * state. A full-width Box supplies the backdrop and inset. The component gets a view state from
 * createCpExtraViewState and five podcast teasers built by PreviewHelper.createTeaser.
 * Placeholders, notification ids and the open bottom sheet are all empty or null.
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
fun CpExtraFollowedPodcastsPreview5() {
    // The Box paints Color.background10 before it applies padding, so the 16 dp inset is filled
    // with that color too; putting padding first would leave the inset unpainted. TopStart pins
    // the component to the top-left corner in left-to-right layouts. Each teaser has text null,
    // isPodcast true and audioUuidSet true, and forceEmptyView false means the empty view is not
    // forced while these five teasers are shown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.background10)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // All teasers have no image with podcast and audio set, showing the image-less state.
        // No suggestions, no notifications and no open bottom sheet leave the follow state unset.
        // Click handlers do nothing.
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
