/*
 * Forwards each received bookmark list as its uuids, keeping the same order and any duplicates; an
 * empty list is emitted as an empty list.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal
import kotlinx.coroutines.flow.FlowCollector

class SpecialFlowMap1Collector(private val collector: FlowCollector<List<String>>) : FlowCollector<List<BookmarkTeaserLocal>> {
    override suspend fun emit(value: List<BookmarkTeaserLocal>) {
        value.map {
            it.uuid
        }.let {
            collector.emit(it)
        }
    }
}
