/*
 * Adds a bookmark in the background through WorkManager. start packs the id and trigger source
 * into input data and enqueues unique work named after the id. doWork later reads those values
 * back and calls RealBookmarkRepository.addBookmark. It asks WorkManager to retry when that call
 * returns false or throws anything.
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
class AddBookmarkWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val bookmarkRepository: RealBookmarkRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A missing id throws IllegalArgumentException here, outside the try below, so it is not
        // turned into a retry.
        val id = requireNotNull(inputData.getString(KEY_ID))
        val triggerSource = inputData.getString(KEY_TRIGGER_SOURCE) ?: ""

        return try {
            if (bookmarkRepository.addBookmark(id, triggerSource)) Result.success() else Result.retry()
        } catch (ex: Throwable) {
            Result.retry()
        }
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TRIGGER_SOURCE = "triggerSource"

        fun start(
            appContext: Context,
            id: String,
            triggerSource: String
        ) {
            val data = workDataOf(
                KEY_ID to id,
                KEY_TRIGGER_SOURCE to triggerSource
            )

            val request = OneTimeWorkRequestBuilder<AddBookmarkWorker>()
                .setInputData(data)
                .build()

            // Using KEEP with the id as the unique name means a second start for an id whose work
            // is still pending or running is dropped, not queued twice.
            WorkManager.getInstance(appContext)
                .enqueueUniqueWork(
                    id,
                    ExistingWorkPolicy.KEEP,
                    request
                )
        }
    }
}
