/*
 * Adapts a flow of nullable BookmarkCategoryWithTeasers into a flow of Teaser lists; each collect
 * call re-collects the source through TeasersForCategoryFlowMap2Collector.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryWithTeasers
import com.fenrevia.zeitonline.shared.model.Teaser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeasersForCategoryFlowMap2(private val source: Flow<BookmarkCategoryWithTeasers?>) : Flow<List<Teaser>> {
    override suspend fun collect(collector: FlowCollector<List<Teaser>>) {
        source.collect(TeasersForCategoryFlowMap2Collector(collector))
    }
}
