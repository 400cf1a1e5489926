/*
 * Hosts a teaser list screen in a Fragment by inflating a view binding and filling its ComposeView
 * with TeaserListScreen. The subclass's ViewModel supplies the list data and handles download,
 * fetch and bookmark work. The activity-scoped AudioPlayerViewModel supplies playback state. The
 * user callbacks turn into navigation events, audio player calls or ViewModel calls. binding must
 * be set in onCreateView before onViewCreated runs, because the Compose callbacks and the insets
 * listener both read it.
 */
package com.fenrevia.zeitonline.ui.teaserlist.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fenrevia.zeitonline.databinding.BaseTeaserListFragmentBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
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
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shared fragment shell for teaser lists. Each subclass supplies its own typed ViewModel and title.
 *
 * Shared observe/render Compose content is delegated to [TeaserListScreen].
 */
abstract class BaseTeaserListFragment<VM : BaseTeaserListViewModel> : Fragment() {

    /**
     * Used only by toggleBookmark, to check login and to open the bookmark login when the user is
     * not logged in.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * Used only by onPlay to load and start a teaser. Pause, resume and the playlist go through
     * audioPlayerViewModel.audioPlayer instead.
     */
    @Inject
    lateinit var audioPlayer: AudioPlayer

    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * playback state.
     */
    internal val audioPlayerViewModel: AudioPlayerViewModel by activityViewModels()

    /**
     * Each subclass provides this. It is read during composition and again inside every callback,
     * so it must be ready by onViewCreated.
     */
    protected abstract val viewModel: VM

    /** Page title shown in the screen header. */
    protected abstract val title: String

    /**
     * Assigned in onCreateView. Reading it earlier throws, and the callbacks that use binding.root
     * depend on it.
     */
    internal lateinit var binding: BaseTeaserListFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = BaseTeaserListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a local so the addToPlaylist callback can pass it as the view argument to the
        // audio queue controller.
        val composeView = binding.composeView
        composeView.setContent {
            // Only isPlaying and playerTimeState are collected as Compose state here. The
            // stateHolder values are read directly at composition time. onPlay and
            // addToPlaylist do nothing unless the teaser with that uuid is Teaser.Filled, and
            // onPlay also does nothing when no player state can be built.
            TeaserListScreen(
                title = title,
                teasersToShow = viewModel.stateHolder.teasers.value,
                downloadedAudioUuids = viewModel.stateHolder.downloadedAudioUuids.value,
                downloadStates = viewModel.stateHolder.downloadStates.value,
                downloadProgress = viewModel.stateHolder.downloadProgress.value,
                bookmarkedTeaserIds = viewModel.stateHolder.bookmarkedTeasersIds.value,
                queuedAudioTeaserIds = viewModel.stateHolder.queuedAudioTeaserIds.value,
                isPlaying = audioPlayerViewModel.isPlaying.collectAsState().value,
                playerTimeState = audioPlayerViewModel.audioPlayer.playerTimeStateFlow()
                    .collectAsState(initial = PlayerTimeState.empty()).value,
                isAudioPlayerPlayingThisId = { uuid -> audioPlayerViewModel.isThisViewPlaying(uuid) },
                onTeaserClick = { teaser -> NavigationEventListener.dispatch(
                    NavigationEvent.OpenArticle(teaser.url, teaser.uuid, teaser.title)
                ) },
                onPlay = { teaserId ->
                    val teaser = viewModel.stateHolder.teasers.value.find { it.uuid == teaserId } as? Teaser.Filled
                    if (teaser == null) return@TeaserListScreen
                    val pageTrackingData = viewModel.buildPageTrackingData()
                    val playerState = teaser.toAudioPlayerViewState(null, pageTrackingData)
                    if (playerState == null) return@TeaserListScreen
                    audioPlayer.updatePlayerAsync(
                        playerState,
                        startPlayer = true,
                        openPlayer = true,
                        onPlayerUpdated = {
                            AudioPlayerEventListener.dispatch(
                                AudioPlayerEvent.ShowPlayerEvent(showExpanded = false)
                            )
                        },
                    )
                },
                onPause = { audioPlayerViewModel.audioPlayer.pause() },
                onResume = { audioPlayerViewModel.audioPlayer.resume() },
                onMore = { teaser ->
                    if (teaser.audioType != null) {
                        // Teasers with an audioType open the context menu through the audio teaser
                        // view-state mapper. The mapper gets the current bookmark flag for this
                        // uuid.
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenContextMenuBottomDialog(
                                teaser.toAudioTeaserViewState(
                                    viewModel.stateHolder.bookmarkedTeasersIds.value.contains(teaser.uuid)
                                ),
                                viewType = "teaser",
                            )
                        )
                    } else {
                        // Other teasers build the menu field by field. id and linkedUuid are both
                        // set to the teaser uuid, and the image is built from imageUrl and
                        // imageFillColor.
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenContextMenuBottomDialog(
                                id = teaser.uuid,
                                url = teaser.url,
                                title = teaser.title,
                                superTitle = teaser.superTitle,
                                image = ImageViewState(
                                    url = teaser.imageUrl,
                                    fillColor = teaser.imageFillColor,
                                ),
                                seriesUrl = teaser.seriesUrl,
                                linkedUuid = teaser.uuid,
                                isBookmarked = viewModel.stateHolder.bookmarkedTeasersIds.value.contains(teaser.uuid),
                                viewType = "teaser",
                            )
                        )
                    }
                },
                onDownload = { teaser -> viewModel.onDownload(binding.root, teaser) },
                addToPlaylist = { teaserId ->
                    val teaser = viewModel.stateHolder.teasers.value.find { it.uuid == teaserId }
                    if (teaser is Teaser.Filled) {
                        // The teaser is queued only when it is Teaser.Filled. The controller
                        // decides whether a download is needed.
                        audioPlayerViewModel.audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
                            teaser.toAudioPlaylistTeaserViewState(),
                            composeView,
                        )
                    }
                },
                toggleBookmark = { teaser ->
                    if (!userService.isLoggedIn()) {
                        // A logged-out user is sent to the login flow with the teaser uuid. The
                        // callback then returns false, and nothing is toggled.
                        userService.openBookmarkLogin(id = teaser.uuid)
                        false
                    } else {
                        // The coroutine is tied to the view lifecycle, so a pending toggle is
                        // cancelled if the view is destroyed before it finishes.
                        viewLifecycleOwner.lifecycleScope.launch {
                            // toggleBookmark suspends. Its result carries success and the new
                            // isBookmarked state, which decide what the snackbar shows and does.
                            val result = viewModel.toggleBookmark(teaser)
                            // A snackbar appears only on success. A failed toggle gives no
                            // feedback here.
                            if (result.success) {
                                // The snackbar is anchored on binding.root. Its action depends on
                                // which way the bookmark just changed.
                                SnackBarUtils.showBookmarkSnackbarMsg(
                                    currentView = binding.root,
                                    context = binding.root.context,
                                    bookmarked = result.isBookmarked,
                                    action = {
                                        if (result.isBookmarked) {
                                            // After a bookmark is added, the snackbar action opens
                                            // the bookmarks screen.
                                            NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                                        } else {
                                            // After a bookmark is removed, the action toggles it
                                            // again, which restores the bookmark. The result of
                                            // this second toggle is ignored, and no snackbar
                                            // follows it.
                                            viewLifecycleOwner.lifecycleScope.launch {
                                                viewModel.toggleBookmark(teaser)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                        // Returns true as soon as the coroutine is launched, before the toggle
                        // finishes. So true means a toggle was started, not that it succeeded.
                        true
                    }
                },
                updateTeaser = { teaser -> viewModel.fetchTeaser(teaser) },
            )
        }

        // Re-runs whenever insets are dispatched to the root view, so rotation or a system bar
        // change updates the top padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding comes from InsetsHolder, based on the system bar insets. The left,
            // right and bottom padding keep their current values.
            val dynamicTopPadding = InsetsHolder.getTopInset(systemBars)
            v.setPadding(v.paddingLeft, dynamicTopPadding, v.paddingRight, v.paddingBottom)
            // The insets are returned without being consumed, so child views, including the
            // ComposeView, still receive them.
            insets
        }
    }
}
