/*
 * Renders a headed "followed authors" section whose list is an `ExpandableColumn` given a limit of
 * four items. Each filled teaser becomes a follow cell, and its following, notification and
 * open-bottom-sheet state are looked up by the teaser's uuid in the collections passed in. Any
 * other teaser renders a placeholder. Clicks and follow-button taps are passed up through the two
 * callbacks with the filled teaser.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.runtime.Composable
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
fun CpExtraFollowedAuthorsDashboard(
    modifier: Modifier = Modifier,
    title: String?,
    superTitle: String?,
    teaserList: List<Teaser>,
    allFollowedIds: List<String>,
    followingsNotificationIds: Set<String>,
    followingBottomSheetOpenForId: String?,
    onFollowButtonClicked: (Teaser.Filled) -> Unit,
    onTeaserClick: (teaser: Teaser.Filled) -> Unit
) {
    // A null title falls back to the localized default heading; a null super title is passed on
    // unchanged.
    HeadedArea(modifier = modifier, headerText = title ?: stringResource(R.string.cpextra_followed_authors_title), subHeaderText = superTitle) {
        ExpandableColumn(items = teaserList, maxItems = 4) { item: Teaser ->
            if (item is Teaser.Filled) {
                CellFollowTeaserComposable(
                    image = ImageViewState(url = item.imageUrl, fillColor = item.imageFillColor),
                    text = item.title,
                    isFollowing = allFollowedIds.contains(item.uuid),
                    notificationsOn = followingsNotificationIds.contains(item.uuid),
                    followingType = BookmarkRepository.FollowingType.Author,
                    followBottomSheetOpenForThisId = followingBottomSheetOpenForId == item.uuid,
                    onClick = {
                        onTeaserClick(item)
                    },
                    onFollowButtonClick = {
                        onFollowButtonClicked(item)
                    }
                )
            } else {
                CellFollowTeasePlaceholder()
            }
            // Explicit Unit makes the item lambda return Unit whichever branch ran.
            Unit
        }
    }
}
