/*
 * Turns a nullable marker-list flow into a string-list flow; each collect call re-collects the
 * source through a wrapping collector.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkIdsFlow(
    private val sourceFlow: Flow<List<BookmarkIdMarker>?>,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        sourceFlow.collect(BookmarkIdsCollector(collector))
    }
}
