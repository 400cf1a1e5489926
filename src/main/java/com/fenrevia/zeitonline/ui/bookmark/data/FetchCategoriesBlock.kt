package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.ui.bookmark.data.network.model.BookmarkCategoryData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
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

// Fetches the bookmark ids of one category; a failure is returned rather than thrown, except a
// cancellation of the caller.
private suspend fun fetchCategoryItem(repository: RealBookmarkRepository, category: String): Result<Unit> {
    return try {
        repository.fetchBookmarkIdsForCategory(category)
        Result.success(Unit)
    } catch (error: TimeoutCancellationException) {
        Result.failure(error)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Result.failure(error)
    }
}
