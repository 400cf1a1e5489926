package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

/**
 * Differs from ComposableSingletonsBookmarkScreenKt6 only in noBookmarksAvailable being null, so
 * BookmarkState takes a nullable Boolean there. Both lambdas pass { false } for the two
 * Boolean-returning callbacks, so those checks always answer false in these screens.
 */
internal object ComposableSingletonsBookmarkScreenKt7 {
    // Same as the previous screen, but with the bookmark state still unknown (loading).
    val loadingBookmarkScreen: @Composable () -> Unit = {
        val state = BookmarkState(
            teasersToShow = remember { mutableStateOf(emptyList()) },
            selectedCategoryName = remember { mutableStateOf("artikel") },
            categories = remember { mutableStateOf(emptyList()) },
            noBookmarksAvailable = remember { mutableStateOf(null) },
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
