/*
 * Shows the snackbar after a bookmark toggle and lets its action reverse the toggle. The message
 * and action label follow the current isBookmarked value, and the call suspends until the snackbar
 * ends. Only a performed action triggers another toggleBookmark call, and only that call's success
 * flips isBookmarked back.
 */
package com.fenrevia.zeitonline.compose

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import com.fenrevia.zeitonline.R

/**
 * Helper function to show snackbar for bookmark toggle.
 */
internal suspend fun showBookmarkToggleSnackbar(
    isBookmarked: MutableState<Boolean>,
    context: Context,
    snackbarHostState: SnackbarHostState,
    toggleBookmark: (String) -> Boolean,
    uuid: String
) {
    val message = if (isBookmarked.value) {
        context.getString(R.string.bookmark_added)
    } else {
        context.getString(R.string.bookmark_removed)
    }
    // Added bookmarks get an open-bookmarks label and removed ones an undo label; a tap on either
    // runs the same toggle below.
    val actionLabel = if (isBookmarked.value) {
        context.getString(R.string.snack_bar_action_open_bookmarks)
    } else {
        context.getString(R.string.snack_bar_action_undo)
    }

    val result = snackbarHostState.showSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = SnackbarDuration.Short
    )
    if (result == SnackbarResult.ActionPerformed) {
        val changeResult = toggleBookmark(uuid)
        if (changeResult) {
            isBookmarked.value = !isBookmarked.value
        }
    }
}
