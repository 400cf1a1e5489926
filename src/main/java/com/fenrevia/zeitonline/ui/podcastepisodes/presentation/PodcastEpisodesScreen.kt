/*
 * Renders a podcast episode list screen: a header with the formatted episode count and the series
 * thumbnail, tinted from the first loaded teaser's fill colour, sits above a content area that
 * fades between initial shimmer, error text, sort shimmer and the paged list. All data arrives
 * from the caller as paging items, uuid-keyed lists and maps, and player state, and user actions
 * leave through callbacks. The only state held here is the sort-loading flag and its start time. A
 * sort click sets both before forwarding to the caller, and a LaunchedEffect clears the flag once
 * the paging refresh has stopped loading and the minimum display time has passed.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation

import android.view.LayoutInflater
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlideImageWithPreview
import com.fenrevia.zeitonline.compose.TeaserComposable
import com.fenrevia.zeitonline.compose.TeaserShimmer
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.presentation.composables.PreviewHelper
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.util.Util
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Entry composable that only derives UI state; every callback except onSortButton is handed to the
 * list unchanged, and onSortButton is wrapped so the sort shimmer starts before the caller is
 * told.
 */
@Composable
fun PodcastEpisodesScreen(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<Teaser.Filled>,
    episodeCount: Int,
    downloadedAudioUuids: List<String>,
    downloadStates: Map<String, DownloadState>,
    downloadProgress: Map<String, Int>,
    bookmarkedTeaserIds: List<String>,
    queuedAudioTeaserIds: List<String>,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    currentlyPlayingId: String?,
    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (uuid: String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onReplay: () -> Unit,
    onMore: (teaser: Teaser.Filled) -> Unit,
    onDownload: (teaser: Teaser.Filled) -> Unit,
    addToPlaylist: (uuid: String) -> Unit,
    toggleBookmark: (teaser: Teaser.Filled) -> Boolean,
    currentOrder: PodcastEpisodesViewModel.Order,
    onSortButton: () -> Unit,
) {
    // Top inset is applied inside the header row so its tinted background extends under the status
    // bar, while the bottom inset pads the whole column.
    val paddingValues = WindowInsets.systemBars.asPaddingValues()
    val bottomPadding = paddingValues.calculateBottomPadding()
    val topPadding = paddingValues.calculateTopPadding()

    // Refresh state drives the full-screen loading and error views below.
    val refresh = lazyPagingItems.loadState.refresh
    // Loading and error take over the screen only while no items exist; a refresh that is loading
    // or failing with, say, 20 items already present keeps the list visible.
    val isInitialLoading =
        refresh is LoadState.Loading && lazyPagingItems.itemCount == 0
    val isError =
        refresh is LoadState.Error && lazyPagingItems.itemCount == 0

    // itemSnapshotList reads what is already loaded without asking the pager for more; null while
    // nothing is loaded, which makes the header fall back to the default colour and skeleton
    // image.
    val firstTeaser = lazyPagingItems.itemSnapshotList.getOrNull(0)

    val context = LocalContext.current

    // Both values survive recomposition; the start time is written by the sort click and read by
    // the effect below to work out how long the shimmer has shown.
    var showSortLoading by remember { mutableStateOf(false) }
    val sortLoadingStartMs = remember { mutableLongStateOf(0L) }

    // Keep the sort loading state visible for a minimum duration once the refresh has finished
    LaunchedEffect(showSortLoading, refresh) {
        // The effect restarts on every change of the flag or of the refresh state, so it only
        // proceeds while the sort shimmer is showing.
        if (!showSortLoading) return@LaunchedEffect
        // While the re-sort refresh is still loading, stop here; the effect runs again when
        // refresh moves to NotLoading or Error.
        if (refresh is LoadState.Loading) return@LaunchedEffect
        // Example: click at 1000 ms, refresh done at 1150 ms, elapsed 150, so it waits 250 ms more
        // and the shimmer lasts 400 ms in total; a 600 ms refresh hides it at once.
        val elapsed = System.currentTimeMillis() - sortLoadingStartMs.longValue
        if (elapsed < MIN_SORT_LOADING_DURATION_MS) {
            delay(MIN_SORT_LOADING_DURATION_MS - elapsed)
        }
        // If refresh changes again during the delay, this coroutine is cancelled before reaching
        // here and the restarted effect decides anew.
        showSortLoading = false
    }

    Column(
        modifier
            .fillMaxSize()
            .background(Color.background0)
            .padding(bottom = bottomPadding)
    ) {
        // The fill colour is stored as hex without a leading '#', so one is prefixed before
        // parsing; with no first teaser or no fill colour the background10 resource is used, and
        // either value is passed through Util.getBlendedColor.
        val headerBackgroundColor = Util.getBlendedColor(
            context,
            firstTeaser?.seriesImageFillColor?.let { android.graphics.Color.parseColor("#$it") }
                ?: ContextCompat.getColor(context, R.color.background10)
        )
        // Background comes before both paddings, so the colour covers the status-bar inset as well
        // as the 16 dp content padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(headerBackgroundColor))
                .padding(top = topPadding)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A count of zero shows an inflated text skeleton instead of a title, with a weighted
            // spacer keeping the thumbnail at the end of the row.
            if (episodeCount == 0) {
                AndroidView(
                    factory = { context ->
                        LayoutInflater.from(context).inflate(R.layout.text_short_skeleton, null, false)
                    }
                )
                Spacer(Modifier.weight(1f))
            }
            else {
                // German grouping is used regardless of device locale, e.g. 1234 becomes "1.234".
                val formattedCount = NumberFormat
                    .getNumberInstance(Locale.GERMANY)
                    .format(episodeCount)
                // The formatted count is the single format argument of the title string.
                val areaTitle = stringResource(
                    R.string.headed_area_title_with_episode_count,
                    formattedCount
                )
                Text(
                    text = areaTitle,
                    modifier = Modifier.weight(1f),
                    color = Color.text100,
                    style = TextStyles.gothicBold.copy(fontSize = 20.sp),
                )
            }
            // The thumbnail is drawn only when the first teaser carries a series image URL;
            // otherwise a 32 dp square skeleton takes its place.
            firstTeaser?.seriesImageUrl?.let { seriesImageUrl ->
                GlideImageWithPreview(
                    Modifier.size(32.dp),
                    seriesImageUrl,
                    firstTeaser.seriesImageFillColor,
                    null,
                    imageSize = ImageSize.Thumbnail,
                    imageVariant = ImageVariant.Square
                )
            }
                ?: AndroidView(
                    modifier = Modifier.size(32.dp),
                    factory = { context ->
                        LayoutInflater.from(context).inflate(R.layout.square_skeleton, null, false)
                    }
                )
        }
        // Order of the cases sets priority: the sort shimmer wins even when items exist, then
        // initial loading, then error, and the list is the fallback.
        AnimatedContent(
            targetState = when {
                showSortLoading -> EpisodesContentState.SortLoading
                isInitialLoading -> EpisodesContentState.InitialLoading
                isError -> EpisodesContentState.Error
                else -> EpisodesContentState.List
            },
            label = "episodes_content",
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) { targetState ->
            when (targetState) {
                is EpisodesContentState.InitialLoading -> PodcastEpisodesLoadingContent(Modifier.fillMaxSize())
                is EpisodesContentState.SortLoading -> PodcastEpisodesLoadingContent(
                    Modifier.fillMaxSize(),
                    currentOrder = currentOrder
                )
                is EpisodesContentState.Error -> PodcastEpisodesErrorContent(Modifier.fillMaxSize())
                is EpisodesContentState.List -> {
                    // Remembered against onSortButton so the wrapper keeps its identity until the
                    // caller passes a new callback.
                    val onSortButtonClickLoading = remember(onSortButton) {
                        {
                            // The start time is written before the flag is raised, so the effect
                            // triggered by the flag never reads an older timestamp.
                            sortLoadingStartMs.longValue = System.currentTimeMillis()
                            showSortLoading = true
                            // The caller is notified last, after the screen has already switched
                            // to the sort shimmer.
                            onSortButton()
                        }
                    }
                    PodcastEpisodesListContent(
                        Modifier.fillMaxSize(),
                        lazyPagingItems,
                        downloadedAudioUuids,
                        downloadStates,
                        downloadProgress,
                        bookmarkedTeaserIds,
                        queuedAudioTeaserIds,
                        isPlaying,
                        playerTimeState,
                        currentlyPlayingId,
                        onTeaserClick,
                        onPlay,
                        onPause,
                        onResume,
                        onReplay,
                        onMore,
                        onDownload,
                        addToPlaylist,
                        toggleBookmark,
                        currentOrder,
                        onSortButtonClickLoading
                    )
                }
            }
        }
    }
}

/**
 * Shortest time in milliseconds the sort shimmer stays visible after a sort click, so a fast
 * refresh does not cause a flash.
 */
private const val MIN_SORT_LOADING_DURATION_MS = 400L

/**
 * Shimmer placeholder used both for first load and for re-sorting; only the re-sort passes an
 * order, which adds the sort button on top.
 */
@Composable
private fun PodcastEpisodesLoadingContent(
    modifier: Modifier = Modifier,
    currentOrder: PodcastEpisodesViewModel.Order? = null,
) {
    Column(modifier) {
        // The button shown here has no click handler, so further sort taps are ignored while the
        // shimmer is up.
        if (currentOrder != null) {
            // Same padding as the list's sort button, so the button stays in place across the
            // fade.
            SortButton(Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp), currentOrder)
        }
        // Eight shimmer rows in a plain, non-scrolling column that takes the remaining height.
        Column(Modifier.weight(1f)) {
            repeat(8) {
                TeaserShimmer(Modifier
                    .fillMaxWidth()
                    .padding(8.dp))
            }
        }
    }
}

/**
 * Centred message shown only when the refresh failed before any item was loaded.
 */
@Composable
private fun PodcastEpisodesErrorContent(
    modifier: Modifier = Modifier
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            stringResource(R.string.snack_bar_page_could_load),
            modifier = Modifier.padding(16.dp),
            color = Color.text55,
            style = TextStyles.gothicRegular
        )
    }
}

/**
 * Scrolling list: sort button first, then one teaser per paging slot, an optional append indicator
 * and trailing space.
 */
@Composable
private fun PodcastEpisodesListContent(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<Teaser.Filled>,
    downloadedAudioUuids: List<String>,
    downloadStates: Map<String, DownloadState>,
    downloadProgress: Map<String, Int>,
    bookmarkedTeaserIds: List<String>,
    queuedAudioTeaserIds: List<String>,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    currentlyPlayingId: String?,
    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (uuid: String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onReplay: () -> Unit,
    onMore: (teaser: Teaser.Filled) -> Unit,
    onDownload: (teaser: Teaser.Filled) -> Unit,
    addToPlaylist: (uuid: String) -> Unit,
    toggleBookmark: (teaser: Teaser.Filled) -> Boolean,
    currentOrder: PodcastEpisodesViewModel.Order,
    onSortButton: () -> Unit,
) {
    LazyColumn(modifier) {
        // Fixed key keeps the sort button's item identity stable while the paged items change.
        item(key = "filterButton") {
            SortButton(
                Modifier
                    .noRippleClickable { onSortButton() }
                    .padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                currentOrder
            )
        }
        // Keys pair the teaser uuid with its index, so duplicate uuids still give distinct keys;
        // an unloaded slot at index 3 gets "null-3".
        items(
            count = lazyPagingItems.itemCount,
            key = { index ->
                val teaser = lazyPagingItems[index]
                "${teaser?.uuid}-$index"
            }
        ) { index ->
            val teaser = lazyPagingItems[index]
            // A null teaser is an unloaded placeholder slot, and nothing is drawn for it.
            if (teaser != null) {
                // Download data is looked up by audioUuid, while bookmark and queue flags below
                // are looked up by the teaser uuid.
                val isDownloaded = downloadedAudioUuids.contains(teaser.audioUuid)
                // A uuid in the downloaded list always yields COMPLETED, whatever the state map
                // holds; otherwise a missing audioUuid or a missing map entry yields NONE.
                val downloadState = if (isDownloaded) {
                    DownloadState.COMPLETED
                } else {
                    teaser.audioUuid?.let { downloadStates[it] } ?: DownloadState.NONE
                }
                // Null unless the teaser has an audioUuid with an entry in the progress map.
                val progress = teaser.audioUuid?.let { downloadProgress[it] }

                TeaserComposable(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .noRippleClickable {
                            // Tapping anywhere on the row outside the teaser's own buttons hands
                            // the whole teaser to the caller.
                            onTeaserClick(teaser)
                        },
                    item = teaser,
                    isPlaying = isPlaying,
                    showText = true,
                    playerTimeState = playerTimeState,
                    isAudioPlayerPlayingThisId = { it == currentlyPlayingId },
                    isDownloaded = isDownloaded,
                    downloadState = downloadState,
                    downloadProgress = progress,
                    onPlay = onPlay,
                    onPause = onPause,
                    onResume = onResume,
                    onMore = onMore,
                    onDownload = onDownload,
                    isBookmarked = bookmarkedTeaserIds.contains(teaser.uuid),
                    addToPlaylist = addToPlaylist,
                    isInQueue = queuedAudioTeaserIds.contains(teaser.uuid),
                    toggleBookmark = { toggleBookmark(teaser) },
                )
            }
        }

        // The indicator row exists only while the next page is being fetched and disappears when
        // the append load ends or fails.
        if (lazyPagingItems.loadState.append is LoadState.Loading) {
            item(key = "loading_append") {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    Text("Loading more...", style = TextStyles.gothicRegular)
                }
            }
        }

        // Add some padding at the bottom
        item(key = "bottom_padding") {
            // Fixed 80 dp of empty space after the last item.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

/**
 * Pill-shaped label for the current order; a 99 dp corner radius on a 32 dp height fully rounds
 * both ends, and clicks come only from the caller's modifier.
 */
@Composable
fun SortButton(modifier: Modifier = Modifier, currentOrder: PodcastEpisodesViewModel.Order) {
    Row(modifier
        .border(1.dp, Color.border70, RoundedCornerShape(99.dp))
        .height(32.dp)
        .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(R.drawable.sort_order), null, tint = Color.text55)
        Spacer(Modifier.width(5.dp))
        // Descending picks the descending label; any other order shows the ascending one.
        Text(
            stringResource(
            if (currentOrder == PodcastEpisodesViewModel.Order.Descending) R.string.podcast_episodes_sort_desc
            else R.string.podcast_episodes_sort_asc),
            style = TextStyles.gothicRegular.copy(color = Color.text70, fontSize = 14.sp))
    }
}

/**
 * Preview of the loaded screen fed by a real Pager over three fixed teasers.
 */
@Preview(name = "Loaded")
@Composable
private fun PodcastEpisodesScreenPreview() {
    // Remembered so the same list instance is kept and the pager below is not rebuilt.
    val teasers = remember {
        listOf(
            PreviewHelper.createTeaser(
                text = null,
                superTitle = LoremIpsum(1).values.joinToString(),
                title = LoremIpsum(20).values.joinToString(),
                articleInfo = "30. September 2024, 10:50 Uhr",
                seriesImageUrlSet = true,
                isPodcast = true,
                seriesImageFillColor = "8ed8a6",
                audioDuration = "23:46",
                audioUuidSet = true
            ),
            PreviewHelper.createTeaser(
                text = null,
                superTitle = LoremIpsum(3).values.joinToString(),
                title = LoremIpsum(25).values.joinToString(),
                articleInfo = "29. September 2024, 14:30 Uhr",
                seriesImageUrlSet = true,
                audioDuration = "45:12",
                audioUuidSet = true
            ),
            PreviewHelper.createTeaser(
                text = null,
                superTitle = LoremIpsum(1).values.joinToString(),
                title = LoremIpsum(15).values.joinToString(),
                seriesImageUrlSet = true,
                audioDuration = "12:00",
                audioUuidSet = true
            )
        )
    }

    // The Pager is keyed on the teaser list, so the flow is created once instead of on every
    // recomposition, with pages of 10.
    val pagingDataFlow = remember(teasers) { Pager(PagingConfig(pageSize = 10)) { PreviewTeaserPagingSource(teasers) }.flow }
    val lazyPagingItems = pagingDataFlow.collectAsLazyPagingItems()

    MaterialTheme {
        // A count of 42 shows the formatted title rather than the skeleton, and Descending selects
        // the descending sort label.
        PodcastEpisodesScreen(
            modifier = Modifier.fillMaxSize(),
            lazyPagingItems = lazyPagingItems,
            episodeCount = 42,
            downloadedAudioUuids = emptyList(),
            downloadStates = emptyMap(),
            downloadProgress = emptyMap(),
            bookmarkedTeaserIds = emptyList(),
            queuedAudioTeaserIds = emptyList(),
            isPlaying = false,
            playerTimeState = PlayerTimeState.empty(),
            currentlyPlayingId = "foo",
            onTeaserClick = {},
            onPlay = {},
            onPause = {},
            onResume = {},
            onReplay = {},
            onMore = {},
            onDownload = {},
            addToPlaylist = {},
            toggleBookmark = { false },
            currentOrder = PodcastEpisodesViewModel.Order.Descending,
            onSortButton = {},
        )
    }
}

/**
 * Shimmer alone without an order, so no sort button appears.
 */
@Preview(name = "Loading state")
@Composable
private fun PodcastEpisodesLoadingPreview() {
    MaterialTheme {
        PodcastEpisodesLoadingContent(Modifier.fillMaxSize())
    }
}

/**
 * Error message centred on the full preview area.
 */
@Preview(name = "Error state")
@Composable
private fun PodcastEpisodesErrorPreview() {
    MaterialTheme {
        PodcastEpisodesErrorContent(Modifier.fillMaxSize())
    }
}
