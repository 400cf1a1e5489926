package com.fenrevia.zeitonline.widgets.shared

import kotlinx.serialization.Serializable

/**
 * Data class representing an article for widget display.
 * Holds necessary information including images for both teaser (series) and main (episode) context.
 *
 * @param id Article ID
 * @param uuid Article UUID
 * @param title Article title
 * @param topic Article topic/teaser text
 * @param isPremium Whether the article requires Z+ subscription
 * @param seriesImageUrl URL for the series teaser image
 * @param episodeImageUrl URL for the episode main image
 * @param articleUrl Optional URL to the full article
 * @param source Optional source of the article
 * @param formattedDate First publication date as shown to readers, empty when unknown
 */
@Serializable
data class WidgetArticleData(
    val id: String?,
    val uuid: String?,
    val title: String,
    val topic: String,
    val isPremium: Boolean,
    val seriesImageUrl: String?,
    val episodeImageUrl: String?,
    val articleUrl: String? = null,
    val source: String?,
    val formattedDate: String = ""
)
