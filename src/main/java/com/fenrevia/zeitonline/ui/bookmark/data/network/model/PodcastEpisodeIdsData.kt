/*
 * Episode entry from fetchFollowedPodcastsEpisodes; the JSON parent_uuid key fills podcastId, and
 * all fields may be null.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.network.model

import com.google.gson.annotations.SerializedName

data class PodcastEpisodeIdsData(
		@SerializedName("uuid")
		val uuid: String? = null,
		@SerializedName("parent_uuid")
		val podcastId: String? = null,
		@SerializedName("created")
		val createdAt: String? = null,
)
