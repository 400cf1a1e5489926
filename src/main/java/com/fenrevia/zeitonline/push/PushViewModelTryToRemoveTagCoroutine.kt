/*
 * Removes a push tag, but only when the device is online, and runs the removal on the main
 * dispatcher. shouldSkipPermissionsRedirect decides whether the model does a plain removal or the
 * variant that may redirect to permissions. Only that variant gets the pending holder id. When the
 * device is offline, nothing is removed and the failure is shown in a home-screen snackbar.
 */
package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.util.SnackBarType
import com.fenrevia.zeitonline.util.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PushViewModelTryToRemoveTagCoroutine(
    private val shouldSkipPermissionsRedirect: Boolean,
    private val model: PushViewModel,
    private val tag: String,
    private val tagGroup: String,
    private val pendingTagHolderId: String?
) {
    suspend fun run() {
        // The connectivity check runs on the caller's dispatcher, before the switch to the main
        // thread.
        if (Util.isConnectedToInternet()) {
            // Switch to the main thread for the tag removal.
            withContext(Dispatchers.Main) {
                // If permissions redirect is not required, proceed directly to removing the tag.
                if (shouldSkipPermissionsRedirect) {
                    model.handleTagRemoval(tag, tagGroup)
                } else {
                    model.handleTagRemovalWithPermissionsRedirect(tag, tagGroup, pendingTagHolderId)
                }
            }
        } else {
            // The snackbar's action lets the user jump straight to notification settings.
            HomeEventListener.dispatch(
                HomeEvent.ShowSnackBar(
                    type = SnackBarType.TagOperationFailed,
                    text = "Benachrichtigungs-Einstellung konnte nicht gespeichert werden",
                    actionText = "Einstellungen öffnen",
                    drawable = R.drawable.ic_warning,
                    action = { NavigationEventListener.dispatch(
                        NavigationEvent.OpenNotificationSettings
                    ) }
                )
            )
        }
    }
}
