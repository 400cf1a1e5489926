/*
 * Routes each PushEvent to its PushViewModel handler; tag events pass their tag group and tag
 * along.
 */
package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.push.data.model.PushEvent

internal fun PushViewModel.executeEventStep(event: PushEvent) {
    when (event) {
        is PushEvent.SyncPushChannelsOnAppResume -> syncPushChannels()
        is PushEvent.OnAirshipReady -> handleAirshipReady(event)
        // Matched by equality against a single value, not by type.
        PushEvent.HandleUserStatusChange -> handleUserStatusChange()
        is PushEvent.AddTag -> tryToAddTag(event.tagGroup, event.tag)
        is PushEvent.RemoveTag -> tryToRemoveTag(event.tagGroup, event.tag)
    }
}
