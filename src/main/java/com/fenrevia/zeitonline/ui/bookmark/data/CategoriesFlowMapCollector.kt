/*
 * Converts each emitted list of stored category rows to UI categories and passes it to the wrapped
 * collector.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryLocal
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesFlowMapCollector<T>(
    private val collector: FlowCollector<List<BookmarkCategory>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Rows whose mapper returns null are dropped, so three rows with one unmappable row emit a
        // list of two.
        collector.emit((value as List<BookmarkCategoryLocal>).mapNotNull { it.toBookmarkCategory() })
    }
}
