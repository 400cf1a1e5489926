package com.fenrevia.zeitonline.push.data.model

/**
 * The details page a navigation link opens, with its own rows.
 */
data class DestinationPage(
    val title: String,
    val items: List<DisplayItem>?,
)
