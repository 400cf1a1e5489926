/*
 * Manages offline audio downloads. A persisted queue of audio teasers is worked off by
 * processQueue whenever the network and the Wi-Fi-only setting allow. Each item goes through
 * downloadAudio, which checks entitlements, hands the stream to a Media3 DownloadManager backed by
 * a non-evicting SimpleCache, polls the download index until it reaches a terminal state, fetches
 * images and writes a database row. The database list in downloadedAudiosFlow decides what counts
 * as downloaded, while a map of states and progress, fed by callers of updateDownloadState and
 * updateDownloadProgress, covers audios still in flight. Deletion runs the reverse path: image
 * files, then the download index entry, then the row.
 */
package com.fenrevia.zeitonline.offline.data.manager

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest

import com.google.gson.Gson
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioEntity
import com.fenrevia.zeitonline.offline.data.exception.WifiOnlyException
import com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadPreferences
import com.fenrevia.zeitonline.offline.data.service.AudioDownloadService
import com.fenrevia.zeitonline.offline.util.NetworkStateManager
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.AllTeaserListsEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.getPlayableAudioUrl
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.audio.AudioPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@Singleton
class AudioDownloadManager @Inject constructor(
    @ApplicationContext private val context: Context,
    val fileManager: OfflineFileManager,
    private val dao: DownloadedAudioDao,
    val downloadPreferences: DownloadPreferences,
    private val networkStateManager: NetworkStateManager,
    private val userService: UserService,
) {
    /**
     * Copy-on-write list, so toList and the any() checks iterate a snapshot while other threads
     * add or remove. Every mutation is followed by a _queueSize update and a save to
     * AudioPreferences, which keeps the observable size and the persisted copy in step with it.
     */
    private val downloadQueue = CopyOnWriteArrayList<TeaserViewState.BaseAudioTeaserViewState>()

    private val _queueSize = MutableStateFlow(0)
    val queueSize: StateFlow<Int> = _queueSize.asStateFlow()

    /**
     * SupervisorJob keeps one failing coroutine in this scope from cancelling the init collector
     * or the stateIn sharing of the flows below.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Emits the row count from the DAO. It starts at 0 and only begins collecting when the first
     * subscriber arrives, because of SharingStarted.Lazily.
     */
    val databaseChangesTrigger: StateFlow<Int> = dao.getDownloadCountFlow()
        .stateIn(scope, SharingStarted.Lazily, 0)

    /**
     * Holds the in-flight states per audio uuid, written by updateDownloadState and cleared by
     * removeDownloadStateAndProgress. getDownloadState consults it only when the uuid is not in
     * the database list.
     */
    private val downloadStatesFlowInternal = MutableStateFlow<Map<String, DownloadState>>(emptyMap())
    val downloadStatesFlow: StateFlow<Map<String, DownloadState>> = downloadStatesFlowInternal.asStateFlow()

    // Room's Flow shared as a StateFlow; COMPLETED states of audios no longer in the database are dropped
    val downloadedAudiosFlow: StateFlow<List<DownloadedAudioEntity>> =
        dao.getAllDownloadedAudiosFlow()
            .onEach { list ->
                val completedUuids = list.map { it.audioUuid }
                // Example: the map holds {a: COMPLETED, b: DOWNLOADING} and the new list lacks a.
                // Then a is dropped and b is kept, because only COMPLETED entries are checked
                // against the list.
                downloadStatesFlowInternal.update { current ->
                    current.filterNot { (uuid, state) ->
                        state == DownloadState.COMPLETED && uuid !in completedUuids
                    }
                }
            }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Progress values per uuid exactly as passed to updateDownloadProgress. Nothing in this class
     * computes them.
     */
    private val downloadProgressFlowInternal = MutableStateFlow<Map<String, Int>>(emptyMap())
    val downloadProgressFlow: StateFlow<Map<String, Int>> = downloadProgressFlowInternal.asStateFlow()


    /**
     * Restores the persisted queue, runs it once if downloading is already allowed, then re-runs
     * it on every change of network state or Wi-Fi-only setting. All processQueue calls happen in
     * this one coroutine, so they run one after another, never in parallel.
     */
    init {
        scope.launch {
            try {
                val restored = AudioPreferences.retrieveDownloadQueue(context)
                downloadQueue.clear()
                // Entries without a uuid are discarded on restore, since every lookup and removal
                // in the queue keys on the uuid.
                downloadQueue.addAll(restored.filter { it.audioState.audioUuid != null })
                _queueSize.value = downloadQueue.size

                // If we're already on a suitable network, start processing immediately
                if (
                    networkStateManager.isDownloadAllowed(downloadPreferences.isWifiOnlyEnabled()) &&
                    downloadQueue.isNotEmpty()
                ) {
                    // Suspends until the whole snapshot has been processed, so the collector below
                    // only starts afterwards.
                    processQueue()
                }

                // Later, listen for network and Wi-Fi-only setting changes
                combine(
                    networkStateManager.networkState,
                    downloadPreferences.wifiOnlyEnabledFlow()
                ) { networkState, wifiOnly -> networkState to wifiOnly }.collect { (_, wifiOnly) ->
                    if (
                        downloadQueue.isNotEmpty() &&
                        networkStateManager.isDownloadAllowed(wifiOnly)
                    ) {
                        // The flows' values are not used beyond the pair; the allowance is
                        // re-evaluated from wifiOnly through networkStateManager.
                        processQueue()
                    }
                }
            } catch (e: Exception) {
                // An exception here also ends the combine collection, so from then on no network
                // change triggers processQueue.
                Timber.e(e, "Failed to load queued items from SharedPreferences")
            }
        }
    }

    /**
     * Accessing it creates the lazy cache on first use. The download manager below shares this
     * same instance.
     */
    fun getCache(): SimpleCache {
        return audioCache
    }

    /**
     * The first call builds the DownloadManager, which in turn forces creation of audioCache.
     */
    fun getAudioDownloadManager(): DownloadManager {
        return downloadManager
    }

    private fun startDownloadService() {
        try {
            val intent = Intent(context, AudioDownloadService::class.java)
            // Failures are only logged. downloadAudio then still adds the request and waits for
            // it.
            context.startForegroundService(intent)
        } catch (e: Exception) {
            Timber.e(e, "Failed to start download service")
        }
    }

    /**
     * Only validates, appends and persists; it starts no download itself. The queue is worked off
     * solely by processQueue, which is private and called only from the init collector. Duplicates
     * are refused both against the database list and against the queue.
     */
    fun addToDownloadQueue(teaserViewState: TeaserViewState.BaseAudioTeaserViewState): Result<Unit> {
        return try {
            val audioUuid = teaserViewState.audioState.audioUuid
                ?: return Result.failure(IllegalArgumentException("AudioUuid is null"))

            // Check if already downloaded or queued
            if (isAudioDownloaded(audioUuid) ) {
                // isAudioDownloaded reads the cached Flow value, so a row inserted moments ago may
                // not be seen yet.
                return Result.failure(IllegalStateException("Already downloaded"))
            }

            if (isInQueue(audioUuid)) {
                return Result.failure(IllegalStateException("Already in queue"))
            }

            downloadQueue.add(teaserViewState)
            _queueSize.value = downloadQueue.size

            AudioPreferences.saveDownloadQueue(context, downloadQueue)

            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Exception in addToDownloadQueue: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Removing a uuid that is not queued is not an error: the list stays the same, and it is saved
     * again and reported as success.
     */
    fun removeFromQueue(audioUuid: String): Result<Unit> {
        return try {
            downloadQueue.removeIf { it.audioState.audioUuid == audioUuid }
            _queueSize.value = downloadQueue.size

            AudioPreferences.saveDownloadQueue(context, downloadQueue)

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun isInQueue(audioUuid: String): Boolean {
        return downloadQueue.any { it.audioState.audioUuid == audioUuid }
    }

    /**
     * Returns true if the teaser requires entitlements and the user has none of them.
     */
    fun shouldShowPaywall(teaserEntitlements: List<String>?): Boolean {
        // Null and empty both mean that no entitlement is needed, so no paywall is shown.
        val eligible = teaserEntitlements ?: emptyList()
        if (eligible.isEmpty()) {
            return false
        }

        val userEntitlements = userService.getUserEntitlements()
        // Any single match is enough. Example: the teaser needs ["a","b"] and the user has ["b"],
        // which gives false; a user with neither gives true.
        return eligible.none { userEntitlements.contains(it) }
    }

    /**
     * Re-checks the allowance itself, because the init caller's check and the actual run can be
     * apart in time.
     */
    private suspend fun processQueue() {
        if (
            !networkStateManager.isDownloadAllowed(downloadPreferences.isWifiOnlyEnabled()) ||
            downloadQueue.isEmpty()
        ) {
            return
        }

        // Snapshot before the loop. Each item stays queued while it is processed and is removed
        // afterwards; only items that fail are added back, so a successful item can never be
        // retried.
        val toProcess = downloadQueue.toList()

        // On failure, add() appends a second copy at the end and the finally remove() deletes the
        // first occurrence, which is the original position. The failed item therefore moves to the
        // back of the queue and is tried on the next run, not in this loop.
        for (item in toProcess) {
            try {
                // An item without a uuid is dropped for good: it is removed below and not
                // re-added.
                val uuid = item.audioState?.audioUuid ?: continue
                // forceDownload is true so downloadAudio skips its own Wi-Fi check. The network
                // gate for queued items is the isDownloadAllowed check above.
                val result = downloadAudio(item, true)
                if (result.isSuccess) {
                    AllTeaserListsEventListener.send(TeaserListEvent.DownloadQueuedAudio(uuid))
                } else {
                    val msg = result.exceptionOrNull()?.message
                    // Entitlement failures are matched on the message text from downloadAudio. The
                    // item is not re-added, so the finally block drops it from the queue.
                    if (msg?.contains("entitlements") == true) {
                        continue
                    }
                    Timber.e(result.exceptionOrNull(), "Failed to download queued item: $uuid")
                    downloadQueue.add(item)
                }
            } catch (e: Exception) {
                // An exception thrown here skips the re-add, so the item is dropped by the finally
                // block.
                Timber.e(e, "Exception processing queued item: ${item.audioState.audioUuid}")
            } finally {
                downloadQueue.remove(item)
            }
        }

        // Size and persisted copy are written once, after the loop, so during processing queueSize
        // still shows the pre-run count.
        _queueSize.value = downloadQueue.size
        AudioPreferences.saveDownloadQueue(context, downloadQueue)
    }

    /**
     * Sums the downloaded byte count from the Media3 index and the sizes of the stored image files
     * for every row in the current database snapshot. A failing audio is skipped with a warning
     * rather than aborting the total.
     */
    suspend fun getTotalDownloadsSize(): String = withContext(Dispatchers.IO) {
        try {
            var totalSize = 0L
            getAllDownloadedAudios().forEach { audio ->
                try {
                    // Get ExoPlayer audio size
                    totalSize += calculateAudioSize(audio)
                    // Get image sizes (all stored as files)
                    totalSize += calculateImageSizes(audio)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to get sizes for ${audio.audioUuid}")
                }
            }
            return@withContext formatFileSize(totalSize)
        } catch (e: Exception) {
            Timber.e(e, "Failed to calculate total size")
            return@withContext "Unknown size"
        }
    }

    /**
     * Uses the download index entry whose id is the audio uuid. A missing entry counts as 0 bytes.
     */
    private fun calculateAudioSize(audio: DownloadedAudioEntity): Long {
        return try {
            val download = downloadManager.downloadIndex.getDownload(audio.audioUuid)
            download?.bytesDownloaded ?: 0L
        } catch (e: Exception) {
            Timber.w(e, "Failed to get audio size from ExoPlayer for: ${audio.audioUuid}")
            0L
        }
    }

    private fun calculateImageSizes(audio: DownloadedAudioEntity): Long {
        var totalSize = 0L

        // Null paths and files that no longer exist add nothing. Errors are logged per image and
        // do not stop the others.
        fun addFileSizeIfExists(path: String?, label: String) {
            if (path != null) {
                try {
                    val file = File(path)
                    if (file.exists()) {
                        totalSize += file.length()
                    }
                } catch (e: Exception) {
                    Timber.w(e, "Failed to get $label image size")
                }
            }
        }

        addFileSizeIfExists(audio.imageFilePath, "wide")
        addFileSizeIfExists(audio.episodeImageFilePath, "episode")
        addFileSizeIfExists(audio.seriesImageFilePath, "series")
        addFileSizeIfExists(audio.volumeImageFilePath, "volume")

        return totalSize
    }



    /**
     * Units are powers of 1024 and rounded to whole numbers. Examples: 1536 gives 1.5 KB, shown as
     * "2 KB"; 5,000,000 gives about 4.77 MB, shown as "5 MB". Exactly 0 is shown as "0 MB" rather
     * than "0 B".
     */
    private fun formatFileSize(bytes: Long): String {
        return when {
            bytes == 0L -> "0 MB"
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> {
                val kb = bytes / 1024.0
                "${kb.roundToInt()} KB"
            }
            bytes < 1024 * 1024 * 1024 -> {
                val mb = bytes / (1024.0 * 1024.0)
                "${mb.roundToInt()} MB"
            }
            else -> {
                val gb = bytes / (1024.0 * 1024.0 * 1024.0)
                "${gb.roundToInt()} GB"
            }
        }
    }

    /**
     * The steps run in order: entitlement check, Wi-Fi check unless forced, an already-downloaded
     * check, the download, then images and the row. The row is inserted only after the index
     * reports COMPLETED. Any exception on the way, including those from waitForDownloadComplete,
     * becomes Result.failure, and no row is written then.
     */
    suspend fun downloadAudio(
        teaserViewState: TeaserViewState.BaseAudioTeaserViewState,
        forceDownload: Boolean,
    ): Result<Unit> {
        return try {
            val audioUuid = teaserViewState.audioState.audioUuid
                ?: return Result.failure(IllegalArgumentException("AudioUuid is null"))

            // Check entitlements
            if (shouldShowPaywall(teaserViewState.audioState.entitlements)) {
                return Result.failure(IllegalStateException("User does not have required entitlements"))
            }

            // Check network restrictions
            if (downloadPreferences.isWifiOnlyEnabled() && !networkStateManager.isOnWiFi()) {
                // With forceDownload set, this gate is skipped even on a non-Wi-Fi network.
                if (!forceDownload) return Result.failure(WifiOnlyException())
            }

            // The URL is resolved before the already-downloaded check, so a failure to resolve it
            // fails the call even for an audio that is already stored.
            val audioUrl = getPlayableAudioUrl(teaserViewState.audioState, userService)

            // Skip if already downloaded
            if (isAudioDownloaded(audioUuid)) {
                // Returns before starting the service or adding a request, so repeated calls for a
                // stored audio do no network work.
                return Result.success(Unit)
            }

            // Start the download service
            startDownloadService()

            // Start audio download
            val downloadRequest = DownloadRequest.Builder(audioUuid, Uri.parse(audioUrl))
                .setData(audioUuid.toByteArray())
                .build()

            // Add to download manager
            downloadManager.addDownload(downloadRequest)

            // Wait for download to complete
            waitForDownloadComplete(audioUuid)

            // Get audio file size (after download completes)
            var audioSize = 0L
            // Waits at least one second even when the size is known, because the delay comes
            // before the first read. At most 5 reads are made, about 5 seconds, and then audioSize
            // stays 0.
            var attempts = 0
            // audioSize is read here but not passed into the entity below.
            while (audioSize == 0L && attempts < 5) {
                delay(1000L)
                val download = downloadManager.downloadIndex.getDownload(audioUuid)
                audioSize = download?.bytesDownloaded ?: 0L
                attempts++
            }

            // Still 0 after retries: only logged
            if (audioSize == 0L) {
                Timber.e("Audio size is 0 for $audioUuid")

            }

            // Use episodeImage if available, otherwise fallback to regular image
            val primaryImage = if (teaserViewState.episodeImage?.url != null) teaserViewState.episodeImage else teaserViewState.image

            // The wide image comes from primaryImage and the square one from the series image,
            // with primaryImage as the fallback. Either path may be null when its download fails.
            val (wideImage, squareImage) = downloadImages(
                primaryImage = primaryImage,
                fallbackImage = teaserViewState.seriesImage,
                audioUuid = audioUuid
            )

            // Each JSON field below is serialized in its own try, so one value Gson cannot handle
            // becomes null instead of failing the whole download.
            val gson = Gson()

            // The arguments are positional. The wide path sits after the main image url and the
            // square path after the series image url. The nulls after the episode and volume image
            // urls leave those path slots empty, so deleteAudio and calculateImageSizes skip them.
            val entity = DownloadedAudioEntity(
                audioUuid,
                teaserViewState.title,
                teaserViewState.superTitleString,
                teaserViewState.description,
                teaserViewState.author,
                teaserViewState.id,
                teaserViewState.audioState.audioDuration,
                teaserViewState.audioState.audioLink,
                teaserViewState.audioState.audioBarFillColor,
                null,
                teaserViewState.audioState.audioType,
                teaserViewState.audioState.adFreeAudioLink,
                teaserViewState.audioState.access,
                teaserViewState.image?.url,
                wideImage,
                teaserViewState.image?.fillColor,
                teaserViewState.episodeImage?.url,
                null,
                teaserViewState.episodeImage?.fillColor,
                teaserViewState.seriesImage?.url,
                squareImage,
                teaserViewState.seriesImage?.fillColor,
                teaserViewState.volumeImage?.url,
                null,
                teaserViewState.volumeImage?.fillColor,
                teaserViewState.poster,
                teaserViewState.link,
                teaserViewState.url,
                teaserViewState.seriesUrl,
                teaserViewState.dateFirstPublished,
                teaserViewState.type,
                teaserViewState.teaserLayout,
                try {
                    gson.toJson(teaserViewState.badges)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to serialize badges")
                    null
                },
                try {
                    gson.toJson(teaserViewState.subscriptionChannels)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to serialize subscriptionChannels")
                    null
                },
                try {
                    gson.toJson(teaserViewState.audioState.entitlements)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to serialize entitlements")
                    null
                },
                try {
                    gson.toJson(teaserViewState.playList)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to serialize playlistData")
                    null
                },
                teaserViewState.bookmarked,
                teaserViewState.bookmarkable,
                try {
                    gson.toJson(teaserViewState.trackingData)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to serialize trackingData")
                    null
                },
                try {
                    gson.toJson(teaserViewState.snowplowTeaserData)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to serialize snowplowTeaserData")
                    null
                },
                try {
                    gson.toJson(teaserViewState.snowplowPageData)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to serialize snowplowPageData")
                    null
                }
            )

            // Writing the row is what makes isAudioDownloaded and getDownloadState report the
            // audio as complete, once the database Flow re-emits.
            dao.insertDownloadedAudio(entity)

            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Download failed for audio")
            Result.failure(e)
        }
    }

    /**
     * A square path is taken from primaryImage whenever the series image is absent or its download
     * yields null, because downloadImageIfExists returns null on an error or an empty file.
     */
    private suspend fun downloadImages(
        primaryImage: ImageViewState?,
        fallbackImage: ImageViewState?,
        audioUuid: String
    ): Pair<String?, String?> {
        // Download primary image as wide (original full image)
        val wideImagePath = primaryImage?.let { downloadImageIfExists(it, audioUuid, "_wide", "Wide", ImageVariant.Wide) }

        // Try to download as square - first try fallback image (seriesImage), then primary (episodeImage)
        val squareImagePath =
            fallbackImage?.let { downloadImageIfExists(it, audioUuid, "_square", "Square", ImageVariant.SquarePadded) }
                ?: primaryImage?.let { downloadImageIfExists(it, audioUuid, "_square", "Square", ImageVariant.SquarePadded) }

        return Pair(wideImagePath, squareImagePath)
    }

    /**
     * Returns the path only when the file exists and is non-empty, so a zero-byte result counts as
     * a failed image. Exceptions are logged and mapped to null.
     */
    private suspend fun downloadImageIfExists(
        image: ImageViewState,
        audioUuid: String,
        suffix: String,
        typeName: String,
        imageVariant: ImageVariant,
    ): String? {
        return try {
            val path = fileManager.downloadImageFile(audioUuid, suffix, image, imageVariant, typeName)
            if (File(path).exists() && File(path).length() > 0) path else null

        } catch (e: Exception) {
            Timber.e(e, "$typeName image download error for UUID: $audioUuid")
            null
        }
    }

    /**
     * Polls the download index once a second with no upper bound. Only a terminal state or an
     * entry still missing after 5 polls ends the loop (addDownload writes it on the manager's own
     * thread); anything but COMPLETED throws. cancelDownload ends it through REMOVING or removal
     * of the entry.
     */
    @Throws(IOException::class)
    private suspend fun waitForDownloadComplete(audioUuid: String) {
        // The counter is never reset. It counts every poll that found no entry, including polls
        // after the entry had already appeared. With a limit of 5, there are four one-second
        // waits, and the fifth miss throws.
        var missing = 0
        while (true) {
            val download = downloadManager.downloadIndex.getDownload(audioUuid)
            if (download == null && ++missing < 5) {
                delay(1000L)
                continue
            }
            if (download == null) {
                Timber.e("Download not found for audioUuid=$audioUuid")
                throw IOException("Download not found for audioUuid=$audioUuid")
            }

            when (download.state) {
                // A stopped download throws at once instead of waiting for a resume.
                Download.STATE_STOPPED -> {
                    throw IOException("Download stopped for audioUuid=$audioUuid")
                }

                Download.STATE_COMPLETED -> {
                    break
                }

                Download.STATE_FAILED -> {
                    Timber.e("Download failed: ${download.failureReason}")
                    throw IOException("Download failed: ${download.failureReason}")
                }

                Download.STATE_REMOVING -> {
                    Timber.w("Download was removed before completion")
                    throw IOException("Download was removed before completion")
                }

                // A restart is logged and polling goes on as if the download were in progress.
                Download.STATE_RESTARTING -> {
                    Timber.d("Download restarting…")
                }

                else -> {
                    // still in progress: DOWNLOADING, QUEUED
                }
            }

            // One-second poll interval, so completion is noticed up to about a second late.
            delay(1000L)
        }
    }


    /**
     * Clears the in-memory state and progress first, even when no row exists. In that case nothing
     * else is touched, so a download index entry without a row stays in place.
     */
    suspend fun deleteAudio(audioUuid: String): Result<Unit> {
        return try {
            removeDownloadStateAndProgress(audioUuid)
            // Get audio entity
            val audio = dao.getDownloadedAudio(audioUuid)

            if (audio != null) {
                // Delete all image files
                val imagePaths = listOf(
                    audio.imageFilePath,
                    audio.episodeImageFilePath,
                    audio.seriesImageFilePath,
                    audio.volumeImageFilePath
                )

                // Failures to delete single files are only logged, so the row is still removed
                // afterwards.
                imagePaths.forEach { path ->
                    if (path != null) {
                        try {
                            fileManager.deleteFile(path)
                        } catch (e: Exception) {
                            Timber.w(e, "Failed to delete image: $path")
                        }
                    }
                }

                // Remove from download manager and cache
                try {
                    // Removes the index entry and its cached data. Failures are logged and the
                    // database row is still deleted.
                    downloadManager.removeDownload(audioUuid)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to remove from download manager")
                }

                // Delete database entry
                dao.deleteDownloadedAudio(audio)
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete audio")
            Result.failure(e)
        }
    }

    /**
     * Removing the request makes a pending waitForDownloadComplete see REMOVING or a missing
     * entry. The in-flight downloadAudio then returns a failure and writes no row.
     */
    fun cancelDownload(audioUuid: String): Result<Unit> {
        return try {
            downloadManager.removeDownload(audioUuid)
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to cancel download")
            Result.failure(e)
        }
    }

    /**
     * Only the database list counts here. Queued or in-flight audios return false.
     */
    fun isAudioDownloaded(audioUuid: String): Boolean {
        // Reads the cached list instead of querying the database
        return downloadedAudiosFlow.value.any { it.audioUuid == audioUuid }
    }

    fun getDownloadedAudio(audioUuid: String): DownloadedAudioEntity? {
        return downloadedAudiosFlow.value.firstOrNull { it.audioUuid == audioUuid }
    }

    // Current snapshot of downloadedAudiosFlow
    fun getAllDownloadedAudios(): List<DownloadedAudioEntity> {
        return downloadedAudiosFlow.value
    }

    fun updateDownloadProgress(audioUuid: String, progress: Int) {
        downloadProgressFlowInternal.update { it + (audioUuid to progress) }
    }

    fun updateDownloadState(audioUuid: String, state: DownloadState) {
        downloadStatesFlowInternal.update { current -> current + (audioUuid to state) }
    }

    private fun removeDownloadStateAndProgress(audioUuid: String) {
        downloadStatesFlowInternal.update { current -> current - audioUuid }
        downloadProgressFlowInternal.update { current -> current - audioUuid }
    }

    /**
     * Returns NONE for a null uuid. The database list wins over the map, so a stored audio reads
     * COMPLETED whatever state was last set. Otherwise the last reported state is returned, or
     * NONE if none was reported.
     */
    fun getDownloadState(audioUuid: String?): DownloadState {
        if (audioUuid == null) {
            return DownloadState.NONE
        }
        val isInDatabase = downloadedAudiosFlow.value
            .map { it.audioUuid }
            .contains(audioUuid)
        if (isInDatabase) {
            return DownloadState.COMPLETED
        }
        return downloadStatesFlowInternal.value[audioUuid] ?: DownloadState.NONE
    }



    /**
     * NoOpCacheEvictor never evicts, so downloaded bytes leave the cache only through
     * removeDownload. The cache lives in the app's external files directory under
     * exoplayer_downloads.
     */
    private val audioCache: SimpleCache by lazy {
        val databaseProvider = StandaloneDatabaseProvider(context)
        val cacheDir = File(context.getExternalFilesDir(null), "exoplayer_downloads")
        SimpleCache(cacheDir, NoOpCacheEvictor(), databaseProvider)
    }

    private val downloadManager: DownloadManager by lazy {
        // This database provider is separate from the one used by audioCache.
        val databaseProvider = StandaloneDatabaseProvider(context)

        // Create a base factory that creates DefaultHttpDataSource
        val baseFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("ZONApp/Android/2.7.0")
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(10000)
            .setReadTimeoutMs(10000)

        // Create a factory that applies cookies for each request
        val cookieAwareFactory = DataSource.Factory {
            // A new data source is created for each request, and the current login cookie is read
            // each time. A login or logout therefore applies to the next request without
            // rebuilding the manager.
            val dataSource = baseFactory.createDataSource()
            userService.getClientLoginCookie()?.let { cookie ->
                dataSource.setRequestProperty("Cookie", cookie)
            }
            dataSource
        }

        // The two-thread pool is the executor handed to the DownloadManager for its download work.
        DownloadManager(
            context,
            databaseProvider,
            audioCache,
            cookieAwareFactory,
            Executors.newFixedThreadPool(2)
        ).apply {
            // This listener only logs final exceptions. Progress and state flows are not updated
            // from here.
            addListener(object : DownloadManager.Listener {
                override fun onDownloadChanged(
                    downloadManager: DownloadManager,
                    download: Download,
                    finalException: Exception?,
                ) {
                    val progress = download.bytesDownloaded
                    val contentLength = download.contentLength

                    if (finalException != null) {
                        Timber.e(finalException, "Download failed for ${download.request.id}")
                    }
                }

                override fun onDownloadRemoved(
                    downloadManager: DownloadManager,
                    download: Download,
                ) {
                }
            })
        }
    }
}
