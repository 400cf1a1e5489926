/*
 * Renders the bookmark screen from fixed sample data. Five remembered states hold the categories,
 * the selected category name, four teasers, a no-bookmarks flag and an empty audio queue. These
 * states are wrapped in a BookmarkState and handed to BookmarkScreen, together with a player that
 * is not playing and callbacks that do nothing. Because every state sits inside remember, the
 * values are built once and survive recomposition.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

/**
 * Every callback passed below either does nothing or answers false, so no state here changes
 * through them. isPlaying and isAudioPlayerPlayingThisId report nothing as playing.
 */
@Composable
fun BookmarkScreenLambda5() {
    // The counts 9, 99 and 934 are literals and are not derived from the four teasers. A shown
    // count therefore need not match the list length.
    val categories = remember {
        // The MutableState itself, not its value, goes into BookmarkState. Code holding that state
        // can read it and write it back.
        mutableStateOf(
            listOf(
                BookmarkCategory(name = "alle", displayName = "Alle", count = 9),
                BookmarkCategory(name = "artikel", displayName = "Artikel", count = 99),
                BookmarkCategory(name = "podcasts", displayName = "Podcasts", count = 934)
            )
        )
    }
    // Must equal one of the category names above; "artikel" selects the second category.
    val selectedCategoryName = remember {
        // onCategoryClick is a no-op, so clicking a category does not move this selection away
        // from its initial value.
        mutableStateOf("artikel")
    }
    // The four teasers vary premium, image and missing-date flags and text lengths.
    val teasersToShow = remember {
        // The explicit List<Teaser> type argument fixes the state type instead of inferring it
        // from what PreviewHelper.createTeaser returns. Each text field joins a LoremIpsum
        // sequence into one String with joinToString.
        mutableStateOf<List<Teaser>>(
            listOf(
                PreviewHelper.createTeaser(
                    superTitle =
                        LoremIpsum(words = 2).values.joinToString(),
                    title =
                        LoremIpsum(words = 1).values.joinToString(),
                    text =
                        LoremIpsum(words = 20).values.joinToString(),
                    showZPlusBadge = true,
                    articleInfo = "30. September 2024, 10:50 Uhr",
                    imageUrlSet = true,
                ),
                PreviewHelper.createTeaser(
                    superTitle =
                        LoremIpsum(words = 3).values.joinToString(),
                    title =
                        LoremIpsum(words = 3).values.joinToString(),
                    text =
                        LoremIpsum(words = 25).values.joinToString(),
                    articleInfo = "30. September 2024, 10:50 Uhr",
                ),
                PreviewHelper.createTeaser(
                    superTitle =
                        LoremIpsum(words = 2).values.joinToString(),
                    title =
                        LoremIpsum(words = 1).values.joinToString(),
                    text =
                        LoremIpsum(words = 15).values.joinToString(),
                    showZPlusBadge = true,
                ),
                PreviewHelper.createTeaser(
                    superTitle =
                        LoremIpsum(words = 2).values.joinToString(),
                    title =
                        LoremIpsum(words = 3).values.joinToString(),
                    text =
                        LoremIpsum(words = 28).values.joinToString(),
                    articleInfo = "30. September 2024, 10:50 Uhr",
                ),
            )
        )
    }
    // Starts false, so the list is shown rather than the empty or loading view.
    val noBookmarksAvailable = remember {
        // The Boolean? type argument must be written out, because inferring from false alone would
        // give MutableState<Boolean>.
        mutableStateOf<Boolean?>(false)
    }
    // Starts empty: no audio in the queue.
    val queuedAudioTeaserIds = remember {
        // The element type is given on emptyList so that the state is a MutableState<List<String>>
        // of teaser ids.
        mutableStateOf(emptyList<String>())
    }
    // toggleBookmark always answers false.
    BookmarkScreen(
        state = BookmarkState(
            categories = categories,
            selectedCategoryName = selectedCategoryName,
            teasersToShow = teasersToShow,
            noBookmarksAvailable = noBookmarksAvailable,
            queuedAudioTeaserIds = queuedAudioTeaserIds,
        ),
        isPlaying = false,
        playerTimeState = PlayerTimeState.empty(),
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
        categoriesDropShadowColor = Color.background0
    )
}
