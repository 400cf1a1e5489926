/*
 * One category from fetchCategories; name and count stay null when the JSON lacks them.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.network.model

import com.google.gson.annotations.SerializedName

data class BookmarkCategoryData(
		@SerializedName("name")
		val name: String? = null,
		@SerializedName("count")
		val count: Int? = null,
)
