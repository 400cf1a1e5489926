package com.fenrevia.zeitonline.push.utils

import android.util.Base64
import com.fenrevia.zeitonline.push.AirshipService
import com.urbanairship.UAirship
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Edits the tags of this device's push channel and reads them back from the push provider's
 * channel API.
 */
class AirshipHelper @Inject constructor(
    private val airshipService: AirshipService,
) {
    companion object {
        private const val FOLLOWINGS_TAG_GROUP = "followings"
        private const val FETCH_TIMEOUT_MS = 10_000L

        /**
         * Basic auth header value built from the app key and secret the SDK took off with.
         */
        @JvmStatic
        fun getAirshipBasicToken(): String {
            val options = UAirship.shared().airshipConfigOptions
            val credentials = "${options.appKey.orEmpty()}:${options.appSecret.orEmpty()}"
            return "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
        }
    }

    fun addTag(tagGroup: String, tag: String) {
        UAirship.shared().channel.editTagGroups()
            .addTag(tagGroup, tag)
            .apply()
    }

    fun removeTag(tagGroup: String, tag: String) {
        UAirship.shared().channel.editTagGroups()
            .removeTag(tagGroup, tag)
            .apply()
    }

    /**
     * The channel's tags by tag group. Null when there is no channel yet, or when the request
     * fails or takes longer than [FETCH_TIMEOUT_MS]. Cancellation of the caller is passed on.
     */
    suspend fun fetchGroupTags(): Map<String, List<String>>? {
        val channelId = UAirship.shared().channel.id ?: return null
        return try {
            withTimeoutOrNull(FETCH_TIMEOUT_MS) {
                airshipService.getSubscribedTags(channelId).channel?.tagGroups
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Fetching the channel's tags failed")
            null
        }
    }

    /**
     * The uuids in the "followings" tag group; empty if they could not be fetched.
     */
    suspend fun fetchFollowingsNotifications(): Set<String> =
        fetchGroupTags()?.get(FOLLOWINGS_TAG_GROUP)?.toSet() ?: emptySet()
}
