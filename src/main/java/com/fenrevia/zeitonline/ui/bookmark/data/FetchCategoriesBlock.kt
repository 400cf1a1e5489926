package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.ui.bookmark.data.network.model.BookmarkCategoryData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class FetchCategoriesBlock(
    private val result: List<BookmarkCategoryData>,
    private val repository: RealBookmarkRepository,
) {

    // Fetches every named category concurrently in the given scope and waits for all of them
    suspend operator fun invoke(scope: CoroutineScope): List<Result<Unit>> {
        // Categories with a null name are skipped, so the result can be shorter than the input;
        // order follows the input.
        return result.mapNotNull { it.name }.map { db ->
            scope.async { fetchCategoryItem(repository, db) }
        }.awaitAll()
    }

}
