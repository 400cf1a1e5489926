/*
 * Turns each category emission into its Teasers sorted descending by createdAt.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryWithTeasers
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkTeaser
import kotlinx.coroutines.flow.FlowCollector

class TeasersForCategoryFlowMap2Collector(private val collector: FlowCollector<List<Teaser>>) : FlowCollector<BookmarkCategoryWithTeasers?> {
    /**
     * A null category or null teaser list emits an empty list, and teasers whose toBookmarkTeaser
     * returns null are dropped, so downstream always gets a non-null list.
     */
    override suspend fun emit(value: BookmarkCategoryWithTeasers?) {
        (value?.teasers?.mapNotNull {
            it.toBookmarkTeaser()
        }?.sortedByDescending {
            it.createdAt
        } ?: emptyList()).let {
            collector.emit(it)
        }
    }
}
