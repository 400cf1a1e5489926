package com.fenrevia.zeitonline.push.data.model

import com.fenrevia.zeitonline.lib.AppEvent

/**
 * Events handled by PushViewModel, sent through PushViewModel.PushEventListener.dispatch or
 * PushViewModel.addEvent.
 */
sealed class PushEvent : AppEvent {
    /**
     * Subscribes the channel to [tag] in [tagGroup] (asking for the notification permission first
     * if needed).
     */
    data class AddTag(val tag: String, val tagGroup: String) : PushEvent()

    data class RemoveTag(val tag: String, val tagGroup: String) : PushEvent()

    /**
     * The push SDK is ready. With [shouldResyncUser], the user's identity and entitlement tags
     * are synced as well.
     */
    data class OnAirshipReady(val shouldResyncUser: Boolean = false) : PushEvent()

    /**
     * Login state or user data changed: identify the user and sync the entitlement tags.
     */
    data object HandleUserStatusChange : PushEvent()

    /**
     * The app came back to the foreground: sync notification channels and tags.
     */
    data object SyncPushChannelsOnAppResume : PushEvent()
}
