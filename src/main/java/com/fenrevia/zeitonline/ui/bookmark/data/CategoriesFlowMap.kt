/*
 * Exposes a flow of stored category rows as a flow of UI categories, converting each upstream list
 * as it arrives.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryLocal
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesFlowMap(
    private val source: Flow<List<BookmarkCategoryLocal>>
) : Flow<List<BookmarkCategory>> {
    override suspend fun collect(collector: FlowCollector<List<BookmarkCategory>>) {
        // Nothing runs until this flow is collected, and each collection subscribes to the source
        // again.
        source.collect(CategoriesFlowMapCollector(collector))
    }
}
