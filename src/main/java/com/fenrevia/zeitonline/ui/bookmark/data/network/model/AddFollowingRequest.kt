/*
 * Body for addFollowing, which Gson serializes to uuid and following_type JSON fields.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.network.model

import com.google.gson.annotations.SerializedName

data class AddFollowingRequest(
		@SerializedName("uuid")
		val uuid: String,
		@SerializedName("following_type")
		val followingType: String,
)
