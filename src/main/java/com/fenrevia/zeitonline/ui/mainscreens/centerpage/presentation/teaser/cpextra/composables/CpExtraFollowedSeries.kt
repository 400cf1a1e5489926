/*
 * Renders a page block about followed series that switches between the series the user follows and
 * an empty state suggesting series to follow. CpExtraFollowedSeries picks the branch.
 * FollowedSeriesContent lays the followed teasers out through SeriesDoubleColumn on tablets, or a
 * single SeriesSingleColumn otherwise. FollowedSeriesEmptyState derives each suggestion's follow
 * button state by matching its uuid against the followed list, the notification id set and the id
 * of the open bottom sheet. The file keeps no state of its own: every click goes back out through
 * the callbacks, and the previews at the end feed fixed sample data.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.compose.FollowingSuggestionTeaserComposable
import com.fenrevia.zeitonline.compose.FollowingSuggestionTeaserPlaceholder
import com.fenrevia.zeitonline.compose.TeaserSmallComposable
import com.fenrevia.zeitonline.compose.TeaserSmallPlaceholder
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository

/**
 * Null title and superTitle fall back to string resources only in the filled branch, because the
 * empty state always uses its own placeholder strings and ignores them. onFollowButtonClicked,
 * onMoreButtonClicked and onFollowingsDashboardLinkClick can only fire from the empty state, and
 * onHeaderMoreButtonClicked only from the filled list.
 */
@Composable
fun CpExtraFollowedSeries(
    modifier: Modifier = Modifier,
    title: String?,
    superTitle: String?,
    teaserList: List<Teaser>,
    placeholderItemList: List<Teaser>,
    followingsNotificationIds: Set<String>,
    followingBottomSheetOpenForId: String?,
    forceEmptyView: Boolean,
    onClick: (Teaser.Filled) -> Unit,
    onFollowButtonClicked: (Teaser.Filled) -> Unit,
    onMoreButtonClicked: (Teaser.Filled) -> Unit,
    onHeaderMoreButtonClicked: () -> Unit,
    onFollowingsDashboardLinkClick: () -> Unit,
) {
    // forceEmptyView shows the empty state even when series are followed. teaserList is still
    // passed on in that case, so suggestions the user already follows show as followed there.
    if (teaserList.isNotEmpty() && !forceEmptyView) {
        FollowedSeriesContent(
            modifier = modifier,
            title = title ?: stringResource(id = R.string.cpextra_followed_series_title),
            superTitle = superTitle ?: stringResource(id = R.string.cpextra_followed_series_subline),
            teaserList = teaserList,
            onClick = onClick,
            onMoreClick = onHeaderMoreButtonClicked,
        )
    } else {
        FollowedSeriesEmptyState(
            modifier = modifier,
            placeholderItemList = placeholderItemList,
            teaserList = teaserList,
            followingsNotificationIds = followingsNotificationIds,
            followingBottomSheetOpenForId = followingBottomSheetOpenForId,
            onClick = onClick,
            onFollowButtonClicked = onFollowButtonClicked,
            onMoreButtonClicked = onMoreButtonClicked,
            onFollowingsDashboardLinkClick = onFollowingsDashboardLinkClick,
        )
    }
}

/**
 * Always shows the placeholder header strings, then suggestion rows or skeletons, then the link to
 * the followings dashboard.
 */
@Composable
private fun FollowedSeriesEmptyState(
    modifier: Modifier,
    placeholderItemList: List<Teaser>,
    teaserList: List<Teaser>,
    followingsNotificationIds: Set<String>,
    followingBottomSheetOpenForId: String?,
    onClick: (Teaser.Filled) -> Unit,
    onFollowButtonClicked: (Teaser.Filled) -> Unit,
    onMoreButtonClicked: (Teaser.Filled) -> Unit,
    onFollowingsDashboardLinkClick: () -> Unit,
) {
    HeadedArea(
        modifier = modifier,
        headerText = stringResource(id = R.string.cpextra_followed_series_placeholder_supertitle),
        subHeaderText = stringResource(id = R.string.cpextra_followed_series_placeholder_title),
    ) {
        // While there are no suggestions, three skeleton rows fill the area, each followed by 12dp
        // of space.
        if (placeholderItemList.isEmpty()) {
            repeat(3) {
                FollowingSuggestionTeaserPlaceholder()
                Spacer(modifier = Modifier.height(12.dp))
            }
        } else {
            // A suggestion counts as followed when its uuid appears in teaserList. The uuid list
            // is rebuilt for every suggestion, so the work grows with suggestions times followed
            // series.
            placeholderItemList.forEach { item ->
                val isFollowed = teaserList.map { it.uuid }.contains(item.uuid)
                // Notifications show as on only for uuids in the id set. In the previews only "2"
                // is in it.
                val isFollowingNotification = followingsNotificationIds.contains(item.uuid)
                // At most one suggestion matches the open sheet id. In the light empty preview
                // "quantia" matches none of the sample uuids "1" to "4", while the dark preview's
                // "1" marks the first.
                val isBottomsheetOpen = followingBottomSheetOpenForId == item.uuid
                // Taps on the follow button of a non-filled item are dropped, since only
                // Teaser.Filled can be passed up. The more callback forwards only its first
                // argument.
                FollowingSuggestionTeaserComposable(
                    item = item,
                    followButtonState = FollowButtonState(
                        isFollowing = isFollowed,
                        notificationsOn = isFollowingNotification,
                        bottomSheetOpenForThisId = isBottomsheetOpen,
                    ),
                    onClick = onClick,
                    onFollowButtonClicked = {
                        if (item is Teaser.Filled) {
                            // Inside the is-check, item is smart cast to Teaser.Filled, which is
                            // why it can be passed up.
                            onFollowButtonClicked(item)
                        }
                    },
                    onMoreClicked = { t, _ ->
                        onMoreButtonClicked(t)
                    },
                    followingType = BookmarkRepository.FollowingType.Series,
                )
                // The space follows every row, including the last, and separates the list from the
                // dashboard link below.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // The dashboard link is shown after both the suggestions and the skeletons.
        CpExtraFollowedSeriesPlaceholder(
            onLinkClick = onFollowingsDashboardLinkClick,
        )
    }
}

/**
 * The header click goes to onMoreClick, so the whole header acts as the more button of the filled
 * list.
 */
@Composable
private fun FollowedSeriesContent(
    modifier: Modifier = Modifier,
    title: String,
    superTitle: String,
    teaserList: List<Teaser>,
    onClick: (Teaser.Filled) -> Unit,
    onMoreClick: () -> Unit,
) {
    HeadedArea(
        modifier = modifier,
        headerText = title,
        subHeaderText = superTitle,
        onHeaderClick = onMoreClick,
    ) {
        // The layout is chosen from the context's device class, not from the width given by the
        // modifier. A narrow modifier on a tablet still gets two columns.
        if (LocalContext.current.isTablet()) {
            SeriesDoubleColumn(
                teaserList = teaserList,
                onClick = onClick,
            )
        } else {
            SeriesSingleColumn(
                teaserList = teaserList,
                showItemDividers = true,
                onClick = onClick,
            )
        }
    }
}

/**
 * For example, 5 teasers give (5 + 1) / 2 = 3 on the left and 2 on the right. 4 give 2 and 2, and
 * a single teaser gives 1 and 0, which leaves the right column empty beside the divider.
 */
@Composable
private fun SeriesDoubleColumn(
    modifier: Modifier = Modifier,
    teaserList: List<Teaser>,
    onClick: (Teaser.Filled) -> Unit,
) {
    // The first column takes the extra item when the count is odd
    val firstColumnItemListCount = (teaserList.size + 1) / 2
    val firstTeaserColumnItems = teaserList.take(firstColumnItemListCount)
    val secondTeaserColumnItems = teaserList.drop(firstColumnItemListCount)

    // IntrinsicSize.Max makes the row as tall as its taller column. Without it, fillMaxHeight on
    // the columns and the vertical divider would have no bounded height to fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        SeriesSingleColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            teaserList = firstTeaserColumnItems,
            showItemDividers = false,
            onClick = onClick,
        )
        // The padding puts 32dp on each side of the divider, between the two equally weighted
        // columns.
        VerticalDivider(modifier = Modifier.padding(horizontal = 32.dp), color = Color.Companion.background10)
        SeriesSingleColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            teaserList = secondTeaserColumnItems,
            showItemDividers = false,
            onClick = onClick,
        )
    }
}

/**
 * Stacks teasers top to bottom. Filled teasers become clickable small teasers, and anything else
 * becomes a full-width skeleton without a click handler.
 */
@Composable
private fun SeriesSingleColumn(
    modifier: Modifier = Modifier,
    teaserList: List<Teaser>,
    showItemDividers: Boolean,
    onClick: (Teaser.Filled) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The sample placeholder with uuid "4" falls into the else branch, so the previews show it
        // as a skeleton.
        teaserList.forEachIndexed { index, teaser ->
            when (teaser) {
                is Teaser.Filled -> TeaserSmallComposable(
                    item = teaser,
                    onClick = { onClick(teaser) },
                )

                else -> TeaserSmallPlaceholder(modifier = Modifier.fillMaxWidth())
            }
            // Separators go only between items, never after the last one. With 3 items there are 2
            // of them, each 32dp of space with an optional 1dp divider in the middle.
            if (index < teaserList.lastIndex) {
                Spacer(modifier = Modifier.height(16.dp))
                // The two-column layout passes false here, because its vertical divider already
                // separates the items.
                if (showItemDividers) {
                    HorizontalDivider(thickness = 1.dp, color = Color.Companion.background10)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Light empty state forced on a 300dp width, with the sample series offered as suggestions and no
 * open bottom sheet matching any of them.
 */
@Composable
@Preview(showSystemUi = true, locale = "de")
private fun CpExtraFollowedSeriesLightEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedSeries(
            modifier = Modifier
                .width(300.dp)
                .background(color = Color.White),
            title = null,
            superTitle = null,
            teaserList = emptyList(),
            placeholderItemList = previewTeaserItemList.toList(),
            followingsNotificationIds = previewFollowingNotificationTeaserIds.toSet(),
            followingBottomSheetOpenForId = "quantia",
            forceEmptyView = true,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {},
            onHeaderMoreButtonClicked = {},
            onFollowingsDashboardLinkClick = {},
        )
    }
}

/**
 * The same forced empty state in night mode. Its sheet id "1" marks the first suggestion.
 */
@Composable
@Preview(showSystemUi = true, locale = "de", uiMode = UI_MODE_NIGHT_YES)
private fun CpExtraFollowedSeriesDarkEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedSeries(
            modifier = Modifier
                .width(300.dp)
                .background(color = Color.Black),
            title = null,
            superTitle = null,
            teaserList = emptyList(),
            placeholderItemList = previewTeaserItemList.toList(),
            followingsNotificationIds = previewFollowingNotificationTeaserIds.toSet(),
            followingBottomSheetOpenForId = "1",
            forceEmptyView = true,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {},
            onHeaderMoreButtonClicked = {},
            onFollowingsDashboardLinkClick = {},
        )
    }
}

/**
 * Filled state at 500dp. Unless the preview counts as a tablet, it shows one column with dividers:
 * three teasers, then the skeleton.
 */
@Composable
@Preview(showSystemUi = true, locale = "de")
private fun CpExtraFollowedSeriesLightMultipleItemsPreview() {
    MaterialTheme {
        CpExtraFollowedSeries(
            modifier = Modifier
                .width(500.dp)
                .background(color = Color.White),
            title = null,
            superTitle = null,
            teaserList = previewTeaserItemList.toList(),
            placeholderItemList = previewTeaserItemList.toList(),
            followingsNotificationIds = previewFollowingNotificationTeaserIds.toSet(),
            followingBottomSheetOpenForId = "1",
            forceEmptyView = false,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {},
            onHeaderMoreButtonClicked = {},
            onFollowingsDashboardLinkClick = {},
        )
    }
}

/**
 * Tablet profile with no fixed width. In the two-column layout the four sample items split 2 and
 * 2, with the skeleton last in the right column.
 */
@Composable
@Preview(showSystemUi = true, locale = "de", device = Devices.TABLET)
private fun CpExtraFollowedSeriesTabletLightMultipleItemsPreview() {
    MaterialTheme {
        CpExtraFollowedSeries(
            modifier = Modifier
                .background(color = Color.White),
            title = null,
            superTitle = null,
            teaserList = previewTeaserItemList.toList(),
            placeholderItemList = previewTeaserItemList.toList(),
            followingsNotificationIds = previewFollowingNotificationTeaserIds.toSet(),
            followingBottomSheetOpenForId = "1",
            forceEmptyView = false,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {},
            onHeaderMoreButtonClicked = {},
            onFollowingsDashboardLinkClick = {},
        )
    }
}

/**
 * Sample series for the previews: three filled teasers with ids "1" to "3" and one placeholder.
 */
private val previewTeaserItemList: List<Teaser> = listOf("1", "2", "3").map { id ->
    Teaser.Filled(
        uuid = id,
        url = "https://example.com/serie/$id",
        superTitle = "Serie",
        title = "Serie $id",
    )
} + Teaser.Placeholder(uuid = "4", createdAt = "")

/** The preview series whose notifications are on. */
private val previewFollowingNotificationTeaserIds: List<String> = listOf("2")
