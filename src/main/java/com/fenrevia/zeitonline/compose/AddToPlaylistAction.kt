/*
 * Adds an item id to a playlist only when isInQueue is false, then reports the outcome in a
 * snackbar. The add callback runs synchronously inside invoke, while the snackbar is shown from a
 * coroutine in coroutineScope, so invoke returns before the snackbar appears.
 */
package com.fenrevia.zeitonline.compose

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.fenrevia.zeitonline.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action class for playlist operations.
 */
internal class AddToPlaylistAction(
    private val isInQueue: Boolean,
    private val addToPlaylist: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(uuid: String) {
        val messageResId: Int
        val actionResId: Int?
        if (!isInQueue) {
            // isInQueue is fixed per instance, so every call on an instance built with false adds
            // the id again.
            addToPlaylist.invoke(uuid)
            messageResId = R.string.snack_bar_audio_queue_added
            actionResId = R.string.snack_bar_audio_queue_added_action
        } else {
            messageResId = R.string.snack_bar_audio_already_added
            actionResId = null
        }
        coroutineScope.launch {
            showSnackbarMessage(
                snackbarHostState = snackbarHostState,
                context = context,
                messageResId = messageResId,
                actionResId = actionResId
            )
        }
    }
}
