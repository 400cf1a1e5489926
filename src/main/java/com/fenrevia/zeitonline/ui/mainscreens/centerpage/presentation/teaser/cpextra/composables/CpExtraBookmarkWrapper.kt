/*
 * Gathers download, queue and player state from the two view models and passes it as plain values
 * to CpExtraBookmarkWindow, together with the callbacks. Pause, resume and download go straight to
 * the view models. Play, more, playlist, bookmark and teaser clicks are handed back to the
 * caller's lambdas unchanged.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel

@Composable
fun CpExtraBookmarkWrapper(
    teasersToShow: List<Teaser>,
    teaserListViewModel: TeaserListViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    title: String,
    s: String? = "all",
    rootView: View,
    onPlay: (String) -> Unit,
    onMore: (Teaser.Filled) -> Unit,
    addToPlaylist: (String) -> Unit,
    toggleBookmark: (Teaser.Filled) -> Unit,
    onTeaserClick: (Teaser.Filled) -> Unit,
    z: Boolean = true,
) {
    // Each read takes the holder's current value when this function runs, so the window only ever
    // receives these values and never the holders themselves.
    val downloadedUuids = teaserListViewModel.cpExtraStateHolder.downloadedAudioUuids.value
    val downloadStates = teaserListViewModel.cpExtraStateHolder.downloadStates.value
    val progress = teaserListViewModel.cpExtraStateHolder.downloadProgress.value
    val queued = teaserListViewModel.cpExtraStateHolder.queuedAudioTeaserIds.value
    // Until the player flow emits, the window gets PlayerTimeState.empty() instead of having no
    // time state at all.
    val ps = audioPlayerViewModel.audioPlayer.playerTimeStateFlow()
        .collectAsState(initial = PlayerTimeState.empty()).value
    // A null category becomes "all" for startCategory. Downloads also need rootView, which is
    // passed along with the teaser to the view model.
    CpExtraBookmarkWindow(
        teasersToShow = teasersToShow,
        downloadedAudioUuids = downloadedUuids,
        downloadStates = downloadStates,
        downloadProgress = progress,
        queuedAudioTeaserIds = queued,
        title = title,
        startCategory = s ?: "all",
        playerTimeState = ps,
        isAudioPlayerPlayingThisId = { teaser ->
            audioPlayerViewModel.isThisViewPlaying(teaser)
        },
        isPlaying = audioPlayerViewModel.isPlaying.collectAsState().value,
        onTeaserClick = { t -> onTeaserClick(t) },
        onPlay = { url -> onPlay(url) },
        onPause = { audioPlayerViewModel.audioPlayer.pause() },
        onResume = { audioPlayerViewModel.audioPlayer.resume() },
        onMore = { t -> onMore(t) },
        onDownload = { t -> teaserListViewModel.onDownload(rootView, t) },
        addToPlaylist = { uuid -> addToPlaylist(uuid) },
        toggleBookmark = { t -> toggleBookmark(t) },
        placeholder = {
            // Empty-state placeholder depends on the selected category
            if (s == "audio") {
                // The placeholder checks the raw s, not the fallback. Only the exact string
                // "audio" picks the audio placeholder, so null, "all" or any other value shows the
                // general one.
                CpExtraAudioBookmarkPlaceholder()
            } else {
                CpExtraBookmarkPlaceholder()
            }
        },
        animateInsertion = z
    )
}
