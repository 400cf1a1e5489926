package com.fenrevia.zeitonline.push.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the push provider's channel lookup (AirshipService.getSubscribedTags).
 */
data class ChannelLookupResponse(
    val ok: Boolean,
    val channel: Channel?,
) {
    data class Channel(
        @SerializedName("channel_id")
        val channelId: String?,
        val tags: List<String>?,
        /**
         * Tags by tag group, e.g. "followings" to the followed uuids.
         */
        @SerializedName("tag_groups")
        val tagGroups: Map<String, List<String>>?,
    )
}
