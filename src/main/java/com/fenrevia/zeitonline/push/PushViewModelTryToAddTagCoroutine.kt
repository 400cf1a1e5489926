/*
 * Tries to subscribe to a push tag and applies the tag only when push is enabled and the tag's
 * notification channel exists and is not muted. When the tag is applied, it is added in Airship
 * and recorded in the push repository. When it cannot be applied, it is queued in the model's
 * pending tag operations and the user is asked for the missing permission.
 */
package com.fenrevia.zeitonline.push

import android.app.NotificationManager

import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

internal class PushViewModelTryToAddTagCoroutine(
    private val model: PushViewModel,
    private val tag: String,
    private val tagGroup: String,
    private val pendingTagHolderId: String?,
    private val showPermissionModal: Boolean
) {
    fun run() {
        // Find the notification channel for this tag to check its system permission status
        val androidNotificationChannel = model.findAndroidNotificationChannel(
            tag = tag,
            tagGroup = tagGroup
        )

        val systemNotificationChannel = androidNotificationChannel?.id?.let {
            PushViewModel.getSystemNotificationChannel(it)
        }

        // A null channel counts as not allowed, so the add is queued rather than applied.
        if (PushViewModel.arePushNotificationsEnabled() && systemNotificationChannel != null && systemNotificationChannel.importance != NotificationManager.IMPORTANCE_NONE) {
            model.airshipHelper.addTag(
                tagGroup = tagGroup,
                tag = tag
            )
            // Followings tags are stored separately and trigger a followings sync from cached
            // data; every other group is stored as a regular tag.
            if (tagGroup == "followings") {
                model.pushRepository.addFollowingsNotificationTag(tag)
                model.syncFollowingsNotifications(
                    useCachedFollowings = true,
                    useCachedNotifications = true
                )
            } else {
                model.pushRepository.addRegularNotificationTag(tag)
            }
            // Remove the applied operation from pending operations
            if (pendingTagHolderId != null) {
                // Clears the queued retry that led to this successful add, matched by holder id.
                model.pendingTagOperations = model.pendingTagOperations.filter {
                    (op, holder) -> holder.id != pendingTagHolderId
                }.toMutableList()
            }
        } else {
            // Queue the add unless an entry with this holder id is already pending, so retries do
            // not enqueue duplicates.
            if (pendingTagHolderId == null || model.pendingTagOperations.none {
                    (op, holder) -> holder.id == pendingTagHolderId
                }
            ) {
                model.pendingTagOperations.add(TagOperation.Add to TagHolder(tagGroup = tagGroup, tag = tag))
            }

            if (!PushViewModel.arePushNotificationsEnabled()) {
                model.checkAndRequestPushPermissions()
            } else if (systemNotificationChannel?.importance == NotificationManager.IMPORTANCE_NONE && showPermissionModal) {
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenPermissionsModal(channelId = androidNotificationChannel?.id)
                )
            }
        }
    }
}
