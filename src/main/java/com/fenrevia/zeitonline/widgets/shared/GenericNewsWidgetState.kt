/*
 * Serializable widget state with articles, last update time, loading flag and size. Defaults
 * describe a widget that is loading and has no articles.
 */
package com.fenrevia.zeitonline.widgets.shared

import kotlinx.serialization.Serializable

@Serializable
data class GenericNewsWidgetState(
    val articles: List<WidgetArticleData> = emptyList(),
    val lastUpdatedTimestamp: Long = 0L,
    val isLoading: Boolean = true,
    val height: Float = 250f,
    val width: Float = 320f
)
