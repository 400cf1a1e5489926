package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import javax.inject.Inject

/**
 * How many authors a podcast moderation area shows before its "show all" footer. This cap is
 * file-private, so no other file can read it.
 */
private const val MAX_AUTHORS_IN_MODERATION = 5

// Same values as GetCenterPageTeaser.TEASER_LAYOUT_TYPE_HEADED_PODCAST_MODERATION and
// TEASER_LAYOUT_TYPE_PODCAST_SERIENSEITE; compared with exact string equality.
private const val LAYOUT_HEADED_PODCAST_MODERATION = "headed-podcast-moderation"
private const val TYPE_PODCAST_SERIENSEITE = "teaser-podcast_serienseite"

/**
 * Wraps the already mapped children of a headed area (headed, headed-light, standard-headed,
 * dossier, headed-grid, headed-podcast-moderation) in a HeadedAreaViewState (HeadedAreaView).
 */
class HeadedTeaserAreaMapper @Inject constructor() {

    /**
     * The children are kept in the given order; Undefined children are removed later by
     * GetCenterPageTeaser. The footer offers "show all" only when the area has a link, and
     * "show all episodes" when the area lists the episodes of a podcast page. Only podcast
     * moderation areas (the author rows) are capped, at MAX_AUTHORS_IN_MODERATION.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserList: List<TeaserViewState>
    ): TeaserViewState {
        val footerType = when {
            centerPageNetworkItem.link == null -> TeaserViewState.HeadedAreaFooterType.NONE
            isPodcastEpisodeList(teaserList) -> TeaserViewState.HeadedAreaFooterType.SHOW_ALL_EPISODES
            else -> TeaserViewState.HeadedAreaFooterType.SHOW_ALL
        }
        val maxItems = if (isAuthorModeration(centerPageNetworkItem, teaserList)) {
            MAX_AUTHORS_IN_MODERATION
        } else {
            null
        }

        return TeaserViewState.HeadedAreaViewState(
            title = centerPageNetworkItem.title,
            link = centerPageNetworkItem.link,
            teaserList = teaserList,
            id = centerPageNetworkItem.uuid,
            bookmarkable = centerPageNetworkItem.bookmarkable,
            trackingData = centerPageNetworkItem.trackingData,
            layout = centerPageNetworkItem.layout,
            footerType = footerType,
            maxItems = maxItems
        )
    }

    // Same test HeadedAreaView uses for its podcast page styling: the first child is an episode
    // list item of a podcast series page.
    private fun isPodcastEpisodeList(teaserList: List<TeaserViewState>): Boolean {
        val firstTeaser = teaserList.firstOrNull()
        return firstTeaser is TeaserViewState.AudioListItemViewState &&
                firstTeaser.type == TYPE_PODCAST_SERIENSEITE
    }

    private fun isAuthorModeration(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserList: List<TeaserViewState>
    ): Boolean =
        centerPageNetworkItem.layout == LAYOUT_HEADED_PODCAST_MODERATION ||
                teaserList.firstOrNull() is TeaserViewState.CpPodcastAuthorViewState
}
