/*
 * Pairs a Teaser with a podcast uuid.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

import com.fenrevia.zeitonline.shared.model.Teaser

data class PodcastEpisodeTeaser(val teaser: Teaser, val podcastUuid: String)
