/*
 * Adapts a flow of BookmarkTeaserLocal lists into a flow of uuid lists; each collect call
 * re-collects the source through SpecialFlowMap1Collector.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFlowMap1(private val source: Flow<List<BookmarkTeaserLocal>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(SpecialFlowMap1Collector(collector))
    }
}
