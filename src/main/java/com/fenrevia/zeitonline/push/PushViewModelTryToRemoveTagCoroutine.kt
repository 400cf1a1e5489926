package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.util.SnackBarType
import com.fenrevia.zeitonline.util.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class PushViewModelTryToRemoveTagCoroutine(
    private val shouldSkipPermissionsRedirect: Boolean,
    private val model: PushViewModel,
    private val tag: String,
    private val tagGroup: String,
    private val pendingTagHolderId: String?
) {
    suspend fun run() {
        // When offline nothing is removed or queued. Only a snackbar offering notification
        // settings is shown.
        if (Util.isConnectedToInternet()) {
            // Switch to the main thread for the tag removal.
            withContext(Dispatchers.Main) {
                // If permissions redirect is not required, proceed directly to removing the tag.
                if (shouldSkipPermissionsRedirect) {
                    model.handleTagRemoval(tag, tagGroup)
                } else {
                    // Only this path receives pendingTagHolderId; the direct removal above does
                    // not get it.
                    model.handleTagRemovalWithPermissionsRedirect(tag, tagGroup, pendingTagHolderId)
                }
            }
        } else {
            HomeEventListener.dispatch(
                HomeEvent.ShowSnackBar(
                    snackBarType = SnackBarType.TagOperationFailed,
                    errorMessage = "Benachrichtigungs-Einstellung konnte nicht gespeichert werden",
                    actionLabel = "Einstellungen öffnen",
                    duration = 0,
                    action = { NavigationEventListener.dispatch(
                        NavigationEvent.OpenNotificationSettings
                    ) }
                )
            )
        }
    }
}
