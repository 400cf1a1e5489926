/*
 * Gson fills this from JSON, reading "parent_uuid" as the series id; any missing key leaves its
 * field null.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.network.model

import com.google.gson.annotations.SerializedName

data class SeriesArticleIdsData(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("parent_uuid") val seriesId: String? = null,
    @SerializedName("created") val createdAt: String? = null,
)
