package com.fenrevia.zeitonline.tracking.services

import com.urbanairship.analytics.CustomEvent
import timber.log.Timber

/**
 * Reports follow actions to the push SDK as custom events, so push campaigns can target followers.
 */
object TrackingServiceAirship {

    private const val PODCAST_FOLLOW_EVENT = "podcast_follow"
    private const val VOLUME_AUDIO_FOLLOW_EVENT = "volume_audio_follow"

    fun trackPodcastFollow(uuid: String) {
        track(PODCAST_FOLLOW_EVENT, uuid)
    }

    fun trackVolumeAudioFollow() {
        track(VOLUME_AUDIO_FOLLOW_EVENT, null)
    }

    /**
     * Failures, such as the SDK not having taken off, are logged and dropped.
     */
    private fun track(eventName: String, uuid: String?) {
        try {
            val builder = CustomEvent.newBuilder(eventName)
            uuid?.let { builder.addProperty("uuid", it) }
            builder.build().track()
        } catch (e: Exception) {
            Timber.e(e, "Error tracking push SDK event $eventName")
        }
    }
}
