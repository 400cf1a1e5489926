/*
 * Reads the nullable updatedAt timestamp of a stored followed-podcast row.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal

internal object PodcastTeaserUpdatedAt {
    operator fun invoke(it: PodcastFollowTeaserLocal): Long? = it.updatedAt
}
