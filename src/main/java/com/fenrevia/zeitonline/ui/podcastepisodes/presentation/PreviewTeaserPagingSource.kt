/*
 * Pages a fixed in-memory list of teasers for previews, using list indices as paging keys.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenrevia.zeitonline.shared.model.Teaser

/**
 * A simple PagingSource implementation for previews.
 */
internal class PreviewTeaserPagingSource(
    private val items: List<Teaser.Filled>
) : PagingSource<Int, Teaser.Filled>() {

    /**
     * A null key starts at index zero; for example, with 25 items, loadSize 10 and key 20, end is
     * 25, the page holds items 20 to 24, prevKey is 10 and nextKey is null.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Teaser.Filled> {
        val position = params.key ?: 0
        val end = minOf(position + params.loadSize, items.size)

        return LoadResult.Page(
            data = items.subList(position, end),
            prevKey = if (position == 0) null else position - params.loadSize,
            nextKey = if (end < items.size) end else null
        )
    }

    /**
     * Returning null makes a refresh load again with a null key, which load treats as index zero.
     */
    override fun getRefreshKey(state: PagingState<Int, Teaser.Filled>): Int? {
        return null
    }
}
