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
 * Shows BookmarkScreen with fixed sample data; every callback ignores its input, so taps never
 * change what is displayed.
 */
@Composable
fun BookmarkScreenLambda5() {
    // remember keeps each holder across recompositions; without it every pass would rebuild the
    // holder and drop any written value.
    val state = remember {
        // Totals of 9, 99 and 934 give one-, two- and three-digit counts side by side.
        mutableStateOf(
            listOf(
                BookmarkCategory(id = "alle", title = "Alle", total = 9),
                BookmarkCategory(id = "artikel", title = "Artikel", total = 99),
                BookmarkCategory(id = "podcasts", title = "Podcasts", total = 934)
            )
        )
    }
    // Must equal one of the category ids above; "artikel" selects the second category.
    val state1 = remember {
        mutableStateOf("artikel")
    }
    // The four teasers vary premium, portrait, bookmarked and missing-date flags and text lengths.
    val state2 = remember {
        mutableStateOf(
            listOf(
                PreviewHelper.createTeaser(
                    supertitle =
                        LoremIpsum(words = 2).values.joinToString(),
                    title =
                        LoremIpsum(words = 1).values.joinToString(),
                    text =
                        LoremIpsum(words = 20).values.joinToString(),
                    isPremium = true,
                    firstPublicationDateText = "30. September 2024, 10:50 Uhr",
                    isPortraitTeaser = true,
                    transformUrl = "2346",
                ),
                PreviewHelper.createTeaser(
                    supertitle =
                        LoremIpsum(words = 3).values.joinToString(),
                    title =
                        LoremIpsum(words = 3).values.joinToString(),
                    text =
                        LoremIpsum(words = 25).values.joinToString(),
                    firstPublicationDateText = "30. September 2024, 10:50 Uhr",
                    isBookmarked = true,
                ),
                PreviewHelper.createTeaser(
                    supertitle =
                        LoremIpsum(words = 2).values.joinToString(),
                    title =
                        LoremIpsum(words = 1).values.joinToString(),
                    text =
                        LoremIpsum(words = 15).values.joinToString(),
                    isPremium = true,
                ),
                PreviewHelper.createTeaser(
                    supertitle =
                        LoremIpsum(words = 2).values.joinToString(),
                    title =
                        LoremIpsum(words = 3).values.joinToString(),
                    text =
                        LoremIpsum(words = 28).values.joinToString(),
                    firstPublicationDateText = "30. September 2024, 10:50 Uhr",
                ),
            )
        )
    }
    // Starts false, so BookmarkScreen receives the article audio button as unavailable.
    val state3 = remember {
        mutableStateOf(false)
    }
    // Starts empty: no bookmarked audio items.
    val state4 = remember {
        mutableStateOf(emptyList<Teaser>())
    }
    // onIsPremiumUser and onLimitExceeded always answer false; notification permissions are not
    // requested.
    BookmarkScreen(
        state = BookmarkState(
            categories = state,
            selectedCategory = state1,
            bookmarks = state2,
            isArticleAudioIButtonAvailable = state3,
            bookmarkedAudioItems = state4,
        ),
        darkTheme = false,
        audioPlayerTimeState = PlayerTimeState.empty(),
        onIsPremiumUser = { false },
        onAddBookmark = {},
        onRemoveBookmark = {},
        onCategorySelect = {},
        onLimitExceeded = { false },
        onCloseClick = {},
        onTeaserClick = {},
        onDebugClick = {},
        onInfoClick = {},
        onLoadPage = {},
        onInitializeBookmarkAudio = {},
        onStopBackgroundAudio = {},
        doNotRequestNotificationPermissions = true,
        color = Color.background0
    )
}
