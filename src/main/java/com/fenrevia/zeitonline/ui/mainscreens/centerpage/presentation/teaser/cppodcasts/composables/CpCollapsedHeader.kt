/*
 * Draws the compact header of a center-page teaser: a title of up to two lines, followed by
 * controls chosen by the subtype of config. Volume shows a play button in the row and filter chips
 * below it, both reading the same filterState. Podcast shows a follow button, and
 * PodcastWithPlaylist shows a play button and then a follow button. Every click callback is taken
 * straight from config, so the caller that built config handles all actions.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.compose.FollowButton
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser.CpHeaderPlayButton

/**
 * Nothing is remembered here; every value drawn comes from title and config, so passing a new
 * config on recomposition is the only way to change what the header shows.
 */
@Composable
fun CpCollapsedHeader(
    title: String,
    config: CollapsedHeaderType
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top padding is 42dp against 16dp on the other sides, and spacedBy puts 8dp between
        // children, so PodcastWithPlaylist gets two 8dp gaps: title to play, and play to follow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 42.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // With weight(1f) the title gets only the width left after the buttons take their own
            // size, so a long title is cut with an ellipsis after two lines instead of pushing the
            // buttons out of the row.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f),
                color = Color.text100,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyles.gothicBold.copy(
                    fontSize = 16.sp
                )
            )

            // Any subtype not matched below falls into the empty else branch and renders the title
            // alone.
            when (config) {
                is CollapsedHeaderType.Volume -> {
                    // The collapsed header shows the compact icon-only play button.
                    CpHeaderPlayButton(
                        isPlaying = config.isPlaying,
                        isCurrentPlaylist = config.isCurrentPlaylist,
                        hasActiveFilters = config.filterState.hasActiveFilters(),
                        isCover = false,
                        iconOnly = true,
                        onPlayClick = config.onPlayClick
                    )
                }

                is CollapsedHeaderType.Podcast -> {
                    // The three follow-state fields are passed through unchanged, and "Folgen" is
                    // the label given for the not-following state.
                    FollowButton(
                        isFollowing = config.followButtonState.isFollowing,
                        notificationsOn = config.followButtonState.notificationsOn,
                        bottomSheetOpenForThisId = config.followButtonState.bottomSheetOpenForThisId,
                        notFollowingText = "Folgen",
                        onClick = config.onFollowClick
                    )
                }

                is CollapsedHeaderType.PodcastWithPlaylist -> {
                    // This header carries both a play and a follow button; filters are not
                    // considered here.
                    CpHeaderPlayButton(
                        isPlaying = config.isPlaying,
                        isCurrentPlaylist = config.isCurrentPlaylist,
                        hasActiveFilters = false,
                        isCover = false,
                        iconOnly = true,
                        onPlayClick = config.onPlayClick
                    )
                    // Declared after the play button, so it sits at the row's end.
                    FollowButton(
                        isFollowing = config.followButtonState.isFollowing,
                        notificationsOn = config.followButtonState.notificationsOn,
                        bottomSheetOpenForThisId = config.followButtonState.bottomSheetOpenForThisId,
                        notFollowingText = "Folgen",
                        onClick = config.onFollowClick
                    )
                }

                else -> {}
            }
        }

        // The chips sit in the Column after the Row, so they appear below the header row, and only
        // the Volume case shows them.
        if (config is CollapsedHeaderType.Volume) {
            // Toggles go back through config.onFilterToggle; this function never changes
            // filterState itself.
            TeaserFilterChips(
                filterState = config.filterState,
                onFilterToggle = config.onFilterToggle
            )
        }
    }
}
