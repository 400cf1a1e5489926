/*
 * Shows one audio episode as a list row and keeps it in step with the shared audio player: the
 * play bar, the position slider, the queue button, the bookmark and the download button. render
 * stores the teaser, draws the static parts, wires the click listeners and starts three coroutine
 * collectors: player time, play state and queue contents. Play-bar state lives in the string tags
 * "play", "pause" and "replay", set by the three handle*State methods; updateTimeUI and the
 * play-bar click read them back. The collectors run on the main dispatcher in viewScope, are
 * cancelled on detach and are restarted on attach from renderedState.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import com.google.android.material.slider.Slider
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.AudioListItemTeaserViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.audioDurationToString
import com.fenrevia.zeitonline.shared.extensions.loadRoundedBitmap
import com.fenrevia.zeitonline.shared.extensions.loadRoundedImage
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.setTextOrHide
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.OnChildAudioPlayedListener
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.audio.AudioUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(RelativeLayout::class)
class AudioListItemTeaserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_AudioListItemTeaserView(context, attrs, defStyleAttr) {

    /**
     * A single scope for the life of this view instance; the detach handler cancels only the three
     * jobs below, not the scope itself.
     */
    private val viewScope = CoroutineScope(Job())
    /**
     * Each job handle lets a new render or attach cancel or skip the collector already running, so
     * one view never runs two collectors of one kind.
     */
    private var isPlayingJob: Job? = null
    private var observeQueueJob: Job? = null
    private var observePositionJob: Job? = null
    private var currentAudioUuid: String? = null
    /**
     * Last teaser passed to render; onAttachedToWindow uses it to restart collectors after a
     * detach.
     */
    private var renderedState: TeaserViewState.BaseAudioTeaserViewState? = null
    /**
     * True only when render received parent "downloaded_list"; it picks offline images and the
     * play id used on the play-bar click.
     */
    private var isOfflineMode: Boolean = false
    /**
     * Mirrors the download handler's state for the current teaser and is passed back to it on each
     * download click.
     */
    internal var downloadState: DownloadState = DownloadState.NONE

    @Inject
    lateinit var downloadHandler: AudioTeaserDownloadHandler

    var onChildAudioPlayedListener: OnChildAudioPlayedListener? = null

    var centerPageId: String? = null

    @Inject
    lateinit var audioUtil: AudioUtil

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var audioPlaybackStateRepository: AudioPlaybackStateRepository

    internal val binding: AudioListItemTeaserViewBinding

    init {
        // attachToParent is true, so the inflated layout becomes a child of this RelativeLayout.
        binding = AudioListItemTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun render(
        audioListItemViewState: TeaserViewState.BaseAudioTeaserViewState,
        audioPlayerViewModel: AudioPlayerViewModel,
        parent: String = ""
    ) {
        // These three fields are set first because renderImages reads isOfflineMode and the
        // download code reads currentAudioUuid.
        this.currentAudioUuid = audioListItemViewState.audioState.audioUuid
        this.renderedState = audioListItemViewState
        this.isOfflineMode = (parent == "downloaded_list")

        renderImages(
            currentAudioUuid,
            audioListItemViewState.image,
            audioListItemViewState.seriesImage,
            audioListItemViewState.episodeImage
        )
        renderBookmark(audioListItemViewState, parent)
        // Draws the initial play bar from stored state; observePlayState may redraw it as soon as
        // its first combined value arrives.
        renderAudioState(audioListItemViewState)
        observeTimeState(audioListItemViewState)
        observePlayState(audioUtil.audioPlayer.isPlaying, audioListItemViewState)
        observeQueueState(audioListItemViewState)
        // Click listeners capture this state and view model, so every render replaces the previous
        // ones for a recycled row.
        setClickListeners(audioListItemViewState, audioPlayerViewModel)
        initializeDownloadState(audioListItemViewState)
        renderBadge(audioListItemViewState)
        binding.audioListItemSuperTitle.setTextOrHide(audioListItemViewState.supertitle?.resolveTitle())
        binding.audioListItemTitle.setTextOrHide(audioListItemViewState.title)
        binding.audioListItemText.setTextOrHide(audioListItemViewState.description)
        binding.audioListItemSubline.setTextOrHide(audioListItemViewState.author)
    }

    private fun initializeDownloadState(audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) {
        // With no audio UUID the download state is left as it was from any earlier render.
        currentAudioUuid?.let { uuid ->
            try {
                // The handler decides the starting state, for example an episode already stored on
                // the device; this view only keeps and draws it.
                val initialState = downloadHandler.getInitialDownloadState(audioTeaserViewState.toAudioTeaserViewState())
                Timber.d("\uD83D\uDCCA Initial state retrieved - UUID: $uuid, state: $initialState")
                this.downloadState = initialState
                updateDownloadButtonUI()
            } catch (e: Exception) {
                Timber.e(e, "\u274C Failed to initialize download state for UUID: $uuid")
            }
        }
    }

    private fun setDownloadClickListener(audioListItemViewState: TeaserViewState.BaseAudioTeaserViewState) {
        // The download button is nullable in the binding, so rows whose layout lacks it simply get
        // no listener.
        binding.audioListItemDownloadImageView?.let { downloadButton ->
            downloadButton.setOnClickListener { view ->
                view.makeSound()

                currentAudioUuid?.let { uuid ->
                    Timber.d("\uD83C\uDFAF Download button clicked - UUID: $uuid, current state: $downloadState")

                    // The handler gets the current state and two callbacks: one stores the new
                    // state and redraws the icon, the other shows progress per percentage.
                    downloadHandler.handleDownloadClick(
                        view,
                        audioListItemViewState.toAudioTeaserViewState(),
                        downloadState,
                        { newState: DownloadState ->
                            Timber.d("Download state changed - UUID: $uuid, state: $newState")
                            downloadState = newState
                            updateDownloadButtonUI()
                        },
                        { progress: Int -> updateDownloadProgressIcon(progress) }
                    )
                }
            }
        }
    }

    internal fun updateDownloadButtonUI() {
        binding.audioListItemDownloadImageView?.let { downloadButton ->
            val iconRes = downloadHandler.getDownloadIconResource(downloadState)
            downloadButton.setImageResource(iconRes)
            downloadButton.tag = iconRes
            // Clears any animation left on the button by an earlier state.
            downloadButton.clearAnimation()
        }
    }

    internal fun updateDownloadProgressIcon(pct: Int) {
        binding.audioListItemDownloadImageView?.let { downloadButton ->
            val iconRes = downloadHandler.getProgressIconResource(pct)
            downloadButton.setImageResource(iconRes)
        }
    }

    /**
     * Idle look: play arrow, duration or a start-listening text, no animation or slider;
     * audioDuration is formatted by audioDurationToString and null falls back to the string
     * resource.
     */
    internal fun handleDefaultState(audioDuration: String?) {
        binding.apply {
            audioPlayImageView.setImageResource(R.drawable.ic_play_arrow)
            audioPlayImageView.visibility = VISIBLE
            audioPlayBarLayout.background = ContextCompat.getDrawable(
                context, R.drawable.rounded_background_audio_slider
            )
            audioCurrentlyPlayingTextView.visibility = GONE
            audioDurationTextView.visibility = VISIBLE
            audioDurationTextView.text = audioDuration?.audioDurationToString()
                ?: context.getString(R.string.audio_start_listening)
            lottieAnimationView.visibility = GONE
            audioSpeedTextView.visibility = GONE
            audioPlayerSliderBar.visibility = GONE
        }
    }

    internal fun handlePlayState() {
        binding.apply {
            lottieAnimationView.apply {
                // Stopping, clearing and removing listeners first means repeated play events never
                // stack listeners or run two animations.
                pauseAnimation()
                clearAnimation()
                removeAllAnimatorListeners()
                tag = "play"
                visibility = VISIBLE
                repeatCount = 0
                // The intro animation plays once (repeatCount 0); its end listener then switches
                // to the looping bars animation.
                setAnimation(R.raw.init_playbars)
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The listener removes itself before the switch, so the looping
                        // animation's own end does not trigger it again.
                        removeAllAnimatorListeners()
                        pauseAnimation()
                        clearAnimation()
                        setAnimation(R.raw.bars_playing)
                        repeatCount = ObjectAnimator.INFINITE
                        playAnimation()
                    }
                })
                playAnimation()
            }
            audioPlayImageView.apply {
                setImageResource(R.drawable.ic_play_arrow)
                visibility = GONE
            }
            audioPlayerSliderBar.visibility = GONE
            audioDurationTextView.visibility = GONE
            audioCurrentlyPlayingTextView.visibility = VISIBLE
            // The tag "play" makes the next play-bar click count as not-a-play in
            // setClickListeners.
            audioPlayBarLayout.tag = "play"
        }
    }

    /**
     * Paused look: static play arrow, visible slider and duration, no animation or
     * currently-playing label.
     */
    internal fun handlePauseState() {
        binding.apply {
            lottieAnimationView.apply {
                tag = "pause"
                pauseAnimation()
                clearAnimation()
                visibility = GONE
            }
            audioPlayImageView.visibility = VISIBLE
            audioSpeedTextView.visibility = GONE
            audioPlayerSliderBar.visibility = VISIBLE

            // Always show duration when paused, regardless of context
            audioDurationTextView.visibility = VISIBLE
            audioCurrentlyPlayingTextView.visibility = GONE

            audioPlayBarLayout.tag = "pause"
        }
    }

    /**
     * Finished look shown when isAudioFinished is true or the remaining time reaches "00:00"; the
     * slider is hidden and the duration text reads listen-again.
     */
    internal fun handleReplayState() {
        binding.apply {
            lottieAnimationView.apply {
                tag = "replay"
                pauseAnimation()
                clearAnimation()
                visibility = GONE
            }
            audioPlayImageView.apply {
                tag = "replay"
                visibility = VISIBLE
                setImageResource(R.drawable.ic_replay)
            }
            audioSpeedTextView.visibility = GONE
            audioCurrentlyPlayingTextView.visibility = GONE
            audioDurationTextView.apply {
                visibility = VISIBLE
                text = resources.getString(R.string.listen_again_podcast)
                // The listen-again text is longer than a duration, so the width is switched to
                // wrap its content.
                layoutParams.width = LayoutParams.WRAP_CONTENT
            }
            audioPlayerSliderBar.visibility = GONE
            // updateTimeUI checks this tag to stop moving the slider and to avoid entering replay
            // twice.
            audioPlayBarLayout.tag = "replay"
        }
    }

    private fun renderBookmark(state: TeaserViewState.BaseAudioTeaserViewState, parent: String) {
        val audioId = state.id
        // A bookmark needs both an id and the bookmarkable flag; otherwise the icon is hidden and
        // keeps no fresh listener.
        if (audioId != null && state.bookmarkable) {
            binding.audioBookmarkImageView.apply {
                visibility = VISIBLE
                isSelected = state.bookmarked
                setOnClickListener {
                    // The icon is flipped before the handler runs so the user sees the change at
                    // once; the handler is called whether or not the user is logged in.
                    selectBookmarkPrematurely(audioId, parent, state.snowplowTeaserData)
                    it?.makeSound()
                    bookmarkEventHandler.bookmarkChanged(audioId, parent, state.snowplowTeaserData)
                }
            }
        } else {
            binding.audioBookmarkImageView.visibility = GONE
        }
    }

    private fun selectBookmarkPrematurely(audioId: String, parent: String, snowplowTeaserData: TrackingModels.TeaserData?) {
        // Only a logged-in user gets the instant toggle and the snackbar.
        if (userService.isLoggedIn()) {
            binding.audioBookmarkImageView.isSelected = !binding.audioBookmarkImageView.isSelected
            val isAdded = binding.audioBookmarkImageView.isSelected
            // Undo action offered by the snackbar
            val action: () -> Unit = if (isAdded) {
                { }
            } else {
                { bookmarkEventHandler.bookmarkChanged(audioId, parent, snowplowTeaserData) }
            }
            // The snackbar is shown only if the root view contains homeContent; otherwise it is
            // skipped.
            rootView?.findViewById<View>(R.id.homeContent)?.let { view ->
                SnackBarUtils.showBookmarkSnackbarMsg(
                    view, context, isAdded,
                    { action() }
                )
            }
        }
    }


    private fun observeTimeState(audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) {
        // The previous collector is cancelled so a recycled row does not keep reacting to the old
        // teaser.
        observePositionJob?.cancel()
        observePositionJob = viewScope.launch(Dispatchers.Main) {
            // Only time updates for the content whose id equals this teaser's id reach
            // updateTimeUI; this check reads the injected audioPlayer, not audioUtil.audioPlayer.
            audioUtil.audioPlayer.playerTimeStateFlow().filter {
                (audioPlayer.playContentId == audioTeaserViewState.id)
            }.collect { timeState ->
                updateTimeUI(timeState)
            }
        }
    }


    internal fun updateTimeUI(timeState: PlayerTimeState) {
        // Read before any change, so one call either updates a running item or leaves a replayed
        // item as it is.
        val wasReplayState = binding.audioPlayBarLayout.tag == "replay"
        
        if (!wasReplayState) {
            // Positions outside 0 to 1 are dropped so the slider never gets a value outside its
            // range.
            if (timeState.relativePosition in 0.0f..1.0f) {
                binding.audioPlayerSliderBar.value = timeState.relativePosition
            }
        }
        
        // Any remaining-time string containing "00:00" counts as the end and shows the
        // listen-again text instead of a time.
        val remainingTime = if (timeState.remainingTime.contains("00:00")) {
            resources.getString(R.string.listen_again_podcast)
        } else {
            timeState.remainingTimeMinutesAndHours
        }
        binding.audioDurationTextView.apply {
            // The text and layout are only touched when the shown text actually changes, which
            // saves a layout pass on every tick.
            if (text != remainingTime) {
                text = remainingTime
                if (remainingTime == resources.getString(R.string.listen_again_podcast)) {
                    layoutParams.width = LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
            }
        }

        // Enters replay once, on the first end-of-audio tick; later ticks see the "replay" tag and
        // skip it.
        if (!wasReplayState && timeState.remainingTime.contains("00:00")) {
            handleReplayState()
        }
    }


    /**
     * True when the player's current content id equals this teaser's id; two teasers both with a
     * null id also compare equal.
     */
    internal fun isThisViewPlaying(audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) = (audioUtil.audioPlayer.playContentId == audioTeaserViewState.id)

    internal fun isAudioFinished(audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState): Boolean {
        val startedItem = audioPlaybackStateRepository.getStartedAudioOrNull(audioTeaserViewState.audioState.audioUuid)
        // Despite its name this is the stored playback position, converted from milliseconds to
        // whole seconds; no stored item gives 0.
        val remainingTimeInSeconds = (startedItem?.position ?: 0L) / 1000

        // The duration string is parsed with toLong and compared as seconds; a null duration gives
        // 0, which never counts as finished.
        val fullDurationInSeconds: Long = audioTeaserViewState.audioState.audioDuration?.toLong() ?: 0L

        // Counts as finished within the last 3 seconds
        return fullDurationInSeconds != 0L &&
                (remainingTimeInSeconds + 3) >= fullDurationInSeconds
    }

    private fun observePlayState(
        isPlayingStateFlow: MutableStateFlow<Boolean>, audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState
    ) {
        // Restarted on every render so the when below always tests the current teaser.
        isPlayingJob?.cancel()
        isPlayingJob = viewScope.launch(Dispatchers.Main) {
            // viewState acts only as a trigger: any change to it or to isPlaying re-evaluates this
            // row, and distinctUntilChanged drops repeated equal pairs.
            combine(
                audioUtil.audioPlayer.viewState.asFlow(),
                isPlayingStateFlow
            ) { viewState, isPlaying ->
                viewState to isPlaying
            }.distinctUntilChanged().collect { (_, isPlaying) ->
                when {
                    // When another item is playing, this row falls back to its stored state
                    // (finished or idle) instead of play or pause.
                    !isThisViewPlaying(audioTeaserViewState) -> renderAudioState(audioTeaserViewState)
                    isPlaying -> handlePlayState()
                    else -> handlePauseState()
                }
            }
        }
    }

    /**
     * Finished is tested before playing, so an item that is both current and finished shows
     * replay.
     */
    private fun renderAudioState(audioPosterTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) {
        when {
            isAudioFinished(audioPosterTeaserViewState) -> handleReplayState()
            isThisViewPlaying(audioPosterTeaserViewState) -> handlePlayState()
            else -> handleDefaultState(
                audioPosterTeaserViewState.audioState.audioDuration
            )
        }
    }

    private fun renderBadge(audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) {
        // Only the first badge is considered; unknown names or an empty list hide the badge.
        val badge = audioTeaserViewState.badges?.firstOrNull()
        val badgeResource = getBadgeResource(badge)

        binding.badgeAudioListItemTeaser.apply {
            if (badgeResource != null) {
                visibility = VISIBLE
                setImageResource(badgeResource)
            } else {
                visibility = GONE
            }
        }
    }

    private fun getBadgeResource(badge: String?): Int? {
        return when (badge) {
            "zplus" -> R.drawable.zon_z_plus_badge
            "zplus-spiele" -> R.drawable.ic_zplus_games
            else -> null
        }
    }

    /**
     * Called both from the queue collector and right after queue clicks, so the icon changes
     * before the queue flow emits.
     */
    internal fun updateQueueButtonIcon(isInQueue: Boolean) {
        val icon = if (isInQueue) {
            R.drawable.zon_audio_exists_in_queue
        } else {
            R.drawable.zon_add_to_queue
        }
        binding.audioPlayNextImageView.setImageResource(icon)
    }
    
    private fun observeQueueState(audioTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) {
        observeQueueJob?.cancel()
        // Without an id no queue collector runs, but the earlier one has already been cancelled.
        val audioId = audioTeaserViewState.id ?: return
        
        val audioQueueController = audioUtil.audioPlayer.audioQueueController
        observeQueueJob = viewScope.launch(Dispatchers.Main) {
            // The whole queue is mapped to one boolean, and distinctUntilChanged redraws only when
            // membership of this id changes.
            audioQueueController.audioQueue.asFlow().map { queue ->
                queue.any { it.id == audioId }
            }.distinctUntilChanged().collect { isInQueue ->
                updateQueueButtonIcon(isInQueue)
            }
        }
    }



    private fun renderImages(
        currentAudioUuid: String?,
        image: ImageViewState?,
        seriesImage: ImageViewState?,
        episodeImage: ImageViewState?
    ) {
        // Without a UUID no image is loaded at all, so a recycled row keeps its previous picture.
        currentAudioUuid?.let {
            if (isOfflineMode) {
                // Offline rows use the stored image file; if none exists nothing is loaded, and
                // the network images are not tried.
                val offlineImage = audioPlayer.audioDownloadManager.fileManager.getOfflineImage(it)
                offlineImage?.let {
                    binding.audioListItemSeriesImage.loadRoundedBitmap(it)
                    return
                }
            } else {
                binding.audioListItemSeriesImage.loadRoundedImage(
                    if (seriesImage == null) episodeImage ?: image else seriesImage,
                    ImageVariant.SquarePadded,
                    ImageSize.Thumbnail
                )
            }
        }
    }

    private fun setClickListeners(audioListItemViewState: TeaserViewState.BaseAudioTeaserViewState, audioPlayerViewModel: AudioPlayerViewModel) {
        binding.apply {
            val audioTeaserViewState = audioListItemViewState.toAudioTeaserViewState()
            // Returning true consumes the long click; the same action also serves the context-menu
            // button.
            val action: (View) -> Boolean = {
                NavigationEventListener.dispatch(NavigationEvent.ShowContextMenu(audioTeaserViewState))
                true
            }
            audioListItemContent.setOnClickListener {
                NavigationEventListener.dispatch(NavigationEvent.ShowAudioTeaserModalView(audioListItemViewState))
            }
            audioListItemContent.setOnLongClickListener(action)
            audioListItemContextMenu.setOnClickListener { action(it) }

            audioPlayBarLayout.setOnClickListener { view ->
                val playId = if (this@AudioListItemTeaserView.isOfflineMode) "downloaded_list" else this@AudioListItemTeaserView.centerPageId
                // A click counts as play only when the tag is "DEFAULT" or null; the handlers here
                // set "play", "pause" or "replay", so after any of them this is false.
                val isPlay = audioPlayBarLayout.tag == "DEFAULT" || audioPlayBarLayout.tag == null
                viewScope.launch(Dispatchers.Main) {
                    playPauseClick(isPlay, audioListItemViewState, view, audioPlayerViewModel, playId)
                }
            }

            val audioQueueController = audioUtil.audioPlayer.audioQueueController
            
            // Draws the queue icon right away, before the queue collector emits its first value.
            updateQueueButtonIcon(audioQueueController.isInQueue(audioListItemViewState))
            
            audioPlayNextImageView.setOnClickListener { view ->
                if (audioQueueController.isInQueue(audioListItemViewState)) {
                    // Removal needs the id; the icon is set to not-queued at once and again in the
                    // controller's callback.
                    audioListItemViewState.id?.let { audioId ->
                        audioQueueController.removeAudioItem(audioId) {
                            updateQueueButtonIcon(false)
                        }
                        updateQueueButtonIcon(false)
                    }
                } else {
                    // Adding may also start a download, so the download state and progress
                    // callbacks are passed on just as for the download button.
                    audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
                        audioListItemViewState.toAudioPlaylistTeaserViewState(),
                        binding.audioPlayNextImageView,
                        { newState: DownloadState ->
                            downloadState = newState
                            updateDownloadButtonUI()
                        },
                        { progress: Int -> updateDownloadProgressIcon(progress) }
                    )
                    updateQueueButtonIcon(true)
                }
                
                view.makeSound()
            }

            // Clears listeners from an earlier render so one drag does not trigger several seeks.
            audioPlayerSliderBar.clearOnSliderTouchListeners()
            audioPlayerSliderBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    audioUtil.audioPlayer.audioManagerTracker.trackSeekStart(audioUtil.audioPlayer.currentPositionSeconds)
                }
                override fun onStopTrackingTouch(slider: Slider) {
                    // The slider holds a 0 to 1 fraction; for example 0.25 of a 1200-second
                    // episode is reported as 300 seconds, then the player jumps to that fraction.
                    val position = slider.value * audioUtil.audioPlayer.durationSeconds
                    audioUtil.audioPlayer.audioManagerTracker.trackSeekEnd(position.toDouble())
                    audioUtil.audioPlayer.jumpToRelativePosition(slider.value)
                }
            })
            setDownloadClickListener(audioListItemViewState)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collectors cancelled at detach are started again for the last rendered teaser.
        renderedState?.let { state ->
            if (observePositionJob?.isActive != true) observeTimeState(state)
            if (isPlayingJob?.isActive != true) observePlayState(audioUtil.audioPlayer.isPlaying, state)
            if (observeQueueJob?.isActive != true) observeQueueState(state)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The queue, time and play-state collectors are cancelled here and started again on
        // the next attach or render.
        observeQueueJob?.cancel()
        // Cancelling these stops updates to a view that is no longer on screen.
        observePositionJob?.cancel()
        isPlayingJob?.cancel()
    }
    
}
