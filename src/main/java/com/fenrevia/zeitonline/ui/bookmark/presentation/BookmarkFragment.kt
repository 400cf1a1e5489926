/*
 * Shows the user's bookmarks in a Compose screen hosted inside a view-binding layout, and turns
 * each UI callback into a call on the bookmark view model, the shared audio player, the navigation
 * and tracking dispatchers, or the user service. The fragment-scoped BookmarkViewModel owns the
 * list state through its stateHolder. The activity-scoped audio and tracking view models are
 * shared with the host activity. Binding must be inflated in onCreateView before onViewCreated
 * reads it. A start category passed through newInstance is applied once, after the first non-empty
 * category list arrives. Categories and bookmark ids are fetched again on every onResume.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrevia.zeitonline.databinding.BookmarkFragmentBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.tracking.TrackingViewModel
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioPlayerViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioPlaylistTeaserViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.bookmark.presentation.composables.BookmarkScreen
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class BookmarkFragment : Hilt_BookmarkFragment() {

    /**
     * Decides whether bookmark toggles go through or open a login flow, and whether the empty
     * state is forced on view creation.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * Used directly for starting playback from a teaser, while pause, resume and queueing go
     * through the activity-scoped player view model instead.
     */
    @Inject
    lateinit var audioPlayer: AudioPlayer

    /**
     * Scoped to this fragment, so its category and teaser state is dropped when the fragment is
     * destroyed.
     */
    val viewModel: BookmarkViewModel by viewModels()

    /**
     * Scoped to the host activity, so the playing state and player time seen here are the same
     * ones other screens observe.
     */
    val audioPlayerViewModel: AudioPlayerViewModel by activityViewModels()

    // Qualifies the viewModel to the shared ViewModel scoped to the Host Activity
    private val trackingViewModel: TrackingViewModel by activityViewModels()

    /**
     * Set in onCreateView and read by later callbacks such as onDownload and the snackbar, so
     * those callbacks rely on it being initialized first.
     */
    internal lateinit var binding: BookmarkFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = BookmarkFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wait for the first non-empty category list, then select the start category if it exists
        viewLifecycleOwner.lifecycleScope.launch {
            // first suspends until a non-empty list is emitted; if none ever arrives, the
            // coroutine waits until the view lifecycle ends and the argument is never removed.
            val categories = viewModel.bookmarkCategoryStateFlow.first { it.isNotEmpty() }
            val startCategory = arguments?.getString(START_CATEGORY)
            // The start category is applied only if a category with exactly that name exists; for
            // example, newInstance("Audio") selects it only when a category named "Audio" is
            // present.
            if (startCategory != null && categories.any { it.name == startCategory }) {
                viewModel.stateHolder.selectedCategoryName.value = startCategory
            }
            // Consume the start category so it is only applied once
            arguments?.remove(START_CATEGORY)
        }

        binding.composeView.setContent {
            BookmarkScreen(
                viewModel.stateHolder,
                audioPlayerViewModel.isPlaying.collectAsState().value,
                audioPlayerViewModel.audioPlayer.playerTimeStateFlow()
                    .collectAsState(PlayerTimeState.empty()).value,
                isAudioPlayerPlayingThisId = { audioPlayerViewModel.isThisViewPlaying(it) },
                onTeaserClick = {
                    viewModel.onTeaserClick(
                        it,
                        BookmarkViewModel.ScreenSource.BookmarkFragment
                    )
                },
                onPlay = {
                    viewModel.stateHolder.teasersToShow.value.firstOrNull { teaser ->
                        teaser.uuid == it
                    }.let { teaser ->
                        if (teaser is Teaser.Filled) {
                            // Tracking data is built before the view state because the mapper
                            // embeds both teaser and page data in the player view state.
                            val teaserTrackingData = viewModel.buildTeaserTrackingData(
                                teaser,
                                BookmarkViewModel.ScreenSource.BookmarkFragment
                            )
                            val pageTrackingData =
                                viewModel.buildPageTrackingData(BookmarkViewModel.ScreenSource.BookmarkFragment)
                            val playPauseState = teaser.toAudioPlayerViewState(
                                teaserTrackingData,
                                pageTrackingData
                            )
                            // A null view state, meaning the teaser could not be mapped to
                            // playable audio, leaves the player untouched.
                            playPauseState?.let {
                                // Starts and opens the player in one call; once the update
                                // finishes, ShowPlayerEvent(false) is dispatched to any player
                                // listeners.
                                audioPlayer.updatePlayerAsync(
                                    playerViewState = playPauseState,
                                    startPlayer = true,
                                    openPlayer = true,
                                    onPlayerUpdated = {
                                        AudioPlayerEventListener.dispatch(
                                            AudioPlayerEvent.ShowPlayerEvent(
                                                false
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    }
                },
                onPause = { audioPlayerViewModel.audioPlayer.pause() },
                onResume = { audioPlayerViewModel.audioPlayer.resume() },
                onMore = { teaser ->
                    if (null == teaser.audioType) {
                        // Teasers with no audioType get the article form of the context menu,
                        // built from their url, titles, image and series fields.
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenContextMenuBottomDialog(
                                id = teaser.uuid,
                                url = teaser.url,
                                title = teaser.title,
                                superTitle = teaser.superTitle,
                                image = ImageViewState(
                                    url = teaser.imageUrl,
                                    fillColor = teaser.imageFillColor
                                ),
                                seriesUrl = teaser.seriesUrl,
                                linkedUuid = teaser.uuid,
                                isTeaser = true,
                                viewType = "teaser"
                            )
                        )
                    } else {
                        // Audio teasers pass a full audio view state to the context menu instead
                        // of separate fields.
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenContextMenuBottomDialog(
                                audioTeaserViewState = teaser.toAudioTeaserViewState(true),
                                viewType = "teaser"
                            )
                        )
                    }
                },
                onDownload = {
                    viewModel.onDownload(binding.root, it)
                },
                addToPlaylist = { teaserUuidToAdd ->
                    viewModel.stateHolder.teasersToShow.value.firstOrNull { teaser ->
                        teaser.uuid == teaserUuidToAdd
                    }.let { teaser ->
                        if (teaser is Teaser.Filled) {
                            // Only a Filled teaser found by uuid in the current list is queued; an
                            // unknown uuid does nothing.
                            val playlistTrackViewState = teaser.toAudioPlaylistTeaserViewState()
                            val audioQueueController =
                                audioPlayerViewModel.audioPlayer.audioQueueController
                            // The compose view is passed so the queue controller has a view to
                            // attach any feedback to.
                            audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
                                audioPlaylistTeaser = playlistTrackViewState,
                                view = binding.composeView
                            )
                        }
                    }
                },
                toggleBookmark = { teaser ->

                    if (!userService.isLoggedIn()) {
                        // Logged-out users are sent to login with the teaser uuid, and false tells
                        // the screen the bookmark did not change.
                        userService.openBookmarkLogin(teaser.uuid)
                        false
                    } else {
                        // The toggle runs in a coroutine, so true is returned before the change
                        // has finished.
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.toggleBookmark(
                                teaser,
                                BookmarkViewModel.ScreenSource.BookmarkFragment
                            )
                        }
                        // The lambda given to the snackbar toggles the same teaser a second time,
                        // which reverses the first toggle when it runs.
                        SnackBarUtils.showBookmarkSnackbarMsg(
                            binding.root,
                            binding.root.context,
                            false,
                            {
                                viewLifecycleOwner.lifecycleScope.launch {
                                    viewModel.toggleBookmark(
                                        teaser,
                                        BookmarkViewModel.ScreenSource.BookmarkFragment
                                    )
                                }
                            }
                        )
                        true
                    }
                },
                onCategoryClick = { category ->
                    viewModel.onCategoryChanged(category)
                    TrackingEventListener.dispatch(
                        TrackingEvent.BookmarkCategoryChangeEvent(
                            category.name,
                            category.count,
                            TrackingModels.PageData(
                                "fullscreen_bookmarks_view",
                                null,
                                null,
                                null,
                                null,
                                null,
                                "https://www.publisher.example/konto/listen/merkliste",
                                null,
                                null
                            )
                        )
                    )
                },
                onScrollDown = { position ->
                    viewModel.onScrollDown(position)
                },
                onScrollUp = { position ->
                    viewModel.onScrollUp(position)
                }
            )
        }

        // Sent on every view creation, so returning from the back stack tracks another screen
        // open.
        trackingViewModel.track(TrackingEvent.BookmarkScreenOpenedEvent)

        // Without a login, no bookmarks can be shown, so the empty state is set at once instead of
        // waiting for data.
        if (!userService.isLoggedIn()) {
            viewModel.stateHolder.noBookmarksAvailable.value = true
        }

        // Apply top window insets as padding to the root view
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top padding is replaced; left, right and bottom keep their current values,
            // and insets are returned unconsumed so child views still receive them.
            val topInset = InsetsHolder.getTopInset(systemBars)
            v.setPadding(v.paddingLeft, topInset, v.paddingRight, v.paddingBottom)
            insets
        }
    }

    override fun onResume() {
        super.onResume()

        // Both fetches run on every resume, so bookmarks changed on other screens show up when the
        // user comes back.
        viewModel.fetchCategories()

        viewModel.fetchBookmarkIds()
    }

    companion object {
        const val TAG: String = ("BookmarkFragment")
        /**
         * Bundle key shared by newInstance and onViewCreated; it is removed after first use so a
         * new view created later does not reselect it.
         */
        private const val START_CATEGORY = "category"

        /**
         * The category name is stored in the arguments rather than a field, so it survives
         * fragment recreation until onViewCreated consumes it.
         */
        fun newInstance(startCategory: String): BookmarkFragment {
            val fragment = BookmarkFragment()
            val args = bundleOf(START_CATEGORY to startCategory)
            fragment.arguments = args
            return fragment
        }
    }
}
