/*
 * Turns each BookmarkTeaserLocal list into Teasers sorted descending by createdAt and forwards the
 * result downstream.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkTeaser
import kotlinx.coroutines.flow.FlowCollector

class TeasersForCategoryFlowMap1Collector(private val collector: FlowCollector<List<Teaser>>) : FlowCollector<List<BookmarkTeaserLocal>> {
    private fun List<BookmarkTeaserLocal>.map(): List<Teaser> {
        // Entries whose toBookmarkTeaser returns null are dropped, and the sort is stable, so
        // createdAt values 5, 9, 7 come out as 9, 7, 5 and ties keep source order.
        this.mapNotNull {
            it.toBookmarkTeaser()
        }.sortedByDescending {
            it.createdAt
        }.let {
            return it
        }
    }

    override suspend fun emit(value: List<BookmarkTeaserLocal>) {
        value.map().let {
            collector.emit(it)
        }
    }
}
