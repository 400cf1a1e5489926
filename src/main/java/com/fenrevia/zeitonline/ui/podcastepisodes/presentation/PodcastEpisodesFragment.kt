/*
 * Shows the episode list of one podcast in a Compose screen hosted inside a view-based fragment.
 * The podcast uuid arrives in the fragment arguments and is handed to the fragment-scoped view
 * model before any content is set. The screen's state comes from that view model's stateHolder and
 * from the activity-scoped audio player view model. Its callbacks go to the player, the playlist
 * queue, navigation events and bookmark toggling. Build the fragment with newInstance so the
 * arguments hold the keys that onViewCreated reads.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenrevia.zeitonline.databinding.PodcastEpisodesFragmentBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingViewModel
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioPlayerViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioPlaylistTeaserViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class PodcastEpisodesFragment : Hilt_PodcastEpisodesFragment() {

    /**
     * Scoped to this fragment, so each fragment instance keeps its own paging flow, sort order and
     * podcast uuid.
     */
    internal val viewModel: PodcastEpisodesViewModel by viewModels()
    /**
     * Scoped to the activity, so isPlaying and currentlyPlayingId match the player shown elsewhere
     * in the activity.
     */
    private val audioPlayerViewModel: AudioPlayerViewModel by activityViewModels()
    private val trackingViewModel: TrackingViewModel by activityViewModels()

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var audioPlayer: AudioPlayer

    /**
     * Set in onCreateView; the callbacks later reach binding.root and binding.composeView through
     * it, so they must not run before the view exists.
     */
    private lateinit var binding: PodcastEpisodesFragmentBinding

    companion object {
        const val TAG = "PodcastEpisodesFragment"
        /**
         * newInstance writes these keys and onViewCreated reads them, so a key changed in one
         * place only leaves the value unread.
         */
        private const val KEY_PODCAST_UUID = "podcast_uuid"
        private const val KEY_URL_PATH = "url_path"

        /**
         * For example, newInstance("abc", "/podcasts/x") yields a bundle with podcast_uuid=abc and
         * url_path=/podcasts/x.
         */
        fun newInstance(podcastUuid: String, fullPath: String): PodcastEpisodesFragment =
            PodcastEpisodesFragment().apply {
                arguments = bundleOf(
                    KEY_PODCAST_UUID to podcastUuid,
                    KEY_URL_PATH to fullPath
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PodcastEpisodesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no uuid, nothing is set on the compose view and no tracking event is sent, so the
        // fragment shows an empty view.
        val podcastUuid = arguments?.getString(KEY_PODCAST_UUID) ?: run {
            Timber.e("Podcast uuid is missing in arguments")
            return
        }
        viewModel.setPodcastUuid(podcastUuid)

        // Everything collected inside this block is read during composition, so any emission
        // redraws the screen with the new values.
        binding.composeView.setContent {
            val isPlaying by audioPlayerViewModel.isPlaying.collectAsState()
            // Until the player's time flow emits, the screen gets PlayerTimeState.empty().
            val playerTime by audioPlayerViewModel.audioPlayer.playerTimeStateFlow()
                .collectAsState(PlayerTimeState.empty())
            // The LazyPagingItems loads pages as the list scrolls; the onPlay and addToPlaylist
            // lookups only see what has been loaded so far.
            val pagingItems = viewModel.pagingDataFlow.collectAsLazyPagingItems()

            // onPlay and addToPlaylist only look in the loaded snapshot, so an episode
            // that is not loaded, or whose uuid matches nothing, is silently ignored. Play also
            // does nothing when toAudioPlayerViewState returns null.
            PodcastEpisodesScreen(
                lazyPagingItems = pagingItems,
                episodeCount = viewModel.stateHolder.totalHits.value,
                downloadedAudioUuids = viewModel.stateHolder.downloadedAudioUuids.value,
                downloadStates = viewModel.stateHolder.downloadStates.value,
                downloadProgress = viewModel.stateHolder.downloadProgress.value,
                bookmarkedTeaserIds = viewModel.stateHolder.bookmarkedTeasersIds.value,
                queuedAudioTeaserIds = viewModel.stateHolder.queuedAudioTeaserIds.value,
                isPlaying = isPlaying,
                playerTimeState = playerTime,
                currentlyPlayingId = audioPlayerViewModel.currentlyPlayingId.collectAsState().value,
                onTeaserClick = { teaser ->
                    viewModel.onTeaserClick(teaser)
                },
                onPlay = { uuid ->
                    val item = pagingItems.itemSnapshotList
                        .firstOrNull { it?.uuid == uuid }
                        ?: return@PodcastEpisodesScreen
                    val teaserData = viewModel.buildTeaserTrackingData(item)
                    val pageData = viewModel.buildPageTrackingData()
                    val audioViewState = item.toAudioPlayerViewState(
                        teaserData,
                        pageData
                    ) ?: return@PodcastEpisodesScreen
                    audioPlayer.updatePlayerAsync(
                        audioViewState,
                        true,
                        true,
                        onPlayerUpdated = {
                            AudioPlayerEventListener.dispatch(
                                AudioPlayerEvent.ShowPlayerEvent(false)
                            )
                        }
                    )
                },
                onPause = {
                    audioPlayerViewModel.audioPlayer.pause()
                },
                onResume = {
                    audioPlayerViewModel.audioPlayer.resume()
                },
                onReplay = {
                    audioPlayerViewModel.audioPlayer.replay()
                },
                onMore = { teaser ->
                    val isBookmarked = viewModel.stateHolder.bookmarkedTeasersIds.value.contains(teaser.uuid)
                    if (teaser.audioType != null) {
                        // An episode with an audioType gets the audio form of the context menu,
                        // built from its audio teaser view state together with the current
                        // bookmark flag.
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenContextMenuBottomDialog(
                                teaser.toAudioTeaserViewState(isBookmarked),
                                viewType = "teaser",
                            )
                        )
                    } else {
                        // A teaser without an audioType gets the generic menu, built field by
                        // field; its uuid is passed both as id and as linkedUuid.
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenContextMenuBottomDialog(
                                id = teaser.uuid,
                                url = teaser.url,
                                title = teaser.title,
                                superTitle = teaser.superTitle,
                                image = ImageViewState(teaser.imageUrl, teaser.imageFillColor),
                                seriesUrl = teaser.seriesUrl,
                                linkedUuid = teaser.uuid,
                                isBookmarked = isBookmarked,
                                viewType = "teaser",
                            )
                        )
                    }
                },
                onDownload = { teaser ->
                    viewModel.onDownload(binding.root, teaser)
                },
                addToPlaylist = { teaserId ->
                    val item = pagingItems.itemSnapshotList
                        .firstOrNull { it?.uuid == teaserId }
                        ?: return@PodcastEpisodesScreen
                    val playlistViewState = item.toAudioPlaylistTeaserViewState()
                    audioPlayerViewModel.audioPlayer.audioQueueController
                        .addToAudioQueueAndStartDownloadIfNeeded(
                            playlistViewState,
                            binding.composeView
                        )
                },
                toggleBookmark = { teaser ->
                    if (!userService.isLoggedIn()) {
                        // For a logged-out user the bookmark login opens for this teaser, and
                        // false tells the screen that no toggle was started.
                        userService.openBookmarkLogin(teaser.uuid)
                        false
                    } else {
                        // The coroutine is tied to the view lifecycle, so it is cancelled, with no
                        // snackbar shown, if the view is destroyed before toggleBookmark returns.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val result = viewModel.toggleBookmark(teaser)
                            // A failed toggle shows nothing; only a success brings up the
                            // snackbar.
                            if (result.success) {
                                SnackBarUtils.showBookmarkSnackbarMsg(
                                    binding.root,
                                    binding.root.context,
                                    result.isBookmarked,
                                    {
                                        // The snackbar action depends on the new state: after
                                        // adding a bookmark it opens the bookmark list, and after
                                        // removing one it toggles the bookmark again to undo the
                                        // removal.
                                        if (result.isBookmarked) {
                                            NavigationEventListener.dispatch(
                                                NavigationEvent.OpenBookmarks()
                                            )
                                        } else {
                                            // Undo: toggle the bookmark back
                                            viewLifecycleOwner.lifecycleScope.launch {
                                                // The undo result is not checked, and no second
                                                // snackbar follows.
                                                viewModel.toggleBookmark(teaser)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                        // True is returned at once, before the launched toggle finishes, so it
                        // means only that a toggle was started.
                        true
                    }
                },
                currentOrder = viewModel.orderFlow.collectAsState().value,
                onSortButton = { viewModel.toggleOrder() }
            )
        }

        // The screen event is sent only when a url path was passed, and again on each view
        // creation, for example when the fragment comes back from the back stack.
        arguments?.getString(KEY_URL_PATH)?.let { fullPath ->
            trackingViewModel.track(TrackingEvent.PodcastEpisodesScreenEvent(fullPath))
        }
    }
}
