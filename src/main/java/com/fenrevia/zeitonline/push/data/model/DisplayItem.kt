package com.fenrevia.zeitonline.push.data.model

/**
 * A row of a notification settings section: a "toggle" for [tag] in [tagGroup], or a
 * "navigationLink" that opens [destinationPage] or, without one, [deepLink]. A toggle is on while
 * the tag is set, unless [tagSetWhenOn] is false.
 */
data class DisplayItem(
    val type: String,
    val label: String,
    val description: String,
    val tagGroup: String? = null,
    val tag: String? = null,
    val tagSetWhenOn: Boolean? = null,
    val destinationPage: DestinationPage? = null,
    val deepLink: String? = null,
)
