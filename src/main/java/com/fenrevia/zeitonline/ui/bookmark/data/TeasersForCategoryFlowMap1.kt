/*
 * Adapts a flow of BookmarkTeaserLocal lists into a flow of Teaser lists; each collect call
 * re-collects the source and converts every emission through TeasersForCategoryFlowMap1Collector.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal
import com.fenrevia.zeitonline.shared.model.Teaser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeasersForCategoryFlowMap1(private val source: Flow<List<BookmarkTeaserLocal>>) : Flow<List<Teaser>> {
    override suspend fun collect(collector: FlowCollector<List<Teaser>>) {
        source.collect(TeasersForCategoryFlowMap1Collector(collector))
    }
}
