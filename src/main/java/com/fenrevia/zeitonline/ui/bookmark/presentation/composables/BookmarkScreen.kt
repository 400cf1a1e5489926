/*
 * Renders the bookmark list screen in Jetpack Compose and picks one of three views from the
 * nullable noBookmarksAvailable value: true shows the empty text, false shows the list and null
 * shows the loading view. BookmarkScreen owns the outer layout and a snackbar host, and passes
 * every callback unchanged to BookmarkScreenContent. BookmarkScreenContent reads categories,
 * teasers, and download and queue state from BookmarkState. Its single LazyListState is shared by
 * two effects: one resets the scroll position when the selected category changes, and the other
 * compares successive first-visible positions to report the scroll direction to the caller.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.dividerStrong
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Screen entry point: fills the window, pads above the navigation bar and stacks a top-aligned
 * snackbar host over whichever of the three views the state selects.
 */
@Composable
fun BookmarkScreen(
    state: BookmarkState,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String) -> Boolean,
    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    onDownload: (Teaser.Filled) -> Unit,
    addToPlaylist: (id: String) -> Unit,
    toggleBookmark: (Teaser.Filled) -> Boolean,
    onCategoryClick: (BookmarkCategory) -> Unit,
    onScrollDown: (scrollDelta: Int) -> Unit,
    onScrollUp: (scrollDelta: Int) -> Unit,
    showCategoriesAsStickyHeader: Boolean = true,
    showTeaserText: Boolean = true,
    categoriesDropShadowColor: Color = Color.background0,
    bottomDropShadowColor: Color = Color.background0,
) {
    // Uses the navigation bar inset as bottom padding, so the list and its bottom gradient end
    // above the system navigation bar instead of under it.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.background0)
            .padding(bottom = bottomPadding),
    ) {
        // Remembered so the same host survives recomposition; it is handed only to the
        // SnackbarHost further down.
        val snackbarHostState = remember { SnackbarHostState() }
        Column(
            Modifier.padding(
                vertical = 24.dp,
            ),
        ) {
            // noBookmarksAvailable is a nullable Boolean, so this when needs all three branches;
            // null falls through to the loading view.
            when (state.noBookmarksAvailable.value) {
                true -> BookmarkScreenEmpty(includeTitle = true)
                false -> BookmarkScreenContent(
                    state = state,
                    includeTitle = true,
                    isPlaying = isPlaying,
                    playerTimeState = playerTimeState,
                    isAudioPlayerPlayingThisId = isAudioPlayerPlayingThisId,
                    onTeaserClick = onTeaserClick,
                    onPlay = onPlay,
                    onPause = onPause,
                    onResume = onResume,
                    onMore = onMore,
                    onDownload = onDownload,
                    onScrollDown = onScrollDown,
                    onScrollUp = onScrollUp,
                    addToPlaylist = addToPlaylist,
                    toggleBookmark = toggleBookmark,
                    onCategoryClick = onCategoryClick,
                    showCategoriesAsStickyHeader = showCategoriesAsStickyHeader,
                    showTeaserText = showTeaserText,
                    categoriesDropShadowColor = categoriesDropShadowColor,
                    bottomDropShadowColor = bottomDropShadowColor,
                )
                null -> BookmarkScreenLoading(includeTitle = true)
            }
        }
        // Declared after the Column inside the same Box, so it draws on top of the list; the clip
        // rounds the snackbar's corners to 4 dp.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .padding(start = 8.dp, end = 8.dp)
                .clip(RoundedCornerShape(4.dp)),
        ) {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data: SnackbarData ->
                    Snackbar(
                        snackbarData = data,
                        containerColor = Color.dividerStrong,
                        contentColor = Color.text100,
                    )
                },
            )
        }
    }
}

/**
 * Shown when the state reports no bookmarks: an optional title and a single explanatory line, with
 * no list or category row.
 */
@Composable
fun BookmarkScreenEmpty(modifier: Modifier = Modifier, includeTitle: Boolean) {
    Column(
        modifier.padding(horizontal = 16.dp),
    ) {
        if (includeTitle) {
            Text(
                text = stringResource(R.string.merkliste),
                color = Color.text100,
                style = TextStyles.gothicBold.copy(
                    fontSize = 20.sp,
                ),
            )
            Spacer(Modifier.height(16.dp))
        }
        Text(
            text = stringResource(R.string.bookmark_list_empty_screen_text),
            color = Color.text100,
            style = TextStyles.gothicRegular.copy(
                fontSize = 14.sp,
            ),
        )
    }
}

/**
 * Loading view whose spinner appears only after a 300 ms delay, so a load that ends sooner never
 * shows it.
 */
@Composable
fun BookmarkScreenLoading(modifier: Modifier = Modifier, includeTitle: Boolean) {
    val showLoadingIndicator = remember { mutableStateOf(false) }
    // Keyed on Unit, so the delay starts once each time this view enters composition. It is
    // cancelled if the view leaves earlier, which keeps the flag false.
    LaunchedEffect(Unit) {
        delay(300)
        showLoadingIndicator.value = true
    }
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        if (includeTitle) {
            Text(
                text = stringResource(R.string.merkliste),
                color = Color.text100,
                style = TextStyles.gothicBold.copy(
                    fontSize = 20.sp,
                ),
            )
            Spacer(Modifier.height(16.dp))
        }
        Box(Modifier.fillMaxSize()) {
            // Uses the ColumnScope variant of AnimatedVisibility, whose default transition fades
            // and expands vertically, while the Box modifier centres the spinner.
            this@Column.AnimatedVisibility(
                visible = showLoadingIndicator.value,
                modifier = Modifier.align(Alignment.Center),
            ) {
                CircularProgressIndicator(color = Color.text100)
            }
        }
    }
}

/**
 * List view: an optional title, the category buttons (either above the list or as a sticky
 * header), the teaser rows and a bottom gradient overlay. It also reports scroll direction through
 * onScrollDown and onScrollUp.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BookmarkScreenContent(
    modifier: Modifier = Modifier,
    state: BookmarkState,
    includeTitle: Boolean,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String) -> Boolean,
    onTeaserClick: (Teaser.Filled) -> Unit,
    onPlay: (String) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    onDownload: (Teaser.Filled) -> Unit,
    onScrollDown: (scrollDelta: Int) -> Unit,
    onScrollUp: (scrollDelta: Int) -> Unit,
    addToPlaylist: (id: String) -> Unit,
    toggleBookmark: (Teaser.Filled) -> Boolean,
    onCategoryClick: (BookmarkCategory) -> Unit,
    showCategoriesAsStickyHeader: Boolean,
    showTeaserText: Boolean,
    categoriesDropShadowColor: Color,
    bottomDropShadowColor: Color,
) {
    // One state object serves the LazyColumn, the category-reset effect and the scroll-direction
    // effect, so all three see the same position.
    val lazyListState = rememberLazyListState()

    // Last reported index and offset. Both start at 0, matching a list at the top, so the first
    // emission of (0, 0) triggers neither callback.
    var previousIndex by remember { mutableIntStateOf(0) }
    var previousOffset by remember { mutableIntStateOf(0) }

    val coroutineScope = rememberCoroutineScope()

    // Scroll to the top when the selected category changes, and once more after the list has settled.
    LaunchedEffect(state.selectedCategoryName.value) {
        lazyListState.scrollToItem(0)
        // The block reads no snapshot state, so the flow emits a single value. debounce holds it
        // for 50 ms and first takes it, so the second scrollToItem(0) runs about 50 ms after the
        // first. A new category value restarts the effect and cancels a pending second scroll.
        snapshotFlow { state }
            .debounce(50)
            .first()
        lazyListState.scrollToItem(0)
    }

    // Reports the scroll direction together with the offset delta.
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits only when the pair changes, so the collector runs once per real
        // change of index or offset.
        snapshotFlow {
            lazyListState.firstVisibleItemIndex to lazyListState.firstVisibleItemScrollOffset
        }.collect { (index, offset) ->
            val delta = offset - previousOffset
            // Down means a higher first index, or the same index scrolled further in. An equal
            // index with a zero delta matches neither branch and reports nothing.
            if (index > previousIndex || (index == previousIndex && delta > 0)) {
                onScrollDown(delta)
            } else if (index < previousIndex || delta < 0) {
                onScrollUp(delta)
            }
            // Updated after both branches so the next emission is compared with this one,
            // including emissions that reported nothing.
            previousIndex = index
            previousOffset = offset
        }
    }

    Box(modifier) {
        Column {
            // Non-sticky mode puts the category row above the list, so it does not scroll with it.
            // Both placements use state.categoryScrollState, so the horizontal position is kept in
            // the state object rather than here.
            if (!showCategoriesAsStickyHeader) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .horizontalScroll(state.categoryScrollState),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Spacer(Modifier.width(8.dp))
                    state.categories.value.forEach { category ->
                        val label = "${category.displayName} (${category.count})"
                        CategoryButton(
                            text = label,
                            isActive = state.selectedCategoryName.value == category.name,
                            onClick = { onCategoryClick(category) },
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                }
            }
            LazyColumn(
                state = lazyListState,
            ) {
                // A fixed key and content type let the title keep its place and be reused when
                // teasers change.
                if (includeTitle) {
                    item(
                        key = "title",
                        contentType = "title",
                    ) {
                        Text(
                            text = stringResource(R.string.merkliste),
                            color = Color.text100,
                            style = TextStyles.gothicBold.copy(
                                fontSize = 20.sp,
                            ),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .background(Color.background0),
                        )
                        Spacer(
                            Modifier
                                .height(16.dp)
                                .background(Color.background0),
                        )
                    }
                }
                // The sticky header is always added. In non-sticky mode it holds only the 20 dp
                // gradient strip, which still pins to the top while the title scrolls away.
                stickyHeader {
                    if (showCategoriesAsStickyHeader) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Min)
                                .background(Color.background0)
                                .horizontalScroll(state.categoryScrollState),
                        ) {
                            Row {
                                Spacer(Modifier.width(8.dp))
                                state.categories.value.forEach { category ->
                                    val label = "${category.displayName} (${category.count})"
                                    CategoryButton(
                                        text = label,
                                        isActive = state.selectedCategoryName.value == category.name,
                                        onClick = { onCategoryClick(category) },
                                    )
                                }
                                Spacer(Modifier.width(8.dp))
                            }
                        }
                    }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.background0, categoriesDropShadowColor),
                                ),
                            ),
                    )
                }
                // Reading the value here makes the list content recompose whenever the teaser list
                // changes, for example after a category click.
                val teasers = state.teasersToShow.value
                itemsIndexed(
                    teasers,
                    key = { _, teaser -> teaser.hashCode() },
                ) { _, teaser ->
                    var isVisible by remember { mutableStateOf(true) }
                    // The ColumnScope variant of AnimatedVisibility collapses the row vertically
                    // when isVisible becomes false, instead of removing it at once.
                    this@Column.AnimatedVisibility(visible = isVisible) {
                        BookmarkTeaser(
                            modifier = Modifier.noRippleClickable(
                                remember(teaser, onTeaserClick) { TeaserClickAction(teaser, onTeaserClick) },
                            ),
                            item = teaser,
                            isPlaying = isPlaying,
                            showText = showTeaserText,
                            playerTimeState = playerTimeState,
                            isAudioPlayerPlayingThisId = { id -> id != null && isAudioPlayerPlayingThisId(id) },
                            downloadedAudioUuids = state.downloadedAudioUuids.value,
                            downloadStates = state.downloadStates.value,
                            downloadProgress = state.downloadProgress.value,
                            isInQueue = state.queuedAudioTeaserIds.value.contains(teaser.uuid),
                            isBookmarked = true,
                            onPlay = onPlay,
                            onPause = onPause,
                            onResume = onResume,
                            onMore = onMore,
                            onDownload = onDownload,
                            addToPlaylist = addToPlaylist,
                            toggleBookmark = {
                                if (teaser is Teaser.Filled) {
                                    // Only Teaser.Filled items can be toggled; others ignore the
                                    // tap. The Boolean returned by toggleBookmark becomes the
                                    // row's visibility, so false animates the row away.
                                    coroutineScope.launch {
                                        isVisible = toggleBookmark(teaser)
                                    }
                                }
                            },
                        )
                    }
                }
                // The trailing 16 dp lets the last teaser scroll clear of the 16 dp gradient
                // overlay at the bottom.
                item(
                    key = "bottom_spacer",
                    contentType = "bottom_spacer",
                ) {
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
        // Drawn after the Column in the same Box, so it overlays the list's bottom edge, fading
        // from transparent to bottomDropShadowColor.
        Box(
            Modifier
                .height(16.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, bottomDropShadowColor),
                    ),
                ),
        )
    }
}

/**
 * Player time state for the previews, taken from PlayerTimeState.empty().
 */
private val mockPlayerTimeState = PlayerTimeState.empty()

/** Preview state: two categories and two bookmarked teasers, list shown. */
private val mockBookmarkState = BookmarkState(
    categories = mutableStateOf(
        listOf(
            BookmarkCategory(name = "alle", displayName = "Alle", count = 2),
            BookmarkCategory(name = "artikel", displayName = "Artikel", count = 2),
        )
    ),
    teasersToShow = mutableStateOf(
        listOf(
            PreviewHelper.createTeaser(title = "Pricken, Krähen, Kleiber", superTitle = "Feathered friends", text = null),
            PreviewHelper.createTeaser(title = "Maglev in Shanghai", superTitle = "Magnetschwebevorteil", text = null, showZPlusBadge = true),
        )
    ),
    noBookmarksAvailable = mutableStateOf(false),
    selectedCategoryName = mutableStateOf("alle"),
    queuedAudioTeaserIds = mutableStateOf(emptyList()),
)

/**
 * Previews the full screen with the mock state. All callbacks do nothing, and toggleBookmark
 * returns false, so toggling a row in an interactive preview would hide it.
 */
@Preview
@Composable
private fun BookmarkScreenPreview() {
    MaterialTheme {
        BookmarkScreen(
            state = mockBookmarkState,
            isPlaying = false,
            playerTimeState = mockPlayerTimeState,
            isAudioPlayerPlayingThisId = { false },
            onTeaserClick = {},
            onPlay = {},
            onPause = {},
            onResume = {},
            onMore = {},
            onDownload = {},
            addToPlaylist = {},
            toggleBookmark = { false },
            onCategoryClick = {},
            onScrollDown = {},
            onScrollUp = {},
        )
    }
}

/**
 * Previews the empty view with its title.
 */
@Preview
@Composable
private fun BookmarkScreenEmptyPreview() {
    MaterialTheme {
        BookmarkScreenEmpty(includeTitle = true)
    }
}

/**
 * Previews the loading view with its title; the spinner appears only once the 300 ms delay has
 * run.
 */
@Preview
@Composable
private fun BookmarkScreenLoadingPreview() {
    MaterialTheme {
        BookmarkScreenLoading(includeTitle = true)
    }
}
