package com.fenrevia.zeitonline.push.data.model

/**
 * A tag sent by a web page (PageEvent.tag) to be added to or removed from the push channel.
 */
data class AirshipTag(
    val tagName: String,
    val tagGroup: String?,
)
