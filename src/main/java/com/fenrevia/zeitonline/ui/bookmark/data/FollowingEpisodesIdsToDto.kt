/*
 * Turns network episode-id data into an episode DTO by calling the shared mapper, and returns null
 * whenever that mapper yields no DTO.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toPodcastEpisodeDto
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.PodcastEpisodeIdsData
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastEpisodeDto

internal object FollowingEpisodesIdsToDto {

    operator fun invoke(it: PodcastEpisodeIdsData): PodcastEpisodeDto? {
        return it.toPodcastEpisodeDto()
    }

}
