/*
 * Runs channel cleanup and creation, tag sync, pending operations, then followings sync.
 */
package com.fenrevia.zeitonline.push

internal fun PushViewModel.runSyncSteps() {
    deleteUnneededNotificationChannels()
    createNotificationChannels()
    syncTagsWithChannels()
    executePendingTagOperations()
    syncFollowingsNotifications()
}
