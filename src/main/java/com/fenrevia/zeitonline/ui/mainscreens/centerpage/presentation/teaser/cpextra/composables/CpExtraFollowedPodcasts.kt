/*
 * Renders the followed-podcasts block of a center page extra. When followed teasers exist and the
 * empty view is not forced, it shows a headed list of small teasers; otherwise it shows an empty
 * state of podcast series teasers with follow buttons. CpExtraFollowedPodcasts picks the branch.
 * The content branch uses one column with dividers or two balanced columns, depending on isTablet,
 * and both layouts reuse SingleColumn to place each item with spacing. The empty state works out
 * each suggestion's follow button state from the followed list, the notification id set and the id
 * whose bottom sheet is open. The rest of the file builds sample data and phone and tablet
 * previews.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.fenrevia.zeitonline.compose.PodcastSeriesPageTeaserComposable
import com.fenrevia.zeitonline.compose.PodcastSeriesPageTeaserPlaceholder
import com.fenrevia.zeitonline.compose.TeaserSmallComposable
import com.fenrevia.zeitonline.compose.TeaserSmallPlaceholder
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import java.time.Instant
import java.util.UUID

/**
 * Entry point. The content branch needs a non-empty teaserList and forceEmptyView false. So
 * forceEmptyView = true shows the empty state even when followings exist, and teaserList then
 * still marks which suggestions are already followed. followingsNotificationIds,
 * followingBottomSheetOpenForId, onFollowButtonClicked and onMoreButtonClicked are passed only to
 * the empty state. onClick is passed to both branches.
 */
@Composable
fun CpExtraFollowedPodcasts(
    modifier: Modifier = Modifier,
    teaserViewState: TeaserViewState.CpExtraViewState,
    teaserList: List<Teaser>,
    placeholderItemList: List<Teaser>,
    followingsNotificationIds: Set<String>,
    followingBottomSheetOpenForId: String?,
    forceEmptyView: Boolean,
    onClick: (Teaser.Filled) -> Unit,
    onFollowButtonClicked: (Teaser.Filled) -> Unit,
    onMoreButtonClicked: (Teaser.Filled) -> Unit
) {
    // An empty teaserList alone is enough to pick the empty state, whatever forceEmptyView is.
    if (teaserList.isNotEmpty() && !forceEmptyView) {
        // A null title in the view state falls back to the followed-podcasts title resource. A
        // non-null title is shown as given.
        val title = teaserViewState.title ?: stringResource(R.string.cpextra_followed_podcasts_title)
        // superTitle follows the same rule and falls back to the subline resource when it is null.
        val superTitle = teaserViewState.superTitle ?: stringResource(R.string.cpextra_followed_podcasts_subline)
        FollowedPodcastsContent(modifier = modifier,
            title = title,
            supertitle = superTitle,
            teaserList = teaserList,
            onClick = onClick)
    } else {
        // The view state is not passed here, so a custom title or superTitle has no effect on the
        // empty state's header.
        FollowedPodcastsEmptyState(
            modifier = modifier,
            placeholderItemList = placeholderItemList,
            teaserList = teaserList,
            followingsNotificationIds = followingsNotificationIds,
            followingBottomSheetOpenForId = followingBottomSheetOpenForId,
            onClick = onClick,
            onFollowButtonClicked = onFollowButtonClicked,
            onMoreButtonClicked = onMoreButtonClicked
        )
    }
}

/**
 * Empty state. The header always comes from the placeholder string resources. The body is either
 * three skeleton rows or one PodcastSeriesPageTeaserComposable per suggestion, and in both cases
 * it ends with CpExtraFollowedPodcastsPlaceholder.
 */
@Composable
private fun FollowedPodcastsEmptyState(
    modifier: Modifier,
    placeholderItemList: List<Teaser>,
    teaserList: List<Teaser>,
    followingsNotificationIds: Set<String>,
    followingBottomSheetOpenForId: String?,
    onClick: (Teaser.Filled) -> Unit,
    onFollowButtonClicked: (Teaser.Filled) -> Unit,
    onMoreButtonClicked: (Teaser.Filled) -> Unit
) {
    // The placeholder supertitle resource is passed as headerText and the placeholder title
    // resource as subHeaderText. This matches the content branch, which also passes the supertitle
    // second, as subHeaderText.
    HeadedArea(
        modifier = modifier,
        headerText = stringResource(R.string.cpextra_followed_podcasts_placeholder_supertitle),
        subHeaderText = stringResource(R.string.cpextra_followed_podcasts_placeholder_title)
    ) {
        // An empty suggestion list means there is nothing to follow yet, so skeleton rows hold the
        // space instead of real items.
        if (placeholderItemList.isEmpty()) {
            // Exactly three PodcastSeriesPageTeaserPlaceholder rows are drawn, each followed by a
            // 12dp spacer, so their spacing matches the suggestion rows.
            repeat(3) {
                PodcastSeriesPageTeaserPlaceholder()
                Spacer(modifier = Modifier.height(12.dp))
            }
        } else {
            // For each suggestion, the followed uuids are rebuilt from teaserList. A suggestion
            // counts as followed only when its uuid appears in that list, so an empty teaserList
            // leaves every follow button unfollowed.
            placeholderItemList.forEach { placeholderTeaser ->
                val followingsUuids = teaserList.map { it.uuid }
                // The bottom sheet flag is true for at most the suggestion whose uuid equals
                // followingBottomSheetOpenForId. If several suggestions share a uuid, all of them
                // match.
                val isBottomSheetOpen = followingBottomSheetOpenForId == placeholderTeaser.uuid
                val isCurrentlyFollowing = followingsUuids.contains(placeholderTeaser.uuid)
                // Notifications are looked up in the id set on their own, not through teaserList.
                // So a uuid in followingsNotificationIds but missing from teaserList yields
                // notificationsOn true with isFollowing false.
                val followingWithNotification = followingsNotificationIds.contains(placeholderTeaser.uuid)
                // Worked case: teaserList uuids [a, b], followingsNotificationIds {b},
                // followingBottomSheetOpenForId = a. Suggestion a gets following true,
                // notifications false and sheet open. Suggestion b gets following and
                // notifications true and the sheet closed. Suggestion c gets all three false.
                val followingState = FollowButtonState(
                    isFollowing = isCurrentlyFollowing,
                    notificationsOn = followingWithNotification,
                    bottomSheetOpenForThisId = isBottomSheetOpen
                )
                // The follow callback casts to Teaser.Filled, so clicks expect Filled items here.
                // The cast throws for any other Teaser subtype.
                PodcastSeriesPageTeaserComposable(
                    item = placeholderTeaser,
                    followButtonState = followingState,
                    onClick = onClick,
                    onFollowButtonClicked = { onFollowButtonClicked(placeholderTeaser as Teaser.Filled) },

                    onMoreClicked = { teaser, _ -> onMoreButtonClicked(teaser) }
                )
                // This spacer also follows the last suggestion, which keeps a 12dp gap before the
                // trailing placeholder block.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // This block is drawn after both the skeleton rows and the suggestion list, inside the
        // same HeadedArea.
        CpExtraFollowedPodcastsPlaceholder()
    }
}

/**
 * Content branch. The header shows the resolved title and supertitle. The layout is picked from
 * the current Context, with one column on phones and two columns on tablets.
 */
@Composable
private fun FollowedPodcastsContent(
    modifier: Modifier = Modifier,
    title: String,
    supertitle: String,
    teaserList: List<Teaser>,
    onClick: (Teaser.Filled) -> Unit
) {
    HeadedArea(
        modifier = modifier,
        headerText = title,
        subHeaderText = supertitle,
    ) {
        // LocalContext.current is read during composition, so isTablet is checked again on each
        // recomposition of this block.
        val context = LocalContext.current
        // On tablets the two columns get a vertical divider between them and no horizontal
        // dividers between rows.
        if (context.isTablet()) {
            DoubleColumn(teaserList = teaserList, onClick = onClick)
        } else {
            // On phones every teaser is stacked in one column, with horizontal dividers between
            // rows.
            SingleColumn(teaserList = teaserList, showDividers = true, onClick = onClick)
        }
    }
}

/**
 * Splits teaserList in order. The first half goes down the left column and the rest down the
 * right, so reading order runs down the left column first, then down the right.
 */
@Composable
private fun DoubleColumn(
    modifier: Modifier = Modifier,
    teaserList: List<Teaser>,
    onClick: (Teaser.Filled) -> Unit
) {
    // (size + 1) / 2 rounds up, so the left column gets the extra item. For example, 3 items split
    // as 2 and 1, 10 items as 5 and 5, and 1 item as 1 and 0, which leaves the right column empty.
    // 0 items give 0 and 0, but the caller never reaches this with an empty list.
    val numberLeft = (teaserList.size + 1) / 2
    // take and drop with the same count split the list with no item lost or repeated, whatever the
    // size.
    val leftTeasers = teaserList.take(numberLeft)
    val rightTeasers = teaserList.drop(numberLeft)

    // IntrinsicSize.Max sizes the Row to its tallest child. fillMaxHeight then stretches both
    // columns, and the VerticalDivider, to that height, so the divider spans the longer column.
    // Each column has weight 1f, so the two columns split equally the width left after the divider
    // and its 32dp padding on each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left column
        SingleColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            teaserList = leftTeasers,
            showDividers = false,
            onClick = onClick
        )

        // Vertical divider
        VerticalDivider(
            modifier = Modifier.padding(horizontal = 32.dp),
            color = Color.background10
        )

        // Right column
        SingleColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            teaserList = rightTeasers,
            showDividers = false,
            onClick = onClick
        )
    }
}

/**
 * Stacks the teasers vertically. Filled teasers render as clickable small teasers, and any other
 * subtype renders as a full-width placeholder without a click.
 */
@Composable
private fun SingleColumn(
    modifier: Modifier = Modifier,
    teaserList: List<Teaser>,
    showDividers: Boolean,
    onClick: (Teaser.Filled) -> Unit
) {
    // The caller's modifier is applied to the Column. DoubleColumn relies on this to pass the
    // weight and fillMaxHeight for each half.
    Column(
        modifier = modifier,
    ) {
        // The index is kept only to detect the last item, so separators go between items and never
        // after the last one.
        teaserList.forEachIndexed { index, teaser ->
            when (teaser) {
                is Teaser.Filled -> {
                    // The click lambda captures the smart-cast Filled teaser, so onClick always
                    // receives a Teaser.Filled.
                    TeaserSmallComposable(
                        item = teaser,
                        onClick = { onClick(teaser) }
                    )
                }
                else -> {
                    // This branch has no click handler, so tapping a placeholder row does nothing
                    // here.
                    TeaserSmallPlaceholder(modifier = Modifier.fillMaxWidth())
                }
            }

            // lastIndex is size - 1. An empty list never enters the loop, and a single item gets
            // no separator. For 3 items, separators follow indices 0 and 1 only.
            if (index < teaserList.lastIndex) {
                // Each separator is a 16dp spacer, an optional divider and another 16dp spacer.
                // That gives 32dp between items without dividers and 33dp with the 1dp divider.
                Spacer(modifier = Modifier.height(16.dp))
                // Only the phone layout passes showDividers = true. The two tablet columns pass
                // false and rely on the vertical divider between them.
                if (showDividers) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color.background10
                    )
                }
                // The second spacer is added even when dividers are off, so the gap between rows
                // is the same in both layouts apart from the divider's thickness.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Builds a view state for previews only. The subtitle argument becomes superTitle; the
 * composable takes its list as a separate parameter. Null title and subtitle exercise the
 * resource fallbacks.
 */
internal fun createCpExtraViewState(
    title: String? = null,
    subtitle: String? = null
): TeaserViewState.CpExtraViewState {
    // id and key are fixed strings and pageTrackingData is null, which is all these previews need
    // from the view state.
    return TeaserViewState.CpExtraViewState(
        id = "preview-id",
        key = "preview-key",
        pageTrackingData = null,
        title = title,
        superTitle = subtitle
    )
}

/**
 * A followed podcast for the previews, with or without a picture.
 */
private fun createTeaser(
    title: String = "Podcast",
    hasPicture: Boolean = true
): Teaser.Filled {
    // Each call makes a new random UUID and the current time. Two preview teasers with the same
    // title still have different uuids. hasPicture = false sets both imageUrl and imageFillColor
    // to null.
    return Teaser.Filled(
        uuid = UUID.randomUUID().toString(),
        createdAt = Instant.now().toString(),
        url = "https://example.com/podcast",
        superTitle = "Podcast",
        title = title,
        imageUrl = if (hasPicture) "https://example.com/podcast.jpg" else null,
        imageFillColor = if (hasPicture) "#E0E0E0" else null,
        isPodcast = true
    )
}

/**
 * Placeholder items get random uuids, so in the previews they never match a followed uuid, and
 * their follow state is all false.
 */
private fun createPlaceholderTeaser(): Teaser.Placeholder {
    return Teaser.Placeholder(UUID.randomUUID().toString(), Instant.now().toString())
}

/**
 * Both lists are empty, so the empty state shows the three skeleton rows and the fallback header
 * resources.
 */
@Preview(name = "Light Empty State", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsLightEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = emptyList(),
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


/**
 * The same inputs as the light empty preview, with the arguments in a different order. Named
 * arguments make the order irrelevant.
 */
@Preview(name = "Dark Empty State", showBackground = true)

@Composable
private fun CpExtraFollowedPodcastsDarkEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = emptyList(),
            followingsNotificationIds = emptySet(),
            followingBottomSheetOpenForId = null,
            forceEmptyView = false,
            placeholderItemList = emptyList(),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {}
        )
    }
}

/**
 * An empty teaserList with five Placeholder items renders five PodcastSeriesPageTeaserComposable
 * rows, all unfollowed. Tapping follow on one would hit the Filled cast on a Placeholder.
 */
@Preview(name = "Light Empty with placeholder list", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsLightEmptyWithPlaceholderListPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = emptyList(),
            placeholderItemList = List(5) { createPlaceholderTeaser() },
            followingsNotificationIds = emptySet(),
            followingBottomSheetOpenForId = null,
            forceEmptyView = false,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {}
        )
    }
}


/**
 * Same five placeholder suggestions as the light variant, passed through the same empty-state
 * path.
 */
@Preview(name = "Dark Empty with placeholder list", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsDarkEmptyWithPlaceholderListPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = emptyList(),
            placeholderItemList = List(5) { createPlaceholderTeaser() },
            followingsNotificationIds = emptySet(),
            followingBottomSheetOpenForId = null,
            forceEmptyView = false,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {}
        )
    }
}

/**
 * A single Filled teaser picks the content branch. On a phone, no separator is drawn because the
 * only index is also lastIndex.
 */
@Preview(name = "Light Single Item", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsLightSingleItemPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(createTeaser()),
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

/**
 * Same single-teaser input as the light variant.
 */
@Preview(name = "Dark Single Item", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsDarkSingleItemPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(createTeaser()),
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

/**
 * Three teasers in the phone layout give two separators, each with a horizontal divider.
 */
@Preview(name = "Light Multiple Items", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsLightMultipleItemsPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Podcast 1"),
                createTeaser(title = "Podcast 2"),
                createTeaser(title = "Podcast 3")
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

/**
 * Same three teasers as the light variant.
 */
@Preview(name = "Dark Multiple Items", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsDarkMultipleItemsPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Podcast 1"),
                createTeaser(title = "Podcast 2"),
                createTeaser(title = "Podcast 3")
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

/**
 * A non-null title and subtitle replace both fallback resources in the content header.
 */
@Preview(name = "Light Custom Title", showBackground = true)

@Composable
private fun CpExtraFollowedPodcastsLightCustomTitlePreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(
                title = "Meine Podcasts",
                subtitle = "Folgen Sie Ihren Lieblingspodcasts"
            ),
            teaserList = listOf(
                createTeaser(title = "Politik heute"),
                createTeaser(title = "Tech Talk")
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

/**
 * Same custom header strings as the light variant. They reach the content header because
 * teaserList is non-empty.
 */
@Preview(name = "Dark Custom Title", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsDarkCustomTitlePreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(
                title = "Meine Podcasts",
                subtitle = "Folgen Sie Ihren Lieblingspodcasts"
            ),
            teaserList = listOf(
                createTeaser(title = "Politik heute"),
                createTeaser(title = "Tech Talk")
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

/**
 * Mixes one Filled teaser with one Placeholder, so SingleColumn draws a small teaser, one
 * separator and then a TeaserSmallPlaceholder.
 */
@Preview(name = "Light With Placeholders", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsLightWithPlaceholdersPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Real Content"),
                createPlaceholderTeaser()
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


/**
 * Same mixed list as the light variant.
 */
@Preview(name = "Dark With Placeholders", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsDarkWithPlaceholdersPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Real Content"),
                createPlaceholderTeaser()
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

/**
 * Ten teasers in one column produce nine separators.
 */
@Preview(name = "Light Long List", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsLightLongListPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = List(10) { index ->
                createTeaser(title = "Podcast ${index + 1}")
            },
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

/**
 * Same ten teasers as the light variant.
 */
@Preview(name = "Dark Long List", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsDarkLongListPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = List(10) { index ->
                createTeaser(title = "Podcast ${index + 1}")
            },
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

/**
 * The first teaser has no imageUrl or fill color and the second has both, so both paths of
 * TeaserSmallComposable render side by side.
 */
@Preview(name = "Light No Images", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsLightWithoutImagesPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Podcast ohne Bild", hasPicture = false),
                createTeaser(title = "Podcast mit Bild", hasPicture = true)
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

/**
 * Same with-and-without picture pair as the light variant.
 */
@Preview(name = "Dark No Images", showBackground = true)
@Composable
private fun CpExtraFollowedPodcastsDarkWithoutImagesPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Podcast ohne Bild", hasPicture = false),
                createTeaser(title = "Podcast mit Bild", hasPicture = true)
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

/**
 * This starts the tablet previews, which repeat the phone cases on Devices.TABLET. The empty state
 * has no tablet-specific layout, so it renders as on phones.
 */
@Preview(name = "Light Empty State", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletLightEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = emptyList(),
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

/**
 * Tablet counterpart of the dark empty preview, with the same reordered named arguments.
 */
@Preview(name = "Dark Empty State", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletDarkEmptyPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = emptyList(),
            followingsNotificationIds = emptySet(),
            followingBottomSheetOpenForId = null,
            forceEmptyView = false,
            placeholderItemList = emptyList(),
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {}
        )
    }
}

/**
 * Five placeholder suggestions on the tablet device spec. This still goes through the
 * single-column empty state.
 */
@Preview(name = "Light Empty with placeholder list", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletLightEmptyWithPlaceholderListPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = emptyList(),
            placeholderItemList = List(5) { createPlaceholderTeaser() },
            followingsNotificationIds = emptySet(),
            followingBottomSheetOpenForId = null,
            forceEmptyView = false,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {}
        )
    }
}

/**
 * Same tablet placeholder list as the light variant.
 */
@Preview(name = "Dark Empty with placeholder list", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletDarkEmptyWithPlaceholderListPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = emptyList(),
            placeholderItemList = List(5) { createPlaceholderTeaser() },
            followingsNotificationIds = emptySet(),
            followingBottomSheetOpenForId = null,
            forceEmptyView = false,
            onClick = {},
            onFollowButtonClicked = {},
            onMoreButtonClicked = {}
        )
    }
}

/**
 * If isTablet reports true here, the single teaser fills the left column and the right column
 * stays empty beside the divider.
 */
@Preview(name = "Light Single Item", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletLightSingleItemPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(createTeaser()),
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

/**
 * Same single tablet teaser as the light variant.
 */
@Preview(name = "Dark Single Item", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletDarkSingleItemPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(createTeaser()),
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

/**
 * With the two-column layout, three teasers split as 2 on the left and 1 on the right. The row
 * takes the left column's height.
 */
@Preview(name = "Light Multiple Items", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletLightMultipleItemsPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Podcast 1"),
                createTeaser(title = "Podcast 2"),
                createTeaser(title = "Podcast 3")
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

/**
 * Same 2 and 1 split as the light variant.
 */
@Preview(name = "Dark Multiple Items", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletDarkMultipleItemsPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Podcast 1"),
                createTeaser(title = "Podcast 2"),
                createTeaser(title = "Podcast 3")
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

/**
 * Two teasers with a custom header. In two columns they split as 1 and 1.
 */
@Preview(name = "Light Custom Title", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletLightCustomTitlePreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(
                title = "Meine Podcasts",
                subtitle = "Folgen Sie Ihren Lieblingspodcasts"
            ),
            teaserList = listOf(
                createTeaser(title = "Politik heute"),
                createTeaser(title = "Tech Talk")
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

/**
 * Same custom header and 1 and 1 split as the light variant.
 */
@Preview(name = "Dark Custom Title", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletDarkCustomTitlePreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(
                title = "Meine Podcasts",
                subtitle = "Folgen Sie Ihren Lieblingspodcasts"
            ),
            teaserList = listOf(
                createTeaser(title = "Politik heute"),
                createTeaser(title = "Tech Talk")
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

/**
 * In two columns, the Filled teaser sits on the left and the Placeholder on the right, with no
 * separators because each column has one item.
 */
@Preview(name = "Light With Placeholders", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletLightWithPlaceholdersPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Real Content"),
                createPlaceholderTeaser()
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

/**
 * Same mixed pair as the light variant.
 */
@Preview(name = "Dark With Placeholders", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletDarkWithPlaceholdersPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Real Content"),
                createPlaceholderTeaser()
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

/**
 * Ten teasers split as 5 and 5, each column with four dividerless separators.
 */
@Preview(name = "Light Long List", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletLightLongListPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = List(10) { index ->
                createTeaser(title = "Podcast ${index + 1}")
            },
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

/**
 * Same 5 and 5 split as the light variant.
 */
@Preview(name = "Dark Long List", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletDarkLongListPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = List(10) { index ->
                createTeaser(title = "Podcast ${index + 1}")
            },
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

/**
 * The teaser without a picture goes to the left column and the one with a picture to the right.
 */
@Preview(name = "Light No Images", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletLightWithoutImagesPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Podcast ohne Bild", hasPicture = false),
                createTeaser(title = "Podcast mit Bild", hasPicture = true)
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

/**
 * Same with-and-without picture pair on the tablet device spec.
 */
@Preview(name = "Dark No Images", showBackground = true, device = Devices.TABLET)
@Composable
private fun CpExtraFollowedPodcastsTabletDarkWithoutImagesPreview() {
    MaterialTheme {
        CpExtraFollowedPodcasts(
            teaserViewState = createCpExtraViewState(),
            teaserList = listOf(
                createTeaser(title = "Podcast ohne Bild", hasPicture = false),
                createTeaser(title = "Podcast mit Bild", hasPicture = true)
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
