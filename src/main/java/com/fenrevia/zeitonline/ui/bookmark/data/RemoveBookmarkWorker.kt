/*
 * Deletes a bookmark in the background through WorkManager. start stores the id and trigger source
 * as input data and enqueues unique work named by the id; doWork reads both back and calls the
 * repository, retrying on a false result or any thrown error.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class RemoveBookmarkWorker @AssistedInject constructor(
    @Assisted
    appContext: Context,
    @Assisted
    workerParams: WorkerParameters,
    private val bookmarkRepository: RealBookmarkRepository
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TRIGGER_SOURCE = "trigger_source"

        fun start(appContext: Context, id: String, triggerSource: String) {
            val data = workDataOf(
                KEY_ID to id,
                KEY_TRIGGER_SOURCE to triggerSource
            )
            val workRequest =
                OneTimeWorkRequestBuilder<RemoveBookmarkWorker>().setInputData(data).build()
            // With KEEP, a second start for the same id is ignored while earlier work for that id
            // is still pending.
            WorkManager.getInstance(appContext)
                .enqueueUniqueWork(id, ExistingWorkPolicy.KEEP, workRequest)
        }
    }

    override suspend fun doWork(): Result {
        // Missing input throws here, outside the try, so the work fails instead of retrying.
        val id = requireNotNull(inputData.getString(KEY_ID))
        val triggerSource = requireNotNull(inputData.getString(KEY_TRIGGER_SOURCE))
        return try {
            if (bookmarkRepository.deleteBookmark(id, triggerSource)) Result.success() else Result.retry()
        } catch (error: Throwable) {
            Result.retry()
        }
    }
}
