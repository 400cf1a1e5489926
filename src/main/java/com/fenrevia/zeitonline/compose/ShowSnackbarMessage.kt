/*
 * Shows a short snackbar whose message and optional action label come from string resources; a
 * null actionResId gives no action. The call suspends until the snackbar closes.
 */
package com.fenrevia.zeitonline.compose

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

/**
 * Helper function to show a snackbar message.
 */
internal suspend fun showSnackbarMessage(
    snackbarHostState: SnackbarHostState,
    context: Context,
    messageResId: Int,
    actionResId: Int?
) {
    val message = context.getString(messageResId)
    val actionLabel = actionResId?.let { context.getString(it) }
    snackbarHostState.showSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = SnackbarDuration.Short
    )
}
