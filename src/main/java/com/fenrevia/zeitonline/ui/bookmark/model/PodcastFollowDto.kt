/*
 * Holds a podcast uuid and a notification on/off flag.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

data class PodcastFollowDto(val uuid: String, val notification: Boolean)
