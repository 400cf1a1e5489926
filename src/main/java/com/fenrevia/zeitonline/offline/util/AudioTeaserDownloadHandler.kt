/*
 * Turns a tap on an audio teaser's download control into an action on AudioDownloadManager, chosen
 * by the teaser's current DownloadState, and reports each resulting state back through the
 * caller's onStateChanged callback. Guard checks for a missing UUID, being offline or lacking
 * entitlements run synchronously. The manager calls themselves run in coroutines on a scope owned
 * by this singleton. Offline and Wi-Fi-only outcomes lead to a snackbar or a Compose dialog, whose
 * actions loop back into queueing or a forced download. One dialog host view is kept at a time,
 * and cleanup removes it and cancels the scope. Icon helpers map states and progress values to
 * drawables.
 */
package com.fenrevia.zeitonline.offline.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.data.exception.WifiOnlyException
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.data.modals.RemoveDownloadDialog
import com.fenrevia.zeitonline.offline.data.modals.WifiOnlyDownloadDialog
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.util.SnackBarType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A single instance serves every teaser, so the coroutine scope and the dialog field below are
 * shared across all callers.
 */
@Singleton
class AudioTeaserDownloadHandler @Inject constructor(
    private val audioDownloadManager: AudioDownloadManager,
    private val networkStateManager: NetworkStateManager
) {
    /**
     * SupervisorJob keeps one failing download coroutine from cancelling the others, and
     * Dispatchers.Main makes every onStateChanged call from the launched blocks run on the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The one dialog host currently attached to the root view. showDialog replaces it, and
     * hideDialog or dismissCurrentDialog detaches it and sets it to null.
     */
    private var currentDialogComposeView: androidx.compose.ui.platform.ComposeView? = null

    init {
        Timber.d("🎛️ AudioDownloadHandler initialized")
    }

    /**
     * Zentrale Methode für alle Download-Interaktionen
     */
    fun handleDownloadClick(
        view: View?,
        audioTeaserViewState: BaseAudioTeaserViewState,
        currentDownloadState: DownloadState,
        onStateChanged: (DownloadState) -> Unit,
        onProgressUpdate: ((Int) -> Unit)? = null
    ) {
        // Without a UUID nothing is done and onStateChanged is never called, so the caller's state
        // stays as it was.
        val audioUuid = audioTeaserViewState.audioState.audioUuid
        if (audioUuid == null) {
            Timber.w("⚠️  Cannot handle download click - audioUuid is null")
            return
        }

        Timber.d("🎯 Download click - UUID: $audioUuid, state: $currentDownloadState")

        // NONE and FAILED both start a download, so tapping a failed item retries it. QUEUED
        // removes the item from the queue, DOWNLOADING cancels it, and COMPLETED only deletes
        // after the user confirms in a dialog.
        when (currentDownloadState) {
            DownloadState.NONE, DownloadState.FAILED -> {
                Timber.d("⬇️ Starting download - UUID: $audioUuid")
                downloadAudio(view, audioTeaserViewState, onStateChanged, onProgressUpdate)
            }
            DownloadState.QUEUED -> {
                Timber.d("📤 Removing from queue - UUID: $audioUuid")
                removeFromQueue(audioTeaserViewState, onStateChanged)
            }
            DownloadState.DOWNLOADING -> {
                Timber.d("🛑 Cancelling download - UUID: $audioUuid")
                cancelDownload(audioTeaserViewState, onStateChanged)
            }
            DownloadState.COMPLETED -> {
                Timber.d("🗑️ Showing delete dialog for downloaded audio - UUID: $audioUuid")
                // Deletion runs only from the dialog's confirm callback. With a null view no
                // dialog is shown, so nothing is deleted.
                showDeleteAudioDialog(view = view) { deleteAudio(audioTeaserViewState, onStateChanged) }
            }
        }
    }

    /**
     * Bestimmt den beim Erstellen anzuwendenden Downloadstatus
     */
    fun getInitialDownloadState(audioTeaserViewState: BaseAudioTeaserViewState): DownloadState {
        val audioUuid = audioTeaserViewState.audioState.audioUuid
        return if (audioUuid != null) {
            Timber.d("🔍 Checking initial download state - UUID: $audioUuid")
            // Both lookups run, but the downloaded check wins. An item reported as both downloaded
            // and queued yields COMPLETED.
            val isDownloaded = audioDownloadManager.isAudioDownloaded(audioUuid)
            val isInQueue = audioDownloadManager.isInQueue(audioUuid)
            val state = when {
                isDownloaded -> DownloadState.COMPLETED
                isInQueue -> DownloadState.QUEUED
                else -> DownloadState.NONE
            }
            Timber.d("📊 Initial state determined - UUID: $audioUuid, state: $state")
            state
        } else {
            Timber.w("⚠️ Cannot determine initial state - audioUuid is null")
            DownloadState.NONE
        }
    }

    /**
     * forceDownload is true only when the Wi-Fi-only dialog's cellular option calls back in. Every
     * other path uses the default of false.
     */
    private fun downloadAudio(
        view: View?,
        audioTeaserViewState: BaseAudioTeaserViewState,
        onStateChanged: (DownloadState) -> Unit,
        onProgressUpdate: ((Int) -> Unit)?,
        forceDownload: Boolean = false
    ) {
        val audioUuid = audioTeaserViewState.audioState.audioUuid
        if (audioUuid == null) {
            return
        }

        Timber.d("⬇️ Starting download process - UUID: $audioUuid, force: $forceDownload")

        // The offline check comes before the paywall check, so an offline user without
        // entitlements sees the snackbar first. The paywall is checked again in addToDownloadQueue
        // if they act on the snackbar. The state is not changed on this path.
        if (networkStateManager.isOffline()) {
            Timber.d("Offline detected - showing snackbar and queueing download - UUID: $audioUuid")
            showOfflineSnackbar(view, audioTeaserViewState, onStateChanged)
            return
        }

        if (audioDownloadManager.shouldShowPaywall(audioTeaserViewState.audioState.entitlements)) {
            Timber.w("🔒 Download blocked - User lacks required entitlements for UUID: $audioUuid")
            NavigationEventListener.dispatch(NavigationEvent.OpenAudioPaywallDialog)
            return
        }

        // Set synchronously, before the coroutine starts, so the UI shows DOWNLOADING immediately.
        // Every outcome below overwrites it.
        onStateChanged(DownloadState.DOWNLOADING)

        scope.launch {
            try {
                val result = audioDownloadManager.downloadAudio(audioTeaserViewState, forceDownload)
                if (result.isSuccess) {
                    Timber.d("✅ Download successful - UUID: $audioUuid")
                    onStateChanged(DownloadState.COMPLETED)
                    // COMPLETED is reported first, then the animation is started. A null
                    // onProgressUpdate still lets the animation run and show its completion
                    // snackbar.
                    animateProgressToCompletion(onProgressUpdate)
                } else {
                    val exception = result.exceptionOrNull()
                    Timber.e(exception, "❌ Download failed - UUID: $audioUuid")

                    // A WifiOnlyException resets the state to NONE rather than FAILED and offers
                    // the user choices. Any other exception, including a null one, ends in FAILED.
                    when (exception) {
                        is WifiOnlyException -> {
                            Timber.d("📶 Showing WiFi-only dialog - UUID: $audioUuid")
                            onStateChanged(DownloadState.NONE)
                            showWifiOnlyDialog(view, audioTeaserViewState, onStateChanged)
                        }
                        else -> onStateChanged(DownloadState.FAILED)
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the manager are treated like a failed result and also end
                // in FAILED.
                Timber.e(e, "💥 Download exception - UUID: $audioUuid")
                onStateChanged(DownloadState.FAILED)
            }
        }
    }

    /**
     * This path has no offline check. The state changes to QUEUED only after the manager reports
     * success and stays untouched until the result arrives.
     */
    private fun addToDownloadQueue(
        audioTeaserViewState: BaseAudioTeaserViewState,
        onStateChanged: (DownloadState) -> Unit
    ) {
        val audioUuid = audioTeaserViewState.audioState.audioUuid
        if (audioUuid == null) {
            return
        }

        Timber.d("➕ Adding to queue - UUID: $audioUuid")

        if (audioDownloadManager.shouldShowPaywall(audioTeaserViewState.audioState.entitlements)) {
            Timber.w("🔒 Queue add blocked - User lacks required entitlements for UUID: $audioUuid")
            NavigationEventListener.dispatch(NavigationEvent.OpenAudioPaywallDialog)
            return
        }

        // A failed result and a thrown exception both end in FAILED, even though the item was
        // never downloading.
        scope.launch {
            try {
                val result = audioDownloadManager.addToDownloadQueue(audioTeaserViewState)
                if (result.isSuccess) {
                    Timber.d("✅ Added to queue successfully - UUID: $audioUuid")
                    onStateChanged(DownloadState.QUEUED)
                } else {
                    Timber.e("❌ Failed to add to queue - UUID: $audioUuid")
                    onStateChanged(DownloadState.FAILED)
                }
            } catch (e: Exception) {
                Timber.e(e, "💥 Exception adding to queue - UUID: $audioUuid")
                onStateChanged(DownloadState.FAILED)
            }
        }
    }

    /**
     * Only a successful removal sets NONE. If the manager throws, the failure is logged and the
     * caller's state stays QUEUED.
     */
    private fun removeFromQueue(
        audioTeaserViewState: BaseAudioTeaserViewState,
        onStateChanged: (DownloadState) -> Unit
    ) {
        val audioUuid = audioTeaserViewState.audioState.audioUuid
        if (audioUuid == null) {
            return
        }

        Timber.d("📤 Removing from queue - UUID: $audioUuid")

        scope.launch {
            try {
                audioDownloadManager.removeFromQueue(audioUuid)
                Timber.d("✅ Removed from queue successfully - UUID: $audioUuid")
                onStateChanged(DownloadState.NONE)
            } catch (e: Exception) {
                Timber.e(e, "❌ Failed to remove from queue - UUID: $audioUuid")
            }
        }
    }

    private fun cancelDownload(
        audioTeaserViewState: BaseAudioTeaserViewState,
        onStateChanged: (DownloadState) -> Unit
    ) {
        val audioUuid = audioTeaserViewState.audioState.audioUuid
        if (audioUuid == null) {
            return
        }

        Timber.d("🛑 Cancelling download - UUID: $audioUuid")

        // NONE is reported before the manager call, so the UI resets even if cancelling then
        // throws. In that case the failure is only logged and no snackbar appears.
        onStateChanged(DownloadState.NONE)

        scope.launch {
            try {
                audioDownloadManager.cancelDownload(audioUuid)
                Timber.d("✅ Download cancelled successfully - UUID: $audioUuid")

                // The snackbar is shown only after a successful cancel. Its action opens the
                // offline downloads screen.
                HomeEventListener.dispatch(
                    HomeEvent.ShowSnackBar(
                        type = SnackBarType.Audio,
                        text = "Der Download wurde abgebrochen",
                        drawable = R.drawable.ic_gallery_close,
                        action = {
                            NavigationEventListener.dispatch(
                                NavigationEvent.NavigateToOfflineDownloads
                            )
                        }
                    )
                )
            } catch (e: Exception) {
                Timber.e(e, "❌ Failed to cancel download - UUID: $audioUuid")
            }
        }
    }

    private fun deleteAudio(
        audioTeaserViewState: BaseAudioTeaserViewState,
        onStateChanged: (DownloadState) -> Unit
    ) {
        val audioUuid = audioTeaserViewState.audioState.audioUuid
        if (audioUuid == null) {
            return
        }

        Timber.d("🗑️ Deleting audio - UUID: $audioUuid")

        // NONE is reported only after deleteAudio returns. A thrown error leaves the caller at
        // COMPLETED.
        scope.launch {
            try {
                audioDownloadManager.deleteAudio(audioUuid)
                onStateChanged(DownloadState.NONE)
                Timber.d("✅ Audio deleted successfully - UUID: $audioUuid")
            } catch (e: Exception) {
                Timber.e(e, "❌ Failed to delete audio - UUID: $audioUuid")
            }
        }
    }

    /**
     * withContext(Dispatchers.Main) makes sure the ValueAnimator is created and started on the
     * main thread. The function returns right after start, without waiting the 1000 ms.
     */
    private suspend fun animateProgressToCompletion(onProgressUpdate: ((Int) -> Unit)?) {
        withContext(Dispatchers.Main) {
            Timber.d("🎬 Starting progress animation")
            // The count starts at 3, so the first frame maps to zon_state_started in
            // getProgressIconResource, skipping the 0..2 queued range. It then rises to 100, which
            // maps to zon_state_finished.
            val progressAnimator = ValueAnimator.ofInt(3, 100).apply {
                duration = 1000
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Int
                    onProgressUpdate?.invoke(progress)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // The completion snackbar is raised from here, once per animation. Each
                    // successful download therefore shows its own snackbar when its animation
                    // ends.
                    override fun onAnimationEnd(animation: Animator) {
                        Timber.d("🎉 Progress animation completed")
                        HomeEventListener.dispatch(
                            HomeEvent.ShowSnackBar(
                                type = SnackBarType.Audio,
                                text = "Ihre Downloads sind abgeschlossen",
                                actionText = "Inhalte anzeigen",
                                drawable = R.drawable.zon_state_finished,
                                action = {
                                    NavigationEventListener.dispatch(
                                        NavigationEvent.NavigateToOfflineDownloads
                                    )
                                }
                            )
                        )
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            progressAnimator.start()
            // The animator is the block's last value, but the function returns Unit, so the value
            // is discarded.
            progressAnimator
        }
    }

    /**
     * Any existing host is detached before a new ComposeView is created, so at most one dialog
     * overlay exists at a time. The new view is attached to the root of the given view.
     */
    private fun showDialog(
        view: View,
        dialogContent: @Composable (hideDialog: () -> Unit) -> Unit
    ) {
        currentDialogComposeView?.let { composeView ->
            (composeView.parent as? ViewGroup)?.removeView(composeView)
        }
        currentDialogComposeView = androidx.compose.ui.platform.ComposeView(view.context)

        // hideDialog reads the field at call time, not the view created here. It therefore
        // detaches whichever host is current when a dialog action runs.
        val hideDialog = {
            currentDialogComposeView?.let { composeView ->
                (composeView.parent as? ViewGroup)?.removeView(composeView)
            }
            currentDialogComposeView = null
        }

        // If view.rootView is not a ViewGroup, the content is set but never attached. The field
        // still holds the new view until it is hidden or dismissed.
        currentDialogComposeView?.setContent {
            dialogContent(hideDialog)
        }

        (view.rootView as? ViewGroup)?.addView(currentDialogComposeView)
    }

    /**
     * Performs the same detach-and-clear as hideDialog. cleanup calls it without a dialog action.
     */
    private fun dismissCurrentDialog() {
        currentDialogComposeView?.let { composeView ->
            (composeView.parent as? ViewGroup)?.removeView(composeView)
        }
        currentDialogComposeView = null
    }

    private fun showDeleteAudioDialog(view: View?, onConfirmRemove: () -> Unit) {
        // A null view means no dialog, so the confirm callback, and with it the deletion, never
        // runs.
        if (view == null) return

        Timber.d("🗑️ Showing delete audio dialog")
        // Of the three callbacks, only the second runs onConfirmRemove, and it does so before
        // hiding the dialog. The other two only hide it.
        showDialog(view) { hideDialog ->
            RemoveDownloadDialog(
                true,
                {
                    Timber.d("❌ Delete dialog dismissed")
                    hideDialog()
                },
                {
                    Timber.d("✅ Delete confirmed")
                    onConfirmRemove()
                    hideDialog()
                },
                {
                    Timber.d("🚫 Delete cancelled")
                    hideDialog()
                }
            )
        }
    }

    // WiFi-Only Dialog anzeigen
    private fun showWifiOnlyDialog(
        view: View?,
        audioTeaserViewState: BaseAudioTeaserViewState,
        onStateChanged: (DownloadState) -> Unit
    ) {
        // With a null view the user gets no choice. The state stays at the NONE already reported
        // by downloadAudio.
        if (view == null) return

        Timber.d("📶 Showing WiFi-only dialog")
        // The cellular option calls downloadAudio again with forceDownload and an empty progress
        // callback. The completion animation therefore updates nothing, though its snackbar still
        // appears. The queue option goes through addToDownloadQueue and its paywall check. The
        // settings option hides the dialog before navigating.
        showDialog(view) { hideDialog ->
            WifiOnlyDownloadDialog(
                showDialog = true,
                onDismissRequest = {
                    Timber.d("❌ WiFi dialog dismissed")
                    hideDialog()
                },
                onUseCellular = {
                    Timber.d("⬇️ Force download confirmed")
                    downloadAudio(view, audioTeaserViewState, onStateChanged, {}, forceDownload = true)
                    hideDialog()
                },
                onQueueForLater = {
                    Timber.d("➕ Add to queue confirmed")
                    addToDownloadQueue(audioTeaserViewState, onStateChanged)
                    hideDialog()
                },
                onOpenSettings = {
                    Timber.d("⚙️ Open settings requested")
                    hideDialog()
                    NavigationEventListener.dispatch(NavigationEvent.ShowDownloadSettingsScreen)
                }
            )
        }
    }

    private fun showOfflineSnackbar(
        view: View?,
        audioTeaserViewState: BaseAudioTeaserViewState,
        onStateChanged: (DownloadState) -> Unit
    ) {
        // A non-blank title is wrapped in double quotes; a null or blank title falls back to "Der
        // Inhalt". For example, a title of Folge 1 produces a message starting with "Folge 1" in
        // quotes, followed by konnte nicht heruntergeladen werden.
        val titleQuoted =
            audioTeaserViewState.title?.takeIf { it.isNotBlank() }?.let { "\"$it\"" }
                ?: "Der Inhalt"
        // The download is queued only through action, when the user acts on
        // the snackbar. Showing the snackbar queues nothing.
        HomeEventListener.dispatch(
            HomeEvent.ShowSnackBar(
                type = SnackBarType.Warning,
                view = view,
                text = "$titleQuoted konnte nicht heruntergeladen werden (Es besteht anscheinend keine Verbindung zum Internet).",
                drawable = R.drawable.ic_warning,
                action = {
                    addToDownloadQueue(
                        audioTeaserViewState,
                        onStateChanged
                    )
                },
            )
        )
    }

    // UI Helper
    fun getDownloadIconResource(downloadState: DownloadState): Int {
        // NONE and FAILED share the initial icon through the else branch. QUEUED and DOWNLOADING
        // share the queued icon.
        return when (downloadState) {
            DownloadState.COMPLETED -> R.drawable.zon_state_finished
            DownloadState.QUEUED,
            DownloadState.DOWNLOADING -> R.drawable.zon_state_queued
            else -> R.drawable.zon_state_initial
        }.also {
            Timber.v("🎨 Icon resource - state: $downloadState, icon: $it")
        }
    }

    fun getProgressIconResource(progress: Int): Int {
        // Values are bucketed by range: 3 gives zon_state_started, 50 gives zon_state_60 and 95
        // gives zon_state_90. Anything above 95, and also any negative value, falls to else and
        // gives zon_state_finished.
        return when (progress) {
            in 0..2 -> R.drawable.zon_state_queued
            in 3..15 -> R.drawable.zon_state_started
            in 16..45 -> R.drawable.zon_state_30
            in 46..75 -> R.drawable.zon_state_60
            in 76..95 -> R.drawable.zon_state_90
            else -> R.drawable.zon_state_finished
        }
    }

    /**
     * Removes any open dialog overlay, then cancels the shared scope. Coroutines still running on
     * it, such as downloads and queue operations, are cancelled with it.
     */
    fun cleanup() {
        Timber.d("🧹 Cleaning up AudioDownloadHandler")
        dismissCurrentDialog()
        scope.cancel()
    }

    /**
     * Prüft ob Auto-Download getriggert werden soll (einfaches Boolean Flag)
     */
    fun shouldTriggerAutoDownload(audioUuid: String?): Boolean {
        // True only for a non-null UUID whose auto-download preference is enabled and which is not
        // yet downloaded. Queue membership is not checked, and any exception from the lookups
        // yields false.
        if (audioUuid == null) return false

        return try {
            // Prüfe ob Auto-Download aktiviert ist
            val autoDownloadEnabled = audioDownloadManager.downloadPreferences.isAutoDownloadQueueEnabled()
            if (!autoDownloadEnabled) return false

            // Prüfe ob nicht bereits heruntergeladen
            val isDownloaded = audioDownloadManager.isAudioDownloaded(audioUuid)
            if (isDownloaded) return false

            true
        } catch (e: Exception) {
            Timber.e(e, "Error during auto-download check")
            false
        }
    }
}
