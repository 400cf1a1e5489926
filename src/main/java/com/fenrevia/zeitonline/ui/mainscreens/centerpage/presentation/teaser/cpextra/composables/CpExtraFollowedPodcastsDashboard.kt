/*
 * Renders a headed, expandable list of podcast teasers as follow cells. Each cell's following,
 * notification and bottom-sheet flags come from matching the teaser's uuid against the id
 * collections the caller passes in. Clicks go back to the caller with the teaser, so any change of
 * follow state happens outside this composable.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.ExpandableColumn
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow.CellFollowTeaserComposable
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow.CellFollowTeasePlaceholder

@Composable
fun CpExtraFollowedPodcastsDashboard(
    modifier: Modifier = Modifier,
    title: String?,
    superTitle: String?,
    teaserList: List<Teaser>,
    allFollowedIds: List<String>,
    followingsNotificationIds: Set<String>,
    followingBottomSheetOpenForId: String?,
    onFollowButtonClicked: (Teaser.Filled) -> Unit,
    onTeaserClick: (Teaser.Filled) -> Unit
) {
    // When title is null the header falls back to the string resource; superTitle is passed on as
    // the subheader unchanged, even when null.
    HeadedArea(
        modifier = modifier,
        headerText = title ?: stringResource(id = R.string.cpextra_followed_podcasts_title),
        subHeaderText = superTitle
    ) {
        ExpandableColumn(
            maxItems = 4,
            items = teaserList
        ) { teaser ->
            if (teaser is Teaser.Filled) {
                // The click lambdas are remembered, keyed on both the callback and the teaser, so
                // a new lambda is built only when one of them changes.
                CellFollowTeaserComposable(
                    image = ImageViewState(teaser.imageUrl, teaser.imageFillColor),
                    text = teaser.title,
                    isFollowing = allFollowedIds.contains(teaser.uuid),
                    notificationsOn = followingsNotificationIds.contains(teaser.uuid),
                    followingType = BookmarkRepository.FollowingType.Podcast,
                    followBottomSheetOpenForThisId = followingBottomSheetOpenForId == teaser.uuid,
                    onClick = remember(onTeaserClick, teaser) {
                        { onTeaserClick(teaser) }
                    },
                    onFollowButtonClick = remember(onFollowButtonClicked, teaser) {
                        { onFollowButtonClicked(teaser) }
                    }
                )
            } else {
                // A teaser that is not Teaser.Filled still takes a slot in the column, drawn as
                // this placeholder.
                CellFollowTeasePlaceholder()
            }
        }
    }
}
