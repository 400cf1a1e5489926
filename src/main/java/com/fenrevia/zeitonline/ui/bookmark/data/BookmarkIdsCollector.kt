package com.fenrevia.zeitonline.ui.bookmark.data

import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkIdsCollector(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<List<BookmarkIdMarker>?> {
    override suspend fun emit(value: List<BookmarkIdMarker>?) {
        // Keeps source order; a null list emits an empty list.
        collector.emit(value?.map { it.uuid } ?: emptyList())
    }
}
