/*
 * Expanded audio player view: it inflates its layout, looks up its child views and then keeps them
 * in sync with the shared audio player through coroutines collected on the main thread. Each
 * view-state emission re-renders the carousel of previous, current and next items, re-registers
 * the button and slider listeners with the new state, and restarts the position and play-state
 * collectors. Two tabs switch between the currently playing screen and a Compose playlist. Two
 * Compose panels, one for playback speed and one for the sleep timer, are never open together. On
 * tablets a horizontal drag on the current item moves all three carousel items together; past a
 * third of the item's width it plays the next or previous episode.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.transition.TransitionManager
import com.google.android.material.slider.Slider
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.compose.PlaybackState
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.extensions.addSwipeListener
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioManagerTracker
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerService
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerStatus
import com.fenrevia.zeitonline.ui.components.audioplayer.TimerState
import com.fenrevia.zeitonline.ui.components.audioplayer.playspeed.PlaybackSpeed
import com.fenrevia.zeitonline.ui.components.audioplayer.shared.SlidedArea
import com.fenrevia.zeitonline.ui.components.audioplayer.shared.SliderType
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.PlaylistView
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapter
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarType
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.Util
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects the lateinit services through the generated base class, whose constructor runs
 * before this class's init block, so the services are already set when init uses them in
 * addObservers and setupSleeper.
 */
@AndroidEntryPoint(FrameLayout::class)
class AudioPlayerBigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_AudioPlayerBigView(context, attrs, defStyleAttr) {

    /**
     * The context must be a ViewModelStoreOwner or the cast fails at construction; the instance is
     * shared with every other caller that asks the same owner for this view model.
     */
    internal val audioPlayerViewModel: AudioPlayerViewModel =
        ViewModelProvider(context as ViewModelStoreOwner)[AudioPlayerViewModel::class.java]

    /**
     * Read only for the empty-state button config in handleAudioEmptyStateClick.
     */
    private val homeViewModel: HomeViewModel =
        ViewModelProvider(context as ViewModelStoreOwner)[HomeViewModel::class.java]

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var audioManagerTracker: AudioManagerTracker

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var sleeperTimerService: SleeperTimerService

    /**
     * A SupervisorJob keeps one failing collector from cancelling the others; it is cancelled in
     * onDetachedFromWindow, which stops every flow launched in coroutineScope.
     */
    private val job = SupervisorJob()
    /**
     * Every collector here runs on the main dispatcher because it writes to views directly.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    // tablet swipe
    private var initialTouchX = 0f
    /**
     * Becomes true only after the finger has moved more than 10 px from initialTouchX; until then
     * a move does not shift the items.
     */
    private var isDragging = false
    /**
     * Width of the current carousel item, 0 until it is measured; the touch listener ignores all
     * touches while it is 0, because the swipe threshold is a third of it.
     */
    private var currentItemWidth = 0

    //normal tabs
    private val selectedTypeface: Typeface? =
        ResourcesCompat.getFont(context, R.font.tabletgothic_bold)
    private val unselectedTypeface: Typeface? =
        ResourcesCompat.getFont(context, R.font.tabletgothic_regular)

    //MAIN VISIBLE LAYOUT
    lateinit var root: ConstraintLayout
    /**
     * Nullable because each carousel item is looked up by a tablet id with a phone-id fallback,
     * and it may be missing from the layout.
     */
    private var nextAudioItem: ConstraintLayout? = null
    private var currentAudioItem: ConstraintLayout? = null
    private var previousAudioItem: ConstraintLayout? = null
    /**
     * Caption inside the current item; on phones it is hidden while the speed or sleep panel is
     * open.
     */
    private var currentAudioItemText: View? = null
    lateinit var audioPlayerCaptionBig: TextView
    lateinit var audioPlayerTitleBig: TextView
    lateinit var audioPlayerSuperTitleBig: TextView
    lateinit var audioPlayerCurrentTime: TextView
    lateinit var audioPlayerTimeLeft: TextView
    lateinit var imageContainer: ConstraintLayout
    lateinit var audioPlayerImageBig: ImageView
    lateinit var audioPlayerClose: ImageView
    lateinit var audioPlayerForwardBig: ImageView
    lateinit var audioPlayerBigBookmark: ImageView
    lateinit var audioPlayerBigShareButton: ImageView

    lateinit var audioPlayerMenu: ImageView
    lateinit var audioPlayerPlayBig: ImageView
    lateinit var audioPlayerSliderModalView: Slider
    lateinit var audioPlayerRewindBig: ImageView
    lateinit var audioPlayerSeriesImage: ImageView
    lateinit var audioPlayerBigSleeperButton: ImageView
    lateinit var audioPlayerBigSleeperButtonFrame: FrameLayout
    lateinit var audioPlayerControlls: ConstraintLayout
    lateinit var audioPlayerDurationLayout: LinearLayout
    lateinit var audioPlayerEmptyScreen: ConstraintLayout
    lateinit var audioPlayerEmptyButton: TextView
    lateinit var playlistContainer: ComposeView

    lateinit var currentlyPlayingTriggerArea: TextView
    lateinit var currentlyPlayingClickableArea: FrameLayout
    lateinit var playlistTriggerArea: TextView
    lateinit var playlistClickableArea: FrameLayout
    lateinit var audioPlayerBigSpeedButton: FrameLayout
    lateinit var audioPlayerBigSpeedLabel: TextView
    lateinit var playbackSpeedLayout: ComposeView
    lateinit var sleeperLayout: ComposeView

    //OTHER
    private val teaserAdapter: TeaserAdapter
    private var adapter: AudioBigPlayerAdapter? = null
    /**
     * Each of these jobs is cancelled before it is relaunched, so only one collector of each kind
     * is alive at a time.
     */
    private var currentPositionJob: Job? = null
    private var isPlayingJob: Job? = null
    private var sliderTimeJob: Job? = null
    /**
     * Kept so the previous listener can be removed before a new one is added on the next
     * view-state emission.
     */
    private var sliderTouchListener: Slider.OnSliderTouchListener? = null
    /**
     * The end-of-episode countdown job. It outlives each sleep timer composition, so a later
     * confirm or stop cancels the job an earlier one started.
     */
    private val playerPositionCollectionJob = Ref.ObjectRef<Job?>()
    var closeButtonListener: OnCloseButtonListener? = null
    /**
     * Compose state read by the PlaybackSpeed panel; writing it from the currentSpeed collector
     * recomposes the panel with the new speed.
     */
    private val audioSpeedState = mutableFloatStateOf(1f)
    /**
     * On phones, false means a tab tap only expands the player instead of switching tab. The tab
     * listener and setBigPlayerUi both set it.
     */
    private var isActive: Boolean = false
    private var isAlreadyTracking: Boolean = false


    /**
     * Records the current item's width at once if it is already laid out, or else on its next
     * layout pass, and then installs the drag handler.
     */
    private fun setupCurrentItemGestureListener() {
        currentAudioItem?.let { view ->
            if (view.isLaidOut && !view.isLayoutRequested) {
                currentItemWidth = view.width
            } else {
                // The listener removes itself after the first layout, so the width is captured
                // once and later size changes are not picked up.
                view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        currentItemWidth = v.width
                    }
                })
            }
        }

        currentAudioItem?.setOnTouchListener { view, event ->
            if (playlistContainer.visibility == VISIBLE || currentItemWidth == 0) return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // rawX is relative to the screen, so the measured distance stays correct while
                    // the item itself moves under the finger.
                    initialTouchX = event.rawX
                    isDragging = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val translationX = event.rawX - initialTouchX
                    // Example: a 6 px jitter never starts a drag; a 12 px move does, and from then
                    // on the items follow the finger.
                    if (!isDragging && abs(translationX) > 10) {
                        isDragging = true
                    }
                    if (isDragging) {
                        updateTranslation(translationX)
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        // Reads the item's actual translation, which stays 0 if updateTranslation
                        // refused the move because the queue in that direction is empty.
                        val currentTranslation = view.translationX
                        // Example: a width of 900 gives a threshold of 300; a release at -350
                        // plays the next item, at +320 the previous one, and at -200 the items
                        // snap back.
                        val threshold = currentItemWidth / 3f
                        when {
                            currentTranslation < -threshold -> {
                                onSwipeNext()
                            }
                            currentTranslation > threshold -> {
                                onSwipePrevious()
                            }
                            else -> {
                                animateResetTranslation()
                            }
                        }
                    }
                    // The up event is consumed even without a drag, so a plain tap on the item
                    // does not reach its click handling.
                    isDragging = false
                    true
                }
                else -> false
            }
        }
    }

    /**
     * All three items animate back to 0 together over 200 ms, so they stay aligned.
     */
    private fun animateResetTranslation() {
        currentAudioItem?.animate()
            ?.translationX(0f)
            ?.setDuration(200)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.start()

        nextAudioItem?.animate()
            ?.translationX(0f)
            ?.setDuration(200)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.start()

        previousAudioItem?.animate()
            ?.translationX(0f)
            ?.setDuration(200)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.start()
    }

    /**
     * The order matters: the layout must be inflated before findViews fills the lateinit views,
     * and the views must exist before the observers and listeners below touch them.
     */
    init {
        FrameLayout.inflate(context, R.layout.audio_player_big_view, this)

        // During construction this view has no parent, so rootView is the view itself and the
        // lookups search the freshly inflated layout.
        findViews(rootView)

        // Used only to push bookmark changes of playlist items to the teaser list.
        teaserAdapter = TeaserAdapter(AUDIO_FRAGMENT_TAG)

        initializeAdapter()
        addObservers()
        setupTabs()
        setupShareButton(context)
        setupSleeper()
        setupVisibilityAnimations()
        // The close button also works on the empty screen, where no view state sets up the controls.
        audioPlayerClose.setOnClickListener {
            makeSound()
            closeButtonListener?.onCloseButtonClicked()

            audioManagerTracker.trackCloseButton()
        }

        // Drag-to-skip on the carousel is installed only on tablets.
        if (context.isTablet()) {
            setupCurrentItemGestureListener()
        }

        // Every message the view model emits switches the screen to the playlist tab, whatever the
        // message holds.
        coroutineScope.launch {
            audioPlayerViewModel.messagesFlow.collectLatest {
                showPlaylistTab()
            }
        }
    }

    private fun initializeAdapter() {
        adapter = AudioBigPlayerAdapter(context)
    }

    /**
     * Ignored when the state or its time string is null; otherwise the sleep panel is recomposed
     * as an active timer whose header is the remaining-time string.
     */
    internal fun updateTimer(timerState: TimerState?) {
        timerState?.timeString?.let { timeString ->
            createSleepTimer(timeString, timerActive = true)
        }
    }

    /**
     * The currently playing tab starts selected. Any exception while wiring the listeners is
     * logged and swallowed, so the rest of init still runs.
     */
    private fun setupTabs() {
        try {
            setTabTypeface(true)

            val tabClickListener = getTabClickListener()

            // The empty-state button shares the tab listener, which tells the three views apart by
            // id.
            listOf(
                currentlyPlayingClickableArea,
                playlistClickableArea,
                audioPlayerEmptyButton
            ).forEach { it.setOnClickListener(tabClickListener) }

            // A swipe on either tab header asks the parent to collapse.
            listOf(
                currentlyPlayingClickableArea,
                playlistClickableArea,
            ).forEach { setupSwipeListener(it) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun getTabClickListener(): OnClickListener {
        return OnClickListener { view ->
            makeSound()

            // On phones a collapsed player uses the first tap only to expand itself; the tapped
            // tab opens on the next tap.
            if(!isActive && !context.isTablet()) {
                AudioPlayerEventListener.dispatch(
                    AudioPlayerEvent.ShowPlayerEvent(
                        showExpanded = true
                    )
                )
                isActive = true
                return@OnClickListener
            }

            when (view.id) {
                currentlyPlayingClickableArea.id -> showCurrentlyPlayingTab()
                playlistClickableArea.id -> showPlaylistTab()
                audioPlayerEmptyButton.id -> handleAudioEmptyStateClick()
            }
        }
    }

    private fun showCurrentlyPlayingTab() {
        // true re-enables the parent's scrolling, which the playlist tab turns off while its own
        // list is shown.
        toggleParentScroll?.invoke(true)
        setTabTypeface(true)
        // Animates the visibility changes that follow within root.
        TransitionManager.beginDelayedTransition(root)

        // A null view state means no item is loaded, so the empty screen is shown instead of the
        // controls.
        audioPlayer.viewState.value?.let {
            setupActiveAudioPlayerScreen()
        } ?: setupEmptyAudioPlayerScreen()
        audioManagerTracker.trackAudioplayerInteraction(
            actionName =  "audio_tab_open",
            interactionMethod = "click"
        )

    }

    internal fun showPlaylistTab() {
        toggleParentScroll?.invoke(false)
        setTabTypeface(false)
        TransitionManager.beginDelayedTransition(root)

        // Hides every part of the currently playing screen, the empty screen included, so only the
        // playlist is visible.
        audioPlayerMenu.isVisible = false
        audioPlayerControlls.isVisible = false
        audioPlayerDurationLayout.isVisible = false
        audioPlayerEmptyScreen.isVisible = false
        currentAudioItem?.isVisible = false
        audioPlayerSliderModalView.isVisible = false
        playlistContainer.isVisible = true
        // Recomputed on each opening because the queue may have grown or emptied since the last
        // one.
        adjustPlaylistContainerHeight()
        audioManagerTracker.trackAudioplayerInteraction(
            actionName =  "queue_open",
            interactionMethod = "click"
        )
    }

    private fun setTabTypeface(currentlyPlayingSelected: Boolean) {
        currentlyPlayingTriggerArea.typeface =
            if (currentlyPlayingSelected) selectedTypeface else unselectedTypeface
        playlistTriggerArea.typeface =
            if (currentlyPlayingSelected) unselectedTypeface else selectedTypeface
    }

    private fun handleAudioEmptyStateClick() {
        // playerButton is null when no config is loaded; it is handed to the link handler as it
        // is.
        val playerButton = homeViewModel.config.value?.audioEmptyStateButtons?.playerButton
        ZeitApplication.instance.linkHandler?.handleLink(
            playerButton,
            audioPlayerEmptyButton.text.toString()
        )
        audioManagerTracker.trackAudioplayerInteraction(
            actionName =  "emptystate_button",
            interactionMethod = "click"
        )

    }

    /**
     * Complement of setupActiveAudioPlayerScreen: the same views with each visibility flipped,
     * except the playlist, which both screens hide.
     */
    private fun setupEmptyAudioPlayerScreen() {
        audioPlayerControlls.isVisible = false
        audioPlayerDurationLayout.isVisible = false
        currentAudioItem?.isVisible = false
        audioPlayerMenu.isVisible = false
        playlistContainer.isVisible = false
        audioPlayerSliderModalView.isVisible = false
        audioPlayerEmptyScreen.isVisible = true
    }

    private fun setupActiveAudioPlayerScreen() {
        playlistContainer.isVisible = false
        audioPlayerEmptyScreen.isVisible = false
        audioPlayerMenu.isVisible = true
        currentAudioItem?.isVisible = true
        audioPlayerDurationLayout.isVisible = true
        audioPlayerControlls.isVisible = true
        audioPlayerSliderModalView.isVisible = true
    }

    /**
     * Phones with a non-empty queue get a fixed height of two thirds of the screen; for example,
     * 2400 px gives 1600 px. Tablets and an empty queue wrap the content.
     */
    private fun adjustPlaylistContainerHeight() {
        val combinedItems = audioPlayer.audioQueueController.getCombinedItems()

        // Assigning the layout params back and then calling requestLayout makes the new height
        // take effect.
        playlistContainer.layoutParams = playlistContainer.layoutParams.apply {
            height =
                if (!context.isTablet() && combinedItems.isNotEmpty())
                    getScreenHeight(context) * 2 / 3
                else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        playlistContainer.requestLayout()
    }

    private fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the height comes from the current window bounds; older versions read the
        // deprecated display metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    internal fun updateAudioSpeed(speed: Float){
        // Called from the PlaybackSpeed panel on every speed change.
        Util.setPlaybackAudioSpeed(context, speed, audioPlayer, audioPlayerBigSpeedLabel)
    }

    /**
     * Set by setCollapseParentViewCallback and invoked from the tab swipe listener.
     */
    internal var collapseParentView: ((Boolean) -> Unit)? = null

    /**
     * Receives true to allow the parent to scroll (currently playing tab) and false to block it
     * (playlist tab).
     */
    private var toggleParentScroll: ((Boolean) -> Unit)? = null

    private fun setupSwipeListener(view: View) {
        view.addSwipeListener {
            // The argument is true only when the view model's play state is NOT_PLAYED.
            collapseParentView?.invoke(audioPlayerViewModel.playState == AudioPlayer.PlayState.NOT_PLAYED)
        }
    }

    private fun setupShareButton(context: Context) {
        audioPlayerBigShareButton.setOnClickListener {
            makeSound()

            // Shares the current item's link as plain text through the system chooser; with no
            // view state the extra text is null.
            val share = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, audioPlayer.viewState.value?.sharingLink)
                type = "text/plain"
            }
            context.startActivity(Intent.createChooser(share, null), null)
            audioManagerTracker.trackAudioplayerInteraction(
                actionName =  "share_button",
                interactionMethod = "click"
            )
        }
    }

    /**
     * Bookmark additions from the context menu and speed changes are collected for as long as
     * coroutineScope lives.
     */
    private fun addObservers() {
        observeViewState()

        // The LiveData is bridged to a flow so it runs in the same scope and stops with job.
        audioPlayer.bookmarkAddedContextMenu
            .asFlow()
            .onEach(::bookmarkAddedFromContextMenu)
            .launchIn(coroutineScope)

        audioPlayer.currentSpeed
            .onEach {
                // For example, 1.25 is shown as 1.25x.
                audioPlayerBigSpeedLabel.text = "${it}x"
                audioSpeedState.floatValue = it
            }
            .launchIn(coroutineScope)
    }

    /**
     * Each view-state emission, null included, re-renders the player and rebuilds the slider
     * wiring.
     */
    private fun observeViewState() {
        audioPlayer.viewState.asFlow()
            .onEach {
                renderBigPlayer(it)
                setupTabletSlider(it)
            }
            .launchIn(coroutineScope)
    }

    /**
     * Runs on every view-state emission, so it tears down the previous slider collector and touch
     * listener before creating new ones; without that they would pile up and each drag would seek
     * several times.
     */
    private fun setupTabletSlider(viewState: AudioPlayerViewState?) {
        audioPlayerSliderModalView.isVisible = viewState != null

        sliderTimeJob?.cancel()
        sliderTimeJob = audioPlayer.playerTimeStateFlow()
            .onEach {
                // Only positions in 0..1 are applied; any other value, NaN included, leaves the
                // slider where it is.
                if (it.relativePosition in 0f..1f) {
                    audioPlayerSliderModalView.value = it.relativePosition
                }
            }
            .launchIn(coroutineScope)

        sliderTouchListener?.let { audioPlayerSliderModalView.removeOnSliderTouchListener(it) }
        sliderTouchListener = object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // The flag pairs a single seek-start with a single seek-end and a single jump per
                // gesture.
                if (!isAlreadyTracking) {
                    isAlreadyTracking = true
                    audioManagerTracker.trackSeekStart(audioPlayer.currentPositionSeconds)
                }
            }

            override fun onStopTrackingTouch(slider: Slider) {
                if (isAlreadyTracking) {
                    isAlreadyTracking = false
                    // Converts the relative value to seconds for tracking; for example, 0.25 of
                    // 600 s is 150 s. The jump itself uses the relative value.
                    val seekToSeconds = slider.value * audioPlayer.durationSeconds
                    audioManagerTracker.trackSeekEnd(seekToSeconds.toDouble())
                    audioPlayer.jumpToRelativePosition(slider.value)
                }
            }
        }.also { audioPlayerSliderModalView.addOnSliderTouchListener(it) }
    }

    /**
     * Marks an item as bookmarked after a context-menu action: the current item through its view
     * state, any other item through its playlist entry.
     */
    internal fun bookmarkAddedFromContextMenu(bookmarkedId: String) {
        // Handle single item (current)
        if (bookmarkedId == audioPlayer.viewState.value?.id) {
            // Writing a copy back to viewState makes observeViewState re-render the player with
            // the bookmark selected.
            audioPlayer.viewState.value = audioPlayer.viewState.value?.copy(isBookmarked = true)
            audioPlayerBigBookmark.isSelected = true
        } else {
            // Handle playlist item
            val currentPlaylist = audioPlayer.audioQueueController.getPlaylistItems()
            // The index is -1 when the id is neither the current item nor in the playlist; then
            // nothing changes.
            val index = currentPlaylist.indexOfFirst { it.id == bookmarkedId }

            if (index != -1) {
                val updatedItem = currentPlaylist[index].copy(bookmarked = true)
                // Replaces the entry in the list the controller returned, then posts that list so
                // playlist observers see the change.
                currentPlaylist[index] = updatedItem
                audioPlayer.audioQueueController.playlist.postValue(currentPlaylist)

                teaserAdapter.updateTeaser(currentPlaylist)
            }
        }
    }

    /**
     * Called on every view-state emission. A null state shows the empty screen, unless the
     * playlist tab is open; then the playlist stays the only visible content.
     */
    private fun renderBigPlayer(audioPlayerViewState: AudioPlayerViewState?) {
        val isEmpty = audioPlayerViewState == null
        val playlistVisible = playlistContainer.visibility == VISIBLE

        audioPlayerMenu.isVisible = !isEmpty

        when {
            // With the playlist open the controls are left as they are, so a background update
            // does not bring the player screen back over the playlist.
            playlistVisible -> {
                audioPlayerEmptyScreen.isVisible = false
                currentAudioItem?.isVisible = false
            }
            else -> {
                audioPlayerEmptyScreen.isVisible = isEmpty
                currentAudioItem?.isVisible = !isEmpty
                audioPlayerControlls.isVisible = !isEmpty
                audioPlayerDurationLayout.isVisible = !isEmpty
            }
        }

        // Binds the carousel items, or clears them for a null state.
        updateDisplayedItems(audioPlayerViewState)

        // The listeners are re-registered with each new state so their click handlers capture the
        // current item.
        audioPlayerViewState?.let {
            setupControlsListener(it)
        }

        // Shows the state's duration text, or nothing when there is no item.
        audioPlayerTimeLeft.text = audioPlayerViewState?.duration ?: ""
        audioPlayerBigBookmark.isSelected = audioPlayerViewState?.isBookmarked == true

        // Runs even for a null state, and restarts both the position collector and the play-state
        // collector.
        setupPlayerListener()
    }

    /**
     * Picks the first non-blank image in this order: episode image, image, poster. When none
     * exists and there is no series or volume artwork either, a fixed fallback image is used.
     */
    private fun getBackgroundImageUrl(
        viewState: AudioPlayerViewState
    ): ImageViewState? {
        // null when series or volume artwork exists, which is shown as the top square image instead
        return viewState.episodeImage?.takeIf { !it.url.isNullOrBlank() }
            ?: viewState.image?.takeIf { !it.url.isNullOrBlank() }
            ?: viewState.poster?.takeIf { it.isNotBlank() }?.let(::ImageViewState)
            ?: if (viewState.seriesImage?.url.isNullOrBlank() && viewState.volumeImage?.url.isNullOrBlank()) {
                ImageViewState("https://images.example/misc/audio-fallback-image/")
            } else {
                null
            }
    }

    /**
     * Series artwork wins over volume artwork; the result is null when neither has a non-blank
     * URL.
     */
    private fun getTopSquareImageUrl(viewState: AudioPlayerViewState): ImageViewState? {
        return viewState.seriesImage?.takeIf { !it.url.isNullOrBlank() }
            ?: viewState.volumeImage?.takeIf { !it.url.isNullOrBlank() }
    }

    /**
     * Stores only the active flag; the flag decides whether a tab tap first expands the player.
     */
    fun setBigPlayerUi(active: Boolean, orientation: Int) {
        isActive = active
    }

    /**
     * After a bookmark is removed, the snackbar action adds it again and reselects the button;
     * after a bookmark is added, the action does nothing.
     */
    private fun showBookmarkSnackbar(id: String, isBookmarked: Boolean) {
        val action: () -> Unit = if (isBookmarked) {
            { }
        } else {
            {
                audioPlayerBigBookmark.isSelected = true
                Util.syncBookmarkUpdate(bookmarkRepository, true, id, context)
            }
        }

        SnackBarUtils.showBookmarkSnackbarMsg(rootView, context, isBookmarked, {
            action()
        })
    }

    /**
     * Replaces the click listeners of the menu, play, rewind, forward and bookmark buttons,
     * binding each one to the given state.
     */
    private fun setupControlsListener(viewState: AudioPlayerViewState) {
        audioPlayerMenu.setOnClickListener {
            makeSound()

            // The context menu gets the top square image, else the background image, and the
            // sharing link, else the subscription URL.
            NavigationEventListener.dispatch(
                NavigationEvent.OpenContextMenuBottomDialog(
                    null,
                    viewState.id,
                    viewState.sharingLink ?: viewState.subscriptionUrl,
                    viewState.title,
                    viewState.superTitle,
                    getTopSquareImageUrl(viewState) ?: getBackgroundImageUrl(viewState),
                    viewState.seriesUrl,
                    null,
                    viewState.isBookmarked,
                    "big_audio_player",
                    null,
                    false,
                    false
                )
            )

            audioManagerTracker.trackAudioplayerInteraction(
                actionName =  "context_menu_button",
                interactionMethod = "click"
            )
        }

        audioPlayerPlayBig.setOnClickListener {
            buttonClicked()
        }

        audioPlayerRewindBig.setOnClickListener { button ->
            button?.makeSound()
            audioPlayer.rewind()
        }

        audioPlayerForwardBig.setOnClickListener { button ->
            button?.makeSound()
            audioPlayer.forward()
        }


        audioPlayerBigBookmark.setOnClickListener {
            makeSound()

            // The button flips before syncing, so the UI shows the new state at once; the
            // repository sync and the snackbar run only when the item has an id, but the tracking
            // always runs.
            val selected = audioPlayerBigBookmark.isSelected
            audioPlayerBigBookmark.isSelected = !selected

            // Handle single item (current)
            viewState.id?.let { id ->
                Util.syncBookmarkUpdate(bookmarkRepository, !selected, id, context, "audio_player")
                showBookmarkSnackbar(id, !selected)
            }

            audioManagerTracker.trackAudioplayerInteraction(
                actionName =  "bookmark_button",
                interactionMethod = "click"
            )
        }

    }

    /**
     * Only wires the two panel buttons; the panels are opened and closed by the two toggle
     * functions below.
     */
    private fun setupVisibilityAnimations() {
        audioPlayerBigSleeperButton.setOnClickListener {
            makeSound()
            toggleSleeperVisibility()
        }

        audioPlayerBigSpeedButton.setOnClickListener {
            makeSound()
            togglePlaybackSpeedVisibility()
        }
    }

    /**
     * The sleep and speed panels never show together: opening one hides the other at once, without
     * a fade, and clears its button highlight; closing fades out both.
     */
    private fun toggleSleeperVisibility() {
        if (sleeperLayout.visibility == VISIBLE) {
            // On phones the caption is hidden while a panel is open and shown again when it
            // closes; tablets always show it.
            if(!context.isTablet()) currentAudioItemText?.visibility = View.VISIBLE
            audioPlayerBigSleeperButtonFrame.setBackgroundColor(Color.TRANSPARENT)
            fadeOutView(sleeperLayout)
            fadeOutView(playbackSpeedLayout)
        } else {
            if(!context.isTablet()) currentAudioItemText?.visibility = View.GONE
            fadeInView(sleeperLayout)
            setActiveBackground(audioPlayerBigSleeperButtonFrame)
            if (playbackSpeedLayout.visibility == VISIBLE) {
                audioPlayerBigSpeedButton.setBackgroundColor(Color.TRANSPARENT)
                playbackSpeedLayout.isVisible = false
            }
        }
    }

    /**
     * Mirror of toggleSleeperVisibility for the speed panel; the panel's confirm action also calls
     * it to close the panel.
     */
    internal fun togglePlaybackSpeedVisibility() {
        if (playbackSpeedLayout.visibility == VISIBLE) {
            if(!context.isTablet()) currentAudioItemText?.visibility = View.VISIBLE
            audioPlayerBigSpeedButton.setBackgroundColor(Color.TRANSPARENT)
            fadeOutView(sleeperLayout)
            fadeOutView(playbackSpeedLayout)
        } else {
            if(!context.isTablet()) currentAudioItemText?.visibility = View.GONE
            fadeInView(playbackSpeedLayout)
            setActiveBackground(audioPlayerBigSpeedButton)
            if (sleeperLayout.visibility == VISIBLE) {
                audioPlayerBigSleeperButtonFrame.setBackgroundColor(Color.TRANSPARENT)
                sleeperLayout.isVisible = false
            }
        }
    }

    /**
     * Both collectors cancel their previous job first, so repeated renders keep one of each
     * running.
     */
    private fun setupPlayerListener() {
        listenToAudioPositionAndTime(audioPlayer.playerTimeStateFlow())
        listenToPlayState()
    }

    private fun listenToAudioPositionAndTime(playerTimeStateFlow: Flow<PlayerTimeState>) {
        // Sets only the elapsed-time text; the right-hand label is set from the view state in
        // renderBigPlayer.
        currentPositionJob?.cancel()
        currentPositionJob = coroutineScope.launch(Dispatchers.Main) {
            playerTimeStateFlow.collectLatest { timeState ->
                audioPlayerCurrentTime.text = timeState.currentTimeString
            }
        }
    }

    /**
     * The decisions run in this order: first the paywall, so a user without the entitlements
     * cannot start playback; then replay, when the button shows the replay icon; then pause or
     * resume, by the current playing flag.
     */
    private fun buttonClicked() {
        makeSound()

        val currentEntitlements = audioPlayer.viewState.value?.entitlements

        when {
            audioPlayer.shouldShowPaywall(currentEntitlements) -> {
                NavigationEventListener.dispatch(NavigationEvent.OpenAudioPaywallDialog)
                return
            }

            handleReplay() -> return

            audioPlayer.isPlaying.value -> {
                audioPlayer.pause()
            }
            else -> {
                // The stored speed preference is applied again just before resuming.
                audioPlayer.mediaController?.setPlaybackSpeed(
                    AudioPreferences.getAudioSpeed(context).toFloat()
                )
                audioPlayer.resume()
                audioPlayerViewModel.triggerPaddingUpdate(true)
            }
        }
    }

    private fun listenToPlayState() {
        isPlayingJob?.cancel()
        isPlayingJob = coroutineScope.launch(Dispatchers.Main) {
            // Derives one state from both flows: a relative position of 1 or more means the
            // episode ended and wins over the playing flag, so an item still playing at 1.0 shows
            // replay. distinctUntilChanged updates the icon only when the state changes.
            audioPlayer.isPlaying.combine(audioPlayer.playerTimeStateFlow()) { isPlaying, playerTimeState ->
                when {
                    playerTimeState.relativePosition >= 1f -> REPLAY
                    isPlaying -> PLAY
                    else -> PAUSE
                }
            }.distinctUntilChanged().collect { playState ->
                when (playState) {
                    REPLAY -> updateUIToReplay()
                    PLAY -> updateUIToPlay()
                    else -> updateUIToPause()
                }
            }
        }
    }

    /**
     * The button's tag, set by the updateUITo functions, records which icon is shown; only the
     * replay icon makes a tap restart from 0 with playback on.
     */
    private fun handleReplay(): Boolean {
        // Compared with PlaybackState.REPLAY, the value updateUIToReplay stores.
        if (audioPlayerPlayBig.tag != PlaybackState.REPLAY) return false

        audioPlayer.mediaController?.apply {
            seekTo(0)
            playWhenReady = true
        }
        return true
    }

    /**
     * The pause icon is shown while playing, and the play icon while paused.
     */
    internal fun updateUIToPlay() {
        audioPlayerPlayBig.tag = PLAY
        audioPlayerPlayBig.setImageResource(R.drawable.ic_pause)
    }

    internal fun updateUIToPause() {
        audioPlayerPlayBig.tag = PAUSE
        audioPlayerPlayBig.setImageResource(R.drawable.ic_play_arrow)
    }

    internal fun updateUIToReplay() {
        audioPlayerPlayBig.tag = PlaybackState.REPLAY
        audioPlayerPlayBig.setImageResource(R.drawable.ic_replay)
    }

    /**
     * Rounded highlight behind an open panel's button, in the theme's background20 color;
     * cornerRadius is in pixels.
     */
    private fun setActiveBackground(view: View) {
        view.background = GradientDrawable().apply {
            val typedValue = TypedValue()
            view.context.theme.resolveAttribute(R.attr.background20, typedValue, true)
            val color = ColorDrawable(typedValue.data).color
            setColor(color)
            cornerRadius = 10f
            shape = GradientDrawable.RECTANGLE
        }
    }

    private fun fadeInView(view: View) {
        val fadeIn = AnimationUtils.loadAnimation(view.context, R.anim.fade_in)
        view.startAnimation(fadeIn)
        // Visibility is set right after the animation starts; the toggles read it to tell whether
        // a panel is open.
        view.visibility = VISIBLE
    }

    private fun fadeOutView(view: View) {
        val fadeOut = AnimationUtils.loadAnimation(view.context, R.anim.fade_out)
        view.startAnimation(fadeOut)
        view.visibility = GONE
    }

    /**
     * Looks up every view by id. On tablets each carousel item is looked up first by its tablet id
     * and then by the phone id, so a layout with only one set still works.
     */
    private fun findViews(rootView: View) {
        root = rootView.findViewById(R.id.root)
        audioPlayerBigSpeedButton = rootView.findViewById(R.id.audioPlayerBigSpeedButton)
        audioPlayerBigSpeedLabel = rootView.findViewById(R.id.audioPlayerBigSpeedLabel)
        audioPlayerCurrentTime = rootView.findViewById(R.id.audioPlayerCurrentTime)
        audioPlayerTimeLeft = rootView.findViewById(R.id.audioPlayerTimeLeft)
        audioPlayerForwardBig = rootView.findViewById(R.id.audioPlayerForwardBig)
        audioPlayerBigShareButton = rootView.findViewById(R.id.audioPlayerBigShareButton)
        audioPlayerMenu = rootView.findViewById(R.id.audioPlayerMenu)
        audioPlayerPlayBig = rootView.findViewById(R.id.audioPlayerPlayBig)
        audioPlayerRewindBig = rootView.findViewById(R.id.audioPlayerRewindBig)
        audioPlayerBigSleeperButton = rootView.findViewById(R.id.audioPlayerBigSleeperButton)
        audioPlayerBigSleeperButtonFrame = rootView.findViewById(R.id.audioPlayerBigSleeperButtonFrame)
        sleeperLayout = rootView.findViewById(R.id.sleeperLayout)

        audioPlayerControlls = rootView.findViewById(R.id.audioPlayerControlls)
        audioPlayerEmptyScreen = rootView.findViewById(R.id.audioPlayerEmptyScreen)
        audioPlayerEmptyButton = rootView.findViewById(R.id.audioPlayerEmptyButton)
        playlistContainer = rootView.findViewById(R.id.playlistContainer)
        currentlyPlayingTriggerArea = rootView.findViewById(R.id.currentlyPlayingTriggerArea)
        currentlyPlayingClickableArea = rootView.findViewById(R.id.currentlyPlayingClickableArea)
        playlistTriggerArea = rootView.findViewById(R.id.playlistTriggerArea)
        playlistClickableArea = rootView.findViewById(R.id.playlistClickableArea)
        audioPlayerClose = rootView.findViewById(R.id.audioPlayerClose)
        audioPlayerBigBookmark = rootView.findViewById(R.id.audioPlayerBigBookmark)
        audioPlayerSliderModalView = rootView.findViewById(R.id.audioPlayerSliderModalView)
        audioPlayerDurationLayout = rootView.findViewById(R.id.audioPlayerDurationLayout)

        val isTablet = context.isTablet()
        nextAudioItem = if (isTablet) {
            rootView.findViewById<ConstraintLayout>(R.id.nextAudioItemTablet)
                ?: rootView.findViewById<ConstraintLayout>(R.id.nextAudioItem)
        } else {
            rootView.findViewById(R.id.nextAudioItem)
        }
        currentAudioItem = if (isTablet) {
            rootView.findViewById<ConstraintLayout>(R.id.currentAudioItemTablet)
                ?: rootView.findViewById<ConstraintLayout>(R.id.currentAudioItem)
        } else {
            rootView.findViewById(R.id.currentAudioItem)
        }
        previousAudioItem = if (isTablet) {
            rootView.findViewById<ConstraintLayout>(R.id.previousAudioItemTablet)
                ?: rootView.findViewById<ConstraintLayout>(R.id.previousAudioItem)
        } else {
            rootView.findViewById(R.id.previousAudioItem)
        }

        // Searched inside the current item, so the view found is that item's caption.
        currentAudioItemText = currentAudioItem?.findViewById<View>(R.id.audioPlayerCaptionBig)

        // The stored speed is a string; for example, "1.5" gives 1.5f for the panel and the label
        // 1.5x, while an unparsable value gives the panel 1f.
        val initialSpeed = AudioPreferences.getAudioSpeed(context)
        audioSpeedState.floatValue = initialSpeed.toFloatOrNull() ?: 1f
        audioPlayerBigSpeedLabel.text = "${initialSpeed}x"

        playbackSpeedLayout = rootView.findViewById(R.id.playbackSpeedLayout)
        // The lambda reads audioSpeedState, so the panel recomposes whenever that state changes.
        playbackSpeedLayout.setContent {
            PlaybackSpeed(
                speed = audioSpeedState.floatValue,
                onSpeedChange = { newSpeed ->
                    updateAudioSpeed(newSpeed)
                },
                onConfirm = {
                    togglePlaybackSpeedVisibility()
                }
            )
        }

        playlistContainer.setContent {
            // Closing the playlist (pulling it down or following an empty-state link) switches the
            // screen back to the currently-playing tab.
            PlaylistView(
                collapseParentView = {
                    setupActiveAudioPlayerScreen()
                    setTabTypeface(true)
                    audioPlayerControlls.isVisible = true
                },
                audioPlayerViewModel = audioPlayerViewModel
            )
        }

        sleeperLayout = rootView.findViewById(R.id.sleeperLayout)
        // The sleep panel starts with the default header and no active timer.
        recreateDefaultSleepTimer()
    }

    internal fun recreateDefaultSleepTimer(){
        val headerText = resources.getString(R.string.audio_player_timer)
        createSleepTimer(headerText)
    }

    /**
     * Each call replaces the whole composition of the sleep panel, so the slider state starts
     * again from value (default -1f); timerActive marks a timer that is already running.
     */
    internal fun createSleepTimer(headerText : String, value: Float = -1f, timerActive: Boolean = false){
        sleeperLayout.setContent {
            val sliderValue = remember { mutableFloatStateOf(value) }
            val portType = SliderType.SleepTimer

            val sleepTimerService = sleeperTimerService

            SlidedArea(
                type = portType,
                headerText = headerText,
                initialValue = value,
                timerActive = timerActive,
                onValueChange = sliderValueSetter(sliderValue),
                onConfirm = {
                    onSleepTimerButtonClicked(playerPositionCollectionJob, sliderValue)
                },
                startTimerAfterEpisode = {
                    setUntilEndOfEpisodeAction()
                },
                stopTimer = {
                    stopSleepTimerAction(playerPositionCollectionJob)
                },
                sleeperTimerService = sleepTimerService,
            )
        }
    }

    /**
     * Sent as a home event instead of being shown by this view.
     */
    internal fun showTimerCreatedSnackbar(){
        HomeEventListener.dispatch(HomeEvent.ShowSnackBar(type = SnackBarType.SleepTimer, text = resources.getString(R.string.snack_bar_timer_created),
            drawable = R.drawable.ic_sleep_timer ))
    }

    /**
     * Cancelling job stops every collector and job launched in coroutineScope, the slider,
     * position and play-state jobs included.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }

    /**
     * status drives the sleep button's color and icon; timerFlow updates the panel header with the
     * remaining time.
     */
    private fun setupSleeper() {
        sleeperTimerService.status
            .onEach { updateSleeperState(it) }
            .launchIn(coroutineScope)

        sleeperTimerService.timerFlow
            .onEach {  updateTimer(it) }
            .launchIn(coroutineScope)
    }

    internal fun updateSleeperState(sleeperTimeStatus: SleeperTimerStatus) {
        updateSleeperAction(sleeperTimeStatus)
    }

    fun setToggleParentScrollCallback(toggleParentScrollCallback: (Boolean) -> Unit) {
        toggleParentScroll = toggleParentScrollCallback
    }

    fun setCollapseParentViewCallback(collapseParentViewCallback: (Boolean) -> Unit) {
        collapseParentView = collapseParentViewCallback
    }

    /**
     * Fades the content through root's alpha; the view's own alpha is left unchanged.
     */
    fun updateAlpha(floatValue: Float) {
        root.alpha = floatValue
    }

    /**
     * Moves all three carousel items by the same offset so they slide as one. A leftward
     * (negative) drag needs a non-empty playlist and a rightward one a non-empty history;
     * otherwise the call does nothing.
     */
    fun updateTranslation(translationX: Float) {
        if (translationX == 0.01f || translationX == -0.01f) return

        if (audioPlayer.audioQueueController.getPlaylistItems().isEmpty() && translationX < 0) return

        if (audioPlayer.audioQueueController.getAudioHistoryQueueItems().isEmpty() && translationX > 0) return

        previousAudioItem?.translationX = translationX
        currentAudioItem?.translationX = translationX
        nextAudioItem?.translationX = translationX
    }

    /**
     * Forwards to updateAllTeasers.
     */
    private fun updateDisplayedItems(
        current: AudioPlayerViewState?
    ) {
        updateAllTeasers(current)
    }

    private fun updateAllTeasers(
        current: AudioPlayerViewState?
    ) {
        if (current == null) {
            clearAllAudioItems()
            return
        }

        // Next and previous are resolved around the current state; either may be null, and then
        // its view is not rebound.
        val tripleTeaserState = audioPlayer.audioQueueController.getTripleTeaserState(current)

        bindAudioItem(currentAudioItem, current)

        tripleTeaserState.next?.let { bindAudioItem(nextAudioItem, it) }

        tripleTeaserState.previous?.let { bindAudioItem(previousAudioItem, it) }

        // Puts every item back at 0 after binding, undoing any offset left by a drag or swipe
        // animation.
        resetAllTranslations()

    }

    private fun resetAllTranslations() {
        currentAudioItem?.translationX = 0f
        nextAudioItem?.translationX = 0f
        previousAudioItem?.translationX = 0f
        // While the playlist is open the current item stays hidden.
        if(playlistContainer.visibility == VISIBLE) return
        currentAudioItem?.visibility = VISIBLE
    }

    /**
     * A view holder is created on the spot for each item view; none is kept.
     */
    private fun clearAllAudioItems() {
        currentAudioItem?.let { AudioBigPlayerAdapter.AudioBigPlayerViewHolder(it).clearContent() }
        nextAudioItem?.let { AudioBigPlayerAdapter.AudioBigPlayerViewHolder(it).clearContent() }
        previousAudioItem?.let { AudioBigPlayerAdapter.AudioBigPlayerViewHolder(it).clearContent() }
        resetAllTranslations()
    }

    private fun bindAudioItem(view: View?, item: AudioPlayerViewState?) {
        val viewHolder = view?.let { AudioBigPlayerAdapter.AudioBigPlayerViewHolder(it) }
        item?.let { viewHolder?.bind(context, it) }
    }

    /**
     * Slides the current item off to the left and the next one into place over 300 ms, then plays
     * the next carousel item when the next item's animation ends.
     */
    fun onSwipeNext() {
        // Runs before the guard, so the tracker context is updated even when there is nothing to
        // skip to.
        audioManagerTracker.updateContextForManualAction()

        // This guard checks the combined queue, while updateTranslation checks the playlist for
        // leftward drags.
        if (audioPlayer.audioQueueController.getCombinedItems().isEmpty()) return

        val currentWidth = currentAudioItem?.width?.toFloat() ?: 0f
        currentAudioItem?.animate()
            ?.translationX(-currentWidth)
            ?.setDuration(300)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.start()

        // x minus translationX is the layout position, so translating by its negative puts the
        // item's left edge at the parent's left. For example, a layout position of 900 with
        // translation -350 gives a distance of 900 and a target of -900.
        val distance = (nextAudioItem?.x ?: 0f) - (nextAudioItem?.translationX ?: 0f)
        nextAudioItem?.animate()
            ?.translationX(-distance)
            ?.setDuration(300)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.withEndAction {
                audioPlayer.playNextCarouselAudio()
            }
            ?.start()

        makeSound()
        audioManagerTracker.trackAudioplayerInteraction(
            actionName =  "swipe_next",
            interactionMethod = "gesture",
            audioData = audioPlayer.audioManagerTracker.currentAudioData
        )
    }

    /**
     * Mirror of onSwipeNext: the current item slides right, the previous one slides into place,
     * and its end action plays the previous item; guarded by a non-empty history.
     */
    fun onSwipePrevious() {
        audioManagerTracker.updateContextForManualAction()

        if (audioPlayer.audioQueueController.getAudioHistoryQueueItems().isEmpty()) return

        val currentWidth = currentAudioItem?.width?.toFloat() ?: 0f
        currentAudioItem?.animate()
            ?.translationX(currentWidth)
            ?.setDuration(300)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.start()

        // Same target as in onSwipeNext: the previous item ends with its left edge at the parent's
        // left.
        val distance = (previousAudioItem?.x ?: 0f) - (previousAudioItem?.translationX ?: 0f)
        previousAudioItem?.animate()
            ?.translationX(-distance)
            ?.setDuration(300)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.withEndAction {
                audioPlayer.playPreviousCarouselAudio()
            }
            ?.start()


        makeSound()
        audioManagerTracker.trackAudioplayerInteraction(
            actionName =  "swipe_previous",
            interactionMethod = "gesture",
            audioData = audioPlayer.audioManagerTracker.currentAudioData
        )
    }

    /**
     * PAUSE, PLAY and REPLAY are the values the play-state collector derives; the replay tag on
     * the button uses PlaybackState.REPLAY instead.
     */
    companion object {
        const val PAUSE = "pause"
        const val PLAY = "play"
        const val TIME_ZERO = "00:00"
        const val REPLAY = "replay"
        const val APPEAR = "appear"
        const val LOWER = "lower"
        const val AUDIO_FRAGMENT_TAG = "audio_tag"
    }
}

/**
 * Removes the side padding of the slider track by setting the private superclass field "trackSidePadding" to 0.
 */
fun Slider.removeSidePadding() {
    // Looked up on javaClass.superclass, the class directly above this slider's runtime class.
    val field = javaClass.superclass?.getDeclaredField("trackSidePadding")
    if (field != null) {
        field.isAccessible = true
        field.setInt(this, 0)
    }
}
