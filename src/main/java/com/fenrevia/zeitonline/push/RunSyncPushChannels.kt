/*
 * Polls every two seconds until Airship and config are ready, then syncs, preloading tags first
 * when none are held; exceptions are only printed.
 */
package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.ZeitApplication
import com.urbanairship.UAirship
import kotlinx.coroutines.delay

internal suspend fun PushViewModel.runSyncPushChannels() {
    try {
        // wait until Airship is ready and the config has been loaded
        while (!airshipReady or (ZeitApplication.instance.config == null)) {
            delay(2_000)
        }
        if (PushViewModel.arePushNotificationsEnabled()) UAirship.shared().pushManager.userNotificationsEnabled = true
        // With empty tags, preloading runs first and its callback then calls sync.
        if (tags.value.isEmpty()) {
            preloadAndCacheTags(SyncPushChannelsCallback(this))
        } else {
            sync()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
