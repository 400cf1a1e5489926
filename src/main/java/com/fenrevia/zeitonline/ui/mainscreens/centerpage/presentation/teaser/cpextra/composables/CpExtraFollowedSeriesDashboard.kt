/*
 * Lays out the followed-series dashboard: a headed area whose body is an expandable column of
 * teasers, four shown until expanded. Filled teasers become follow cells, and any other teaser becomes a placeholder
 * cell. Each cell's following, notification and overlay flags come from matching the teaser's uuid
 * against the id collections passed in. Clicks are not handled here; they go straight to the two
 * callbacks with the clicked teaser.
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
fun CpExtraFollowedSeriesDashboard(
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
    // A null title falls back to the string resource, but a null superTitle is passed on unchanged
    // as the subtitle.
    HeadedArea(
        modifier = modifier,
        headerText = title ?: stringResource(R.string.cpextra_followed_series_title),
        subHeaderText = superTitle
    ) {
        // ExpandableColumn receives the whole list and calls the lambda once per teaser, showing
        // the first four cells until it is expanded.
        ExpandableColumn(
            items = teaserList,
            maxItems = 4
        ) { teaser ->
            teaser.let {
                // Only Teaser.Filled carries the uuid, image and title the cell needs, so every
                // other variant is drawn as a placeholder.
                when (it) {
                    is Teaser.Filled -> {
                        // Each flag is a membership test on uuid. The overlay shows only on the
                        // single cell whose uuid equals followingBottomSheetOpenForId, and a null
                        // id shows it on none.
                        CellFollowTeaserComposable(
                            image = ImageViewState(it.imageUrl, it.imageFillColor),
                            text = it.title,
                            isFollowing = allFollowedIds.contains(it.uuid),
                            notificationsOn = followingsNotificationIds.contains(it.uuid),
                            followingType = BookmarkRepository.FollowingType.Series,
                            followBottomSheetOpenForThisId = followingBottomSheetOpenForId == it.uuid,
                            onClick = {
                                onTeaserClick(it)
                            },
                            onFollowButtonClick = {
                                onFollowButtonClicked(it)
                            }
                        )
                    }
                    else -> {
                        // Placeholders take no callbacks, so these cells ignore clicks.
                        CellFollowTeasePlaceholder()
                    }
                }
            }
        }
    }
}
