package com.fenrevia.zeitonline.ui.podcastepisodes.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.mapper.toTeaser

/**
 * Loads podcast episode teasers page by page, keyed by offset.
 * [updateTotalHits] receives the upstream-reported total whenever a page reports one.
 */
class PodcastEpisodePagingSource(
    private val repository: PodcastEpisodesRepository,
    private val podcastUuid: String,
    private val order: String,
    private val updateTotalHits: (Int) -> Unit,
) : PagingSource<Int, Teaser.Filled>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Teaser.Filled> = try {
        // First load carries no key, so paging starts at offset 0.
        val key = params.key ?: 0
        // A prepend key marks the end of the range to load, so the page ends right before it.
        val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
        val response = repository.fetchPage(podcastUuid, limit, offset, order)
        // Reported before mapping, so the total reaches the callback even when no item maps to a
        // teaser.
        response.totalHits?.let(updateTotalHits)
        val items = response.items.mapNotNull { it.toTeaser() }
        val totalHits = response.totalHits
        val nextKey = when {
            // Example: loadSize 20, totalHits 45: offset 40 returns 5 items, and 45 is not below
            // 45, so paging ends.
            totalHits != null -> if (offset + items.size < totalHits) offset + limit else null
            // Without a total, a full page means more may follow, and a short page ends paging.
            items.size >= limit -> offset + limit
            else -> null
        }
        val prevKey = if (offset == 0) null else offset
        LoadResult.Page(data = items, prevKey = prevKey, nextKey = nextKey)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Teaser.Filled>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor)
        return page?.let { it.prevKey ?: 0 }
    }
}
