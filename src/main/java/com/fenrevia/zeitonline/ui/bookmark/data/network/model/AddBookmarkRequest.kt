/*
 * Request body for addBookmark, which Gson serializes as a single uuid field.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.network.model

import com.google.gson.annotations.SerializedName

data class AddBookmarkRequest(
		@SerializedName("uuid")
		val uuid: String,
)
