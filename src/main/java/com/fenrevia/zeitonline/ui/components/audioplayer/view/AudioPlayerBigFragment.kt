/*
 * Shows the full-screen audio player and keeps it in step with the shared AudioPlayer. It observes
 * the player's LiveData (view state, teaser queue, bookmark events and scroll requests) and draws
 * the title, artwork, speed label, playlist and bookmark state into the layout. Each
 * renderBigPlayer call rewires every control listener against the newest view state. It also
 * restarts two main-thread coroutines that collect playback position and play state, cancelling
 * the earlier ones through the stored jobs. Controls go to AudioPlayer and its media controller,
 * NavigationEventListener or bookmark sync. The companion places the fragment in the activity's
 * audioFragment container with a back-stack entry, so the back presses used here close it.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import android.content.Context.MODE_PRIVATE
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.addSwipeListener
import com.fenrevia.zeitonline.shared.extensions.dp
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.roundCorners
import com.fenrevia.zeitonline.shared.web.WebInterface
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapter
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.audio.AudioUtil
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class AudioPlayerBigFragment
    constructor() : Hilt_AudioPlayerBigFragment(R.layout.audio_player_fragment) {
        // Assigned in onViewCreated; any access before that throws
        // UninitializedPropertyAccessException.
        lateinit var teaserAdapter: TeaserAdapter

        // The single source of playback state for this screen: its LiveData and flows drive all
        // rendering, and its mediaController receives skip, seek and speed commands.
        @Inject
        lateinit var audioPlayer: AudioPlayer

        @Inject
        lateinit var userService: UserService

        @Inject
        lateinit var bookmarkRepository: BookmarkRepository

        @Inject
        lateinit var webInterface: WebInterface

        @Inject
        lateinit var audioUtil: AudioUtil

        // A getter, so preferences are looked up again on each access; it yields null while the
        // fragment has no context, and callers use ?. so the speed lookup is then skipped.
        val sharedPreferences get() = context?.getSharedPreferences("audioPlaybackSpeed", MODE_PRIVATE)

        // Handles to the two running collectors, kept so setupPlayerListener can cancel them
        // before launching new ones; without this, each render would add another collector on the
        // same flows.
        private var currentPositionJob: Job? = null
        private var isPlayingJob: Job? = null

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
        ) {
            super.onViewCreated(view, savedInstanceState)
            // A fresh adapter per view, so it never keeps rows bound to a view from an earlier
            // view lifecycle.
            teaserAdapter = TeaserAdapter(AUDIO_FRAGMENT_TAG)
            requireView().findViewById<RecyclerView>(R.id.audioPlayerPlaylist).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.audioPlayerPlaylist).adapter = teaserAdapter
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
            // LiveData hands the latest value to a new observer, so an existing state renders at
            // once.
            addObservers()

            // Swiping the activity's container triggers a back press, which pops the back-stack
            // entry added by show or showImmediately and closes this screen.
            activity?.findViewById<FragmentContainerView>(R.id.audioFragment)?.addSwipeListener {
                activity?.onBackPressed()
            }
        }

        private fun addObservers() {
            audioPlayer.viewState.observe(viewLifecycleOwner, this::renderBigPlayer)
            audioPlayer.audioTeasersQueue.observe(viewLifecycleOwner, this::renderPlaylist)
            audioPlayer.bookmarkAdded.observe(viewLifecycleOwner, this::bookmarkAddedFromContextMenu)
            audioPlayer.shouldScrollTop.observe(viewLifecycleOwner, this::scrollToTop)
        }

        // A null queue is ignored; otherwise the list is refreshed and the skip and playlist
        // controls are re-evaluated, since their visibility depends on whether the queue is empty.
        private fun renderPlaylist(audioPlaylistTeaserViewStates: List<TeaserViewState.AudioPlaylistTeaserViewState>?) {
            audioPlaylistTeaserViewStates?.let {
                teaserAdapter.updateTeaser(audioPlaylistTeaserViewStates)
                renderActionButtons()
            }
        }

        // The pair holds a teaser id and a bookmark flag. Sync and snackbar always run first. For
        // the current item, the icon is selected once and a copy with isBookmarked = true goes
        // into viewState, which re-runs renderBigPlayer through the observer.
        private fun bookmarkAddedFromContextMenu(bookmark: Pair<String, Boolean>) {
            updateBookmark(bookmark.first, bookmark.second)
            if (bookmark.first == audioPlayer.viewState.value?.id) {
                with(requireView()) {
                    if (!findViewById<ImageView>(R.id.audioPlayerFullScreenBookmark).isSelected) {
                        findViewById<ImageView>(R.id.audioPlayerFullScreenBookmark).isSelected = true
                        audioPlayer.viewState.value = audioPlayer.viewState.value?.copy(isBookmarked = true)
                    }
                }
            } else {
                // The first queue teaser whose id matches; with no match the queue and list stay
                // unchanged.
                val bookmarkedItem: TeaserViewState.AudioPlaylistTeaserViewState? =
                    audioPlayer.audioTeasersQueue.value?.find { it.id == bookmark.first }

                bookmarkedItem?.let {
                    it.bookmarked = true
                    // The item was just found in the same list, so indexOf returns a valid index
                    // and the set writes the same object back in place.
                    val bookMarkedIndex = audioPlayer.audioTeasersQueue.value?.indexOf(bookmarkedItem)
                    audioPlayer.audioTeasersQueue.value?.set(bookMarkedIndex!!, bookmarkedItem)
                    // The queue is mutated in place without a new LiveData value, so the adapter
                    // is refreshed here by hand.
                    audioPlayer.audioTeasersQueue.value?.let { teasers ->
                        teaserAdapter.updateTeaser(teasers)
                    }
                }
            }
        }

        // The flag is not read; any emission scrolls to a y equal to the scroll view's own top
        // offset over 1250 ms and then redraws the playlist.
        private fun scrollToTop(scroll: Boolean) {
            requireView().findViewById<NestedScrollView>(R.id.scrollView)
                .smoothScrollTo(0, requireView().findViewById<NestedScrollView>(R.id.scrollView).top, 1250)
            audioPlayer.audioTeasersQueue.value?.let {
                teaserAdapter.updateTeaser(it)
            }
        }

        // Null states are ignored. Blank titles and super titles are hidden instead of leaving
        // empty rows.
        private fun renderBigPlayer(audioPlayerViewState: AudioPlayerViewState?) {
            audioPlayerViewState?.let {
                setScreenSize(audioPlayerViewState)
                requireView().findViewById<TextView>(R.id.audioPlayerSuperTitleBig).text = audioPlayerViewState.superTitle
                requireView().findViewById<TextView>(R.id.audioPlayerSuperTitleBig).visibility =
                    if (audioPlayerViewState.superTitle.isNullOrBlank()) GONE else VISIBLE
                requireView().findViewById<TextView>(R.id.audioPlayerTitleBig).text = audioPlayerViewState.title
                requireView().findViewById<TextView>(R.id.audioPlayerTitleBig).visibility =
                    if (audioPlayerViewState.title.isNullOrBlank()) GONE else VISIBLE
                // Duration fills the time-left field until the position collector overwrites it
                // with remainingTime.
                requireView().findViewById<TextView>(R.id.audioPlayerTimeLeft).text = audioPlayerViewState.duration ?: ""
                requireView().findViewById<ImageView>(R.id.audioPlayerFullScreenBookmark).isSelected =
                    audioPlayerViewState.isBookmarked == true

                // The stored speed string becomes the label, so with nothing saved the default
                // "1.0" shows "1.0x".
                val sharedPreferences = context?.getSharedPreferences("audioPlaybackSpeed", MODE_PRIVATE)
                requireView().findViewById<TextView>(R.id.audioPlayerBigSpeedButton).text =
                    "${sharedPreferences?.getString("audioPlayBackSpeed", "1.0")}x"

                // The playlist title is written only when present, so a null title keeps the
                // previous text.
                audioPlayer.playlistState.title?.let { title ->
                    requireView().findViewById<TextView>(R.id.cpTitle).text = title
                }
                renderActionButtons()
                // Listeners are set again on each render so that the menu and bookmark handlers
                // capture the newest viewState and its id.
                setupControlsListener(audioPlayerViewState)
                setupPlayerListener()
            }
        }

        // Sizes the top player block to the screen height so artwork and controls fill the first
        // screen and the playlist is reached by scrolling. For example, 800 dp on a tablet running
        // API 33 gives 710 dp, which is converted to pixels.
        private fun setScreenSize(viewState: AudioPlayerViewState) {
            val configuration = requireActivity().resources.configuration
            val screenWidthDp = configuration.screenWidthDp
            val screenHeightDp = configuration.screenHeightDp
            // Tablets on API 33+ get 90dp less height for the player screen
            var screenHeight = if (context?.isTablet() == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                screenHeightDp - 90
            } else {
                screenHeightDp
            }
            // On screens 320 dp wide or narrower the actions row gets a 30 dp bottom margin; the
            // params object is changed in place.
            if (screenWidthDp <= 320) {
                val params =
                    requireView()
                        .findViewById<LinearLayout>(R.id.audioPlayerActionsLayout)
                        .layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = 30.dpToPx
            }
            // The cast requires bigAudioPlayerScreen to sit directly in a LinearLayout, otherwise
            // it throws ClassCastException.
            val imageParams =
                requireView().findViewById<ConstraintLayout>(R.id.bigAudioPlayerScreen).layoutParams as LinearLayout.LayoutParams
            imageParams.height = screenHeight.dpToPx
            // Assigning layoutParams back makes the view request a new layout with the new height.
            requireView().findViewById<ConstraintLayout>(R.id.bigAudioPlayerScreen).layoutParams = imageParams
            // Artwork loads as the square variant and gets 8 dp rounded corners on every render.
            requireView().findViewById<ImageView>(R.id.audioPlayerImageBig)
                .loadImage(viewState.image, ImageVariant.Square)
            requireView().findViewById<ImageView>(R.id.audioPlayerImageBig).roundCorners(8f.dp)
        }

        // A non-empty queue shows the skip buttons, playlist icon, heading and list. An empty or
        // null queue hides them along with the autoplay label and switch. The autoplay views are
        // only ever hidden here, never shown.
        private fun renderActionButtons() {
            if (!audioPlayer.audioTeasersQueue.value.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.audioPlayerSkipPrevious).visibility = VISIBLE
                requireView().findViewById<ImageView>(R.id.audioPlayerSkipNext).visibility = VISIBLE
                requireView().findViewById<ImageView>(R.id.audioPlayerPlaylistImage).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.playlistNext).visibility = VISIBLE
                requireView().findViewById<RecyclerView>(R.id.audioPlayerPlaylist).visibility = VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.audioPlayerSkipPrevious).visibility = GONE
                requireView().findViewById<ImageView>(R.id.audioPlayerSkipNext).visibility = GONE
                requireView().findViewById<ImageView>(R.id.audioPlayerPlaylistImage).visibility = GONE
                requireView().findViewById<TextView>(R.id.playlistNext).visibility = GONE
                requireView().findViewById<TextView>(R.id.playlistAutoplay).visibility = GONE
                requireView().findViewById<SwitchMaterial>(R.id.playlistAutoplaySwitch).visibility = GONE
                requireView().findViewById<RecyclerView>(R.id.audioPlayerPlaylist).visibility = GONE
            }
        }

        // Collapsing the player dispatches two overlay-click events, first LOWER and then APPEAR.
        private fun trackAudioBigOverlayClicks() {
            TrackingEventListener.dispatch(TrackingEvent.AudioPlayerOverlayClick(LOWER))
            TrackingEventListener.dispatch(TrackingEvent.AudioPlayerOverlayClick(APPEAR))
        }

        // The icon is toggled before the login check. A logged-in user syncs the new state.
        // Otherwise the bookmark login opens with this id and the player closes, with the icon
        // left toggled.
        private fun bookmarkIconClicked(s: String) {
            requireView().findViewById<ImageView>(R.id.audioPlayerFullScreenBookmark).isSelected =
                !requireView().findViewById<ImageView>(R.id.audioPlayerFullScreenBookmark).isSelected
            if (userService.isLoggedIn()) {
                updateBookmark(s, requireView().findViewById<ImageView>(R.id.audioPlayerFullScreenBookmark).isSelected)
            } else {
                userService.openBookmarkLogin(s)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Syncs through the repository and shows a snackbar on the root layout worded by
        // isBookmarked; requireContext throws if the fragment is detached.
        private fun updateBookmark(
            s: String,
            isBookmarked: Boolean,
        ) {
            Util.syncBookmarkUpdate(bookmarkRepository, isBookmarked, s, context)
            SnackBarUtils.showBookmarkSnackbarMsg(
                requireView().findViewById<ConstraintLayout>(R.id.root),
                requireContext(),
                isBookmarked,
            )
        }

        private fun setupControlsListener(viewState: AudioPlayerViewState) {
            requireView().findViewById<ImageView>(R.id.audioPlayerSkipNext).setOnClickListener {
                // With no media controller the safe calls turn skipping into a no-op.
                audioPlayer?.mediaController?.seekToNextMediaItem()
            }
            requireView().findViewById<ImageView>(R.id.audioPlayerSkipPrevious).setOnClickListener {
                // Under the Player contract, seekToPrevious may restart the current item rather
                // than move back one item, depending on the playback position.
                audioPlayer?.mediaController?.seekToPrevious()
            }
            requireView().findViewById<TextView>(R.id.cpTitle)?.setOnClickListener {
                // A remote-cp playlist with a non-empty listUrl opens that URL. Otherwise a
                // non-empty cpSource opens a teaser list titled with the label's text. Both paths
                // close the player, and with neither the click does nothing.
                if (audioPlayer.playlistState.type == "remote-cp" && audioPlayer.playlistState.listUrl?.isNotEmpty() == true) {
                    NavigationEventListener.dispatch(NavigationEvent.OpenLinkStacked(audioPlayer.playlistState.listUrl))
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else if (!audioPlayer.playlistState.cpSource.isNullOrEmpty()) {
                    NavigationEventListener.dispatch(
                        NavigationEvent.OpenTeaserList(
                            source = audioPlayer.playlistState.cpSource,
                            title = requireView().findViewById<TextView>(R.id.cpTitle).text.toString(),
                        ),
                    )
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            requireView().findViewById<ImageView>(R.id.audioPlayerPlaylistImage).setOnClickListener {
                focusOnView()
            }
            requireView().findViewById<ImageView>(R.id.audioPlayerMenu).setOnClickListener {
                // The menu shares sharingLink, falling back to subscriptionUrl, for the view state
                // captured at the last render.
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenAudioBottomDialogMenu(
                        id = viewState.id,
                        sharingLink = viewState.sharingLink ?: viewState.subscriptionUrl,
                        title = viewState.title,
                        seriesUrl = viewState.seriesUrl,
                        autoPlayMode = true,
                    ),
                )
            }
            // The label is set from the controller's speed right after the menu opens, before any
            // choice, so a speed of 1.5f reads "1.5x"; the label view is also handed to the menu.
            requireView().findViewById<TextView>(R.id.audioPlayerBigSpeedButton).setOnClickListener { clickedView ->
                context?.let { audioUtil.showOverflowSpeedMenu(it, clickedView, resources, audioPlayer, requireView().findViewById<TextView>(R.id.audioPlayerBigSpeedButton)) }
                requireView().findViewById<TextView>(R.id.audioPlayerBigSpeedButton).text =
                    "${audioPlayer.mediaController?.playbackParameters?.speed}x"
            }
            requireView().findViewById<ImageView>(R.id.audioPlayerFullScreenBookmark).setOnClickListener {
                it?.makeSound()
                // Clicks make a sound but change no bookmark while the view state has no id.
                viewState.id?.let { id ->
                    bookmarkIconClicked(id)
                }
            }
            // Collapse tracks the overlay events, then pops this fragment through the back
            // dispatcher.
            requireView().findViewById<ConstraintLayout>(R.id.audioPlayerCollapseControll).setOnClickListener {
                trackAudioBigOverlayClicks()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig).setOnClickListener {
                playButtonClicked()
            }
            requireView().findViewById<ImageView>(R.id.audioPlayerRewindBig).setOnClickListener{
                it?.makeSound()
                audioPlayer.rewind()
            }
            requireView().findViewById<ImageView>(R.id.audioPlayerForwardBig).setOnClickListener{
                it?.makeSound()
                audioPlayer.forward()
            }
            // Only user drags seek, so the slider updates made by the position collector do not
            // feed back into playback; the value is a relative position between 0 and 1.
            requireView().findViewById<Slider>(R.id.audioPlayerSlider).addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    audioPlayer.jumpToRelativePosition(value)
                }
            }
        }

        private fun setupPlayerListener() {
            // Each call cancels the previous collectors and replaces the stored job references
            // with newly launched collectors on the main dispatcher.
            currentPositionJob?.cancel()
            isPlayingJob?.cancel()
            // A new flow is requested from the player on each setup, and collection starts
            // straight after the old jobs were cancelled.
            listenToAudioPositionAndTime(audioPlayer.playerTimeStateFlow())
            listenToPlayState(audioPlayer.isPlaying)
        }

        // Runs in the view lifecycle scope, so collection ends when the view is destroyed; it
        // updates current time, slider and remaining time for each emission.
        private fun listenToAudioPositionAndTime(playerTimeStateFlow: Flow<PlayerTimeState>) {
            currentPositionJob =
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    playerTimeStateFlow.collect { playerTimeState ->
                        requireView().findViewById<TextView>(R.id.audioPlayerCurrentTime)?.text = playerTimeState.currentTimeString
                        // Relative positions outside 0..1 are skipped, so the slider keeps its
                        // last value instead of taking one past its ends.
                        if (playerTimeState.relativePosition in 0.0f..1.0f) {
                            requireView().findViewById<Slider>(R.id.audioPlayerSlider)?.value = playerTimeState.relativePosition
                        }
                        requireView().findViewById<TextView>(R.id.audioPlayerTimeLeft)?.text = playerTimeState.remainingTime
                    }
                }
        }

        // Reads the tag written by listenToPlayState. REPLAY only seeks to 0 without calling
        // resume. Otherwise the finished flag is cleared and playback toggles.
        private fun playButtonClicked() {
            view?.makeSound()
            // After playback has finished the button restarts from the beginning
            if (requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig).tag == REPLAY) {
                audioPlayer.mediaController?.seekTo(0)
            } else {
                audioPlayer.hasFinishedPlaying.value = false
                if (audioPlayer.isPlaying.value == true) {
                    audioPlayer.pause()
                } else {
                    // The saved speed is applied before resuming, so "1.25" becomes 1.25f on the
                    // controller.
                    sharedPreferences?.getString("audioPlayBackSpeed", "1.0")?.toFloat()?.let {
                        audioPlayer.mediaController?.setPlaybackSpeed(it)
                    }
                    // Premium items for users without a digital subscription open the paywall
                    // dialog instead of resuming.
                    if ((audioPlayer.viewState.value?.isPremium() == true) && !audioPlayer.userService.isDigitalSubscriptionUser()) {
                        NavigationEventListener.dispatch(NavigationEvent.OpenAudioPaywallDialog)
                    } else {
                        audioPlayer.resume()
                    }
                }
            }
        }

        // Keeps the play button's icon and tag in step: PLAY with a pause icon while playing,
        // PAUSE with a play icon when stopped early, REPLAY with a replay icon once finished.
        private fun listenToPlayState(isPlaying: MutableStateFlow<Boolean>) {
            isPlayingJob =
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    isPlaying.collect { isPlaying ->
                        if (isPlaying) {
                            requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)?.let {
                                requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)?.tag = PLAY
                                requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)
                                    .setImageResource(R.drawable.ic_pause)
                            }
                        } else {
                            // hasFinishedPlaying is read only when isPlaying emits, so a change to
                            // it alone does not redraw the button; a null value leaves the button
                            // untouched.
                            if (audioPlayer.hasFinishedPlaying.value == false) {
                                requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)?.let {
                                    requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)?.tag = PAUSE
                                    requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)
                                        .setImageResource(R.drawable.ic_play_arrow)
                                }
                            } else if (audioPlayer.hasFinishedPlaying.value == true) {
                                requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)?.let {
                                    requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)?.tag = REPLAY
                                    requireView().findViewById<ImageView>(R.id.audioPlayerPlayBig)
                                        .setImageResource(R.drawable.ic_replay)
                                }
                            }
                        }
                    }
                }
        }

        // Scrolls to the bottom edge of the actions row over 1250 ms, bringing the playlist
        // heading and list into view.
        private fun focusOnView() {
            requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                0,
                requireView().findViewById<LinearLayout>(R.id.audioPlayerActionsLayout).bottom,
                1250,
            )
        }

        companion object {
            /**
             * Used as the fragment tag, the back-stack name and the adapter argument, so
             * showImmediately can find the running instance.
             */
            const val AUDIO_FRAGMENT_TAG = "audio_tag"
            /**
             * PLAY, PAUSE and REPLAY are the tag values on the play button that playButtonClicked
             * compares against.
             */
            const val PLAY = "play"
            const val PAUSE = "pause"
            const val REPLAY = "replay"
            const val APPEAR = "appear"
            private const val LOWER = "lower"

            /**
             * Shows the container, then swaps in a new instance that slides up from the bottom and
             * slides out again when popped. The back-stack entry lets back presses and swipes
             * close it; commit runs asynchronously.
             */
            fun show(activity: HomeActivity) {
                activity.findViewById<FragmentContainerView>(R.id.audioFragment).visibility = VISIBLE
                activity
                    .supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(AUDIO_FRAGMENT_TAG)
                    .setCustomAnimations(R.anim.trans_bottom_in_fast, R.anim.stationary, R.anim.stationary, R.anim.trans_bottom_out_fast)
                    .replace(R.id.audioFragment, AudioPlayerBigFragment(), AUDIO_FRAGMENT_TAG)
                    .commit()
            }

            /**
             * Removes any tagged instance, allowing state loss, then shows a new one with no
             * animation and the same back-stack entry as show.
             */
            fun showImmediately(activity: HomeActivity) {
                activity.supportFragmentManager.findFragmentByTag(AUDIO_FRAGMENT_TAG)?.let {
                    activity.supportFragmentManager
                        .beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                }
                activity.findViewById<FragmentContainerView>(R.id.audioFragment).visibility = VISIBLE
                activity
                    .supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(AUDIO_FRAGMENT_TAG)
                    .replace(R.id.audioFragment, AudioPlayerBigFragment(), AUDIO_FRAGMENT_TAG)
                    .commit()
            }
        }
    }
