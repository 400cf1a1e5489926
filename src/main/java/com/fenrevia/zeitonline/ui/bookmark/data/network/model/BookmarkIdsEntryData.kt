/*
 * Entry returned by the bookmark and follow calls; it maps JSON keys such as ssoid and created,
 * and any field may be null.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.network.model

import com.google.gson.annotations.SerializedName

data class BookmarkIdsEntryData(
		@SerializedName("ssoid")
		val ssoId: Int? = null,
		@SerializedName("uuid")
		val uuid: String? = null,
		@SerializedName("created")
		val createdAt: String? = null,
		@SerializedName("following_type")
		val followingType: String? = null,
)
