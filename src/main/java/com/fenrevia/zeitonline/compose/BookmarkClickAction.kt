/*
 * Toggles a teaser's bookmark optimistically. The visible isBookmarked state flips first, then
 * toggleBookmark stores the change for the teaser id. When toggleBookmark reports success, a
 * coroutine shows the follow-up snackbar; otherwise the state is flipped back so the UI matches
 * what was stored.
 */
package com.fenrevia.zeitonline.compose

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action class for bookmark click operations.
 */
internal class BookmarkClickAction(
    private val audioPosterTeaser: TeaserViewState.BaseAudioTeaserViewState,
    private val isBookmarked: MutableState<Boolean>,
    private val toggleBookmark: (String) -> Boolean,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        // A teaser without an id is ignored and its state stays untouched.
        val uuid = audioPosterTeaser.id ?: return
        // Example: false becomes true here, and if toggleBookmark returns false it goes back to
        // false in the else branch.
        isBookmarked.value = !isBookmarked.value
        val newState = toggleBookmark(uuid)
        if (newState) {
            coroutineScope.launch {
                showBookmarkToggleSnackbar(
                    isBookmarked = isBookmarked,
                    context = context,
                    snackbarHostState = snackbarHostState,
                    toggleBookmark = toggleBookmark,
                    uuid = uuid
                )
            }
        } else {
            // Rollback: toggle was not persisted
            isBookmarked.value = !isBookmarked.value
        }
    }
}
