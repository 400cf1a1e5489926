/*
 * Names a podcast episode by podcast uuid and episode uuid, plus its creation time.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

data class PodcastEpisodeDto(val podcastUuid: String, val uuid: String, val createdAt: String)
