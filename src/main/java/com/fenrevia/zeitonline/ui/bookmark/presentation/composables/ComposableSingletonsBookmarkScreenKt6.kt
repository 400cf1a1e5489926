/*
 * Builds a BookmarkState from remembered mutable states (empty teaser, category and queued-audio
 * lists, category "artikel", noBookmarksAvailable true) and renders BookmarkScreen with it,
 * passing no-op callbacks, two callbacks that return false and background0 as the categories
 * drop-shadow colour.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

/**
 * Because the states are created inside remember, recomposing the lambda reuses the same
 * MutableState objects rather than creating new ones, and holding the lambda in a val shares one
 * instance with every caller.
 */
internal object ComposableSingletonsBookmarkScreenKt6 {
    // Bookmark screen with empty lists and every callback doing nothing.
    val emptyBookmarkScreen: @Composable () -> Unit = {
        val state = BookmarkState(
            teasersToShow = remember { mutableStateOf(emptyList()) },
            selectedCategoryName = remember { mutableStateOf("artikel") },
            categories = remember { mutableStateOf(emptyList()) },
            noBookmarksAvailable = remember { mutableStateOf(true) },
            queuedAudioTeaserIds = remember { mutableStateOf(emptyList()) },
        )
        BookmarkScreen(
            state,
            false,
            PlayerTimeState.empty(),
            { false },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            { false },
            {},
            {},
            {},
            true,
            categoriesDropShadowColor = Color.background0,
        )
    }
}
