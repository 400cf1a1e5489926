/*
 * Reads the nullable updatedAt timestamp of a stored podcast episode row.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal

internal object PodcastEpisodeTeaserUpdatedAt {
    operator fun invoke(it: PodcastEpisodeTeaserLocal): Long? = it.updatedAt
}
