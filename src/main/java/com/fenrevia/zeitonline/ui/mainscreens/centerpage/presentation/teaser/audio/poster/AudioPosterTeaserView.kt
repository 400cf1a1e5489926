/*
 * Renders an audio poster teaser card and keeps its play bar in step with the shared audio player.
 * render fills text, images, badge, bookmark, queue and download controls from an
 * AudioPosterTeaserViewState. It then picks a starting play-bar mode from the saved playback
 * position and the player's current content, and starts two coroutines in viewScope. One follows
 * the player's time flow to move the slider and the remaining-time text; the other combines the
 * player's current item with its isPlaying flow to switch between default, play, pause and replay.
 * The current mode is stored as a string tag on audioPlayBarLayout and read back by later
 * decisions, and both coroutines are cancelled on detach and relaunched on reattach from
 * lastViewState.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.AudioPosterTeaserViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.audioDurationToString
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.loadRoundedImage
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.roundCorners
import com.fenrevia.zeitonline.shared.extensions.setTextOrHide
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioQueueController
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.AudioPosterTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.OnChildAudioPlayedListener
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.audio.AudioUtil
import com.fenrevia.zeitonline.util.setLineHeightProportional
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import timber.log.Timber

@AndroidEntryPoint(ConstraintLayout::class)
class AudioPosterTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_AudioPosterTeaserView(context, attrs, defStyleAttr) {

    companion object {
        const val ITEM_TYPE_IMAGE = "image"
        const val ITEM_TYPE_TEXT = "text"

    }

    /**
     * Provides the audioPlayer used for content id checks, the time and play-state flows, the
     * queue controller and seeking, plus performPlayPauseClick.
     */
    @Inject
    lateinit var audioUtil: AudioUtil

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var downloadHandler: AudioTeaserDownloadHandler

    @Inject
    lateinit var userService: UserService

    /**
     * Read only by isAudioFinished, which looks up the stored playback position for the teaser's
     * audio uuid.
     */
    @Inject
    lateinit var audioPlaybackStateRepository: AudioPlaybackStateRepository
    /**
     * Notified with the teaser id only when the play bar is clicked while its tag is "DEFAULT" or
     * null, that is, on a first start.
     */
    var onChildAudioPlayedListener: OnChildAudioPlayedListener? = null
    /**
     * Scope with its own Job; the two observer coroutines are launched here on Dispatchers.Main
     * and cancelled individually through the job fields below.
     */
    private val viewScope = CoroutineScope(Job())
    /**
     * Each observe call cancels the previous job before launching a new one, so calling render
     * again on the same view never leaves two collectors updating the UI.
     */
    private var isPlayingJob: Job? = null
    private var observePositionJob: Job? = null
    /**
     * Set at the start of render; the download click handler and initializeDownloadState return
     * early while it is null.
     */
    private var currentAudioUuid: String? = null
    /**
     * Last state passed to render, kept so onAttachedToWindow can restart both observers after a
     * detach.
     */
    private var lastViewState: AudioPosterTeaserViewState? = null
    /**
     * Guards setupSliderListener so the change listener is added once per view instance although
     * render may run many times; the listener uses no teaser state, so one listener serves every
     * render.
     */
    private var sliderListenerAttached = false

    /**
     * Starts as NONE, then is replaced by initializeDownloadState and by the download and queue
     * callbacks; its current value is handed to handleDownloadClick on each click.
     */
    internal var downloadState: DownloadState = DownloadState.NONE

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    val binding: AudioPosterTeaserViewBinding =
        AudioPosterTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Idle mode: play arrow shown, slider, speed label and Lottie bars hidden. The "DEFAULT" tag
     * makes the next play-bar click count as a first start in setupAudioControlListeners.
     */
    internal fun handleDefaultState(audioDuration: String?) {
        binding.apply {
            audioPlayImageView.setImageResource(R.drawable.ic_play_arrow)
            audioPlayImageView.visibility = View.VISIBLE
            audioPlayBarLayout.background = ContextCompat.getDrawable(context, R.drawable.rounded_background_audio_slider)
            audioCurrentlyPlayingTextView.visibility = View.GONE
            audioDurationTextView.visibility = View.VISIBLE
            // With a duration the text is its formatted form; with a null duration it falls back
            // to the audio_start_listening string.
            audioDurationTextView.text =
                audioDuration?.audioDurationToString() ?: audioDurationTextView.context.getString(
                    R.string.audio_start_listening
                )
            lottieAnimationView.visibility = View.GONE
            audioSpeedTextView.visibility = View.GONE  // ✅ ALWAYS gone in poster view
            audioPlayerSliderBar.visibility = View.GONE  // ✅ Slider only in pause
            audioPlayBarLayout.tag = "DEFAULT"
        }
    }

    /**
     * Handles the play state with animations and UI changes
     */
    internal fun handlePlayState() {
        // Playing mode uses two Lottie animations: init_playbars plays once, and when it ends the
        // view switches to bars_playing looping forever.
        binding.apply {
            // Stops and clears whatever was running and drops earlier listeners, so an end
            // listener from a previous call cannot fire and swap the animation a second time.
            lottieAnimationView.apply {
                pauseAnimation()
                clearAnimation()
                removeAllAnimatorListeners()
                tag = "play"
                visibility = View.VISIBLE
                repeatCount = 0
                setAnimation(R.raw.init_playbars)
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The listener removes itself first, so the looping animation that follows
                        // runs with no end listener attached.
                        this@apply.apply {
                            removeAllAnimatorListeners()
                            pauseAnimation()
                            clearAnimation()
                            setAnimation(R.raw.bars_playing)
                            repeatCount = LottieDrawable.INFINITE
                            // The "**" key path matches every layer, so the whole bars animation
                            // is tinted with text70 using SRC_ATOP.
                            addValueCallback(
                                KeyPath("**"),
                                LottieProperty.COLOR_FILTER,
                            ) {
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(this.context, R.color.text70),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            }
                            playAnimation()
                        }
                    }
                })
                playAnimation()
            }
            // The image is reset to the play arrow while hidden, because handlePauseState only
            // changes visibility and would otherwise show a leftover replay icon.
            audioPlayImageView.setImageResource(R.drawable.ic_play_arrow)
            audioPlayImageView.visibility = View.GONE
            audioPlayerSliderBar.visibility = View.GONE  // ✅ Slider only in pause
            audioDurationTextView.visibility = View.GONE
            audioCurrentlyPlayingTextView.visibility = View.VISIBLE
            // The "play" tag is what observePlayState checks to decide that a stopped or
            // no-longer-current item should move to pause.
            audioPlayBarLayout.tag = "play"
        }
    }

    /**
     * Handles the pause state
     */
    internal fun handlePauseState() {
        // Paused mode; this is the only mode that shows the slider, so the user can seek with it.
        binding.apply {
            lottieAnimationView.apply {
                tag = "pause"
                pauseAnimation()
                clearAnimation()
                visibility = View.GONE
            }
            audioPlayImageView.visibility = View.VISIBLE
            audioSpeedTextView.visibility = View.GONE  // ✅ ALWAYS gone in poster view
            audioPlayerSliderBar.visibility = View.VISIBLE  // ✅ Show slider in pause
            audioDurationTextView.visibility = View.VISIBLE
            audioCurrentlyPlayingTextView.visibility = View.GONE
            audioPlayBarLayout.tag = "pause"
        }
    }

    /**
     * Handles the replay state
     */
    internal fun handleReplayState() {
        // Finished mode: Lottie hidden, replay icon and the listen-again label shown, slider
        // hidden.
        binding.apply {
            lottieAnimationView.apply {
                tag = "replay"
                pauseAnimation()
                clearAnimation()
                visibility = View.GONE
            }
            audioPlayImageView.apply {
                tag = "replay"
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_replay)
            }
            audioSpeedTextView.visibility = View.GONE  // ✅ ALWAYS gone in poster view
            audioCurrentlyPlayingTextView.visibility = View.GONE
            audioDurationTextView.apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.listen_again_podcast)
                // Width becomes wrap content so the label takes the size of the listen-again text.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            audioPlayerSliderBar.visibility = View.GONE
            // While the tag is "replay", updateTimeUI stops moving the slider and does not
            // re-enter this state.
            audioPlayBarLayout.tag = "replay"
        }
    }

    /**
     * The bookmark icon is hidden when the state has no id or is not bookmarkable. A click first
     * flips the icon locally, then reports to bookmarkEventHandler; the parent passed on is
     * "SearchFragment" only when it is exactly that, and "TeaserListFragment" for any other value.
     */
    private fun renderBookmark(state: AudioPosterTeaserViewState, parent: String) {
        val id = state.id
        if (id == null || !state.bookmarkable) {
            binding.audioBookmarkImageView.visibility = View.GONE
        } else {
            binding.audioBookmarkImageView.visibility = View.VISIBLE
            binding.audioBookmarkImageView.isSelected = state.bookmarked
            binding.audioBookmarkImageView.setOnClickListener { view ->
                selectBookmarkPrematurely(id, parent, state.snowplowTeaserData)
                view?.makeSound()
                bookmarkEventHandler.bookmarkChanged(
                    id = id,
                    parent = parent.takeIf { it == "SearchFragment" } ?: "TeaserListFragment",
                    teaserTrackingData = state.snowplowTeaserData
                )
            }
        }
    }

    /**
     * Only for logged-in users: the selection is flipped at once and a snackbar is offered. When
     * the result is selected, its action dispatches OpenBookmarks; when unselected, its action
     * calls bookmarkChanged again for the same id with the same parent mapping.
     */
    private fun selectBookmarkPrematurely(
        id: String,
        parent: String,
        teaserTrackingData: TrackingModels.TeaserData?
    ) {
        if (userService.isLoggedIn()) {
            binding.audioBookmarkImageView.isSelected = !binding.audioBookmarkImageView.isSelected
            val isSelected = binding.audioBookmarkImageView.isSelected
            val action: () -> Unit = if (isSelected) {
                {
                    NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                }
            } else {
                {
                    val origin = parent.takeIf { it == "SearchFragment" } ?: "TeaserListFragment"
                    bookmarkEventHandler.bookmarkChanged(
                        id = id,
                        parent = origin,
                        teaserTrackingData = teaserTrackingData
                    )
                }
            }
            // The snackbar needs a homeContent view under the root view; if none is found no
            // snackbar appears, but the icon has already been flipped.
            rootView?.findViewById<View>(R.id.homeContent)?.let {
                SnackBarUtils.showBookmarkSnackbarMsg(
                    it,
                    context,
                    isSelected,
                    action
                )
            }
        }
    }

    /**
     * Observes and updates UI with time progress updates.
     */
    private fun observeTimeState(audioTeaserViewState: AudioPosterTeaserViewState) {
        // Only emissions for the audio this teaser shows pass the filter, since isThisViewPlaying
        // is re-evaluated on every emission. Updates are skipped while the view is detached.
        observePositionJob?.cancel()
        observePositionJob = viewScope.launch(Dispatchers.Main) {
            audioUtil.audioPlayer.playerTimeStateFlow()
                .filter { isThisViewPlaying(audioTeaserViewState) }
                .collect { timeState ->
                    if (isAttachedToWindow) {
                        updateTimeUI(timeState)
                    }
                }
        }
    }

    /**
     * Updates UI with time information from player state.
     */
    internal fun updateTimeUI(timeState: PlayerTimeState) {
        // The slider is moved only outside replay and only for positions in 0..1. For example,
        // 0.42 sets the slider to 0.42, while 1.3 or -0.1 leave it where it is.
        val isReplayVisible = binding.audioPlayBarLayout.tag == "replay"
        if (!isReplayVisible && timeState.relativePosition in 0.0f..1.0f) {
            binding.audioPlayerSliderBar.value = timeState.relativePosition
        }
        // A remaining time containing "00:00" shows the listen-again string; any other value shows
        // remainingTimeMinutesAndHours.
        val time =
            if (timeState.remainingTime.contains("00:00")) {
                resources.getString(R.string.listen_again_podcast)
            } else {
                timeState.remainingTimeMinutesAndHours
            }
        // Throws IllegalArgumentException if remainingTimeMinutesAndHours is null for a
        // non-finished emission.
        requireNotNull(time)

        binding.audioDurationTextView.apply {
            // Comparing first avoids resetting identical text on every tick; the width is widened
            // only when switching to the listen-again label.
            if (text != time) {
                text = time
                if (time == resources.getString(R.string.listen_again_podcast)) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
            }
        }
        // The first tick that reaches "00:00" outside replay switches the view to replay, and the
        // new tag then blocks further slider updates.
        if (!isReplayVisible && timeState.remainingTime.contains("00:00")) {
            handleReplayState()
        }
    }

    /**
     * Checks if this view is currently playing audio.
     */
    internal fun isThisViewPlaying(audioTeaserViewState: AudioPosterTeaserViewState): Boolean {
        // Compares the player's playContentId with the teaser id, so the answer depends only on
        // which content is loaded, not on whether it is currently playing.
        return audioUtil.audioPlayer.playContentId == audioTeaserViewState.id
    }

    /**
     * Converts the stored position from milliseconds to seconds and allows a 3-second margin. For
     * example, 598000 ms gives 598 s, and with a duration of "600" the check is 601 >= 600, so it
     * counts as finished. A missing or zero duration never counts as finished. With no stored
     * entry the position is 0, so only durations of 3 seconds or less count. toLong throws
     * NumberFormatException if the duration string is not a whole number.
     */
    internal fun isAudioFinished(audioTeaserViewState: BaseAudioTeaserViewState): Boolean {
        val startedAudio: AudioPlaybackStateTeaserLocal? = audioPlaybackStateRepository
            .getStartedAudioOrNull(audioTeaserViewState.audioState.audioUuid)
        // stored position is in milliseconds, duration in seconds
        val currentPosition = startedAudio?.position?.div(1000L) ?: 0L
        val audioTotalDuration = audioTeaserViewState.audioState.audioDuration?.toLong() ?: 0L
        return audioTotalDuration != 0L && currentPosition + 3 >= audioTotalDuration
    }

    private fun observePlayState(
        isPlaying: MutableStateFlow<Boolean>,
        audioTeaserViewState: BaseAudioTeaserViewState
    ) {
        // Combines the player's current item, read as a flow from LiveData, with the isPlaying
        // flow into an (isThisAudio, isPlaying) pair. distinctUntilChanged keeps repeated pairs
        // from restarting the play animation.
        isPlayingJob?.cancel()
        isPlayingJob = viewScope.launch(Dispatchers.Main) {
            combine(
                audioUtil.audioPlayer.viewState.asFlow(),
                isPlaying,
            ) { it, isAudioPlaying ->
                val isThisAudio = it?.id == audioTeaserViewState.id
                isThisAudio to isAudioPlaying
            }.distinctUntilChanged()
                .collect { (isThisAudio, isPlayingNow) ->
                    if (!isAttachedToWindow) return@collect
                    // The tag is read before any change, and the branch order matters: finished is
                    // checked before pause, so a stopped, finished current item shows replay. A
                    // current item that is stopped, unfinished and not tagged "play" (for example
                    // already "pause") falls through to default. When another teaser starts while
                    // this one shows "play", this one drops to pause.
                    val currentButtonState = binding.audioPlayBarLayout.tag
                    // Re-reads the repository on each distinct emission, so a position saved since
                    // render is taken into account.
                    val isFinished = isAudioFinished(audioTeaserViewState)

                    when {
                        // ✅ This audio is playing → Show play state animation
                        isThisAudio && isPlayingNow -> {
                            handlePlayState()
                        }
                        // ✅ This audio finished playing → Show replay
                        isThisAudio && !isPlayingNow && isFinished -> {
                            handleReplayState()
                        }
                        // ✅ This audio is paused & current → Show pause state
                        isThisAudio && !isPlayingNow && currentButtonState == "play" -> {
                            handlePauseState()
                        }
                        // ✅ This audio is no longer current but still shows "play" → Show pause
                        !isThisAudio && currentButtonState == "play" -> {
                            handlePauseState()
                        }
                        // ✅ This audio is not current and finished → Show replay
                        !isThisAudio && isFinished -> {
                            handleReplayState()
                        }
                        // ✅ All other cases → Show default state
                        else -> {
                            handleDefaultState(audioTeaserViewState.audioState.audioDuration)
                        }
                    }
                }
        }
    }

    /**
     * Initial mode before the observers emit: finished wins, then loaded content (playing or not)
     * shows play mode, otherwise default.
     */
    private fun renderAudioState(audioPosterTeaserViewState: AudioPosterTeaserViewState) {
        if (isAudioFinished(audioPosterTeaserViewState)) {
            handleReplayState()
        } else if (isThisViewPlaying(audioPosterTeaserViewState)) {
            handlePlayState()
        } else {
            handleDefaultState(audioPosterTeaserViewState.audioState.audioDuration)
        }
    }

    /**
     * Taps on the cover or the content open the audio modal for this state. Long presses and the
     * context menu button open the bottom dialog, and the long-press lambda returns true so the
     * long press is consumed.
     */
    private fun setupNavigationClickListeners(viewState: AudioPosterTeaserViewState) {
        binding.apply {
            val onClickAction = {
                NavigationEventListener.dispatch(
                    NavigationEvent.ShowAudioTeaserModalView(viewState)
                )
            }
            val onLongClickAction = { _: View ->
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenContextMenuBottomDialog(
                        audioTeaserViewState = viewState.toAudioTeaserViewState(),
                        viewType = "teaser"
                    )
                )
                true
            }
            audioPosterCoverImage.setOnClickListener { onClickAction() }
            audioPosterCoverImage.setOnLongClickListener { onLongClickAction(it) }
            audioPosterContent.setOnClickListener { onClickAction() }
            audioPosterContent.setOnLongClickListener { onLongClickAction(it) }
            audioPosterContextMenu.setOnClickListener { onLongClickAction(it) }
        }
    }


    /**
     * The tag is read when the click happens. Only "DEFAULT" or null counts as a first start, so
     * pause, play and replay clicks skip the playlist setup and the listener call.
     */
    private fun setupAudioControlListeners(
        viewState: AudioPosterTeaserViewState,
        audioPlayerViewModel: AudioPlayerViewModel?
    ) {
        binding.apply {
            audioPlayBarLayout.setOnClickListener { view ->
                val currentState = audioPlayBarLayout.tag
                val isStartingFirstTime = currentState == "DEFAULT" || currentState == null
                viewScope.launch(Dispatchers.Main) {
                    if (isStartingFirstTime) {
                        // The playlist title and cpSource are set before performPlayPauseClick, so
                        // the parent context is in place when playback is triggered; the listener
                        // is notified after the click has been handled.
                        audioUtil.audioPlayer.playlistManager.playlistState.apply {
                            title = viewState.parentTitle
                            cpSource = viewState.parentLinkedUuid
                        }
                    }
                    audioUtil.performPlayPauseClick(
                        audioTeaserViewState = viewState,
                        view = view,
                        audioPlayerViewModel = audioPlayerViewModel
                    )
                    if (isStartingFirstTime) {
                        onChildAudioPlayedListener?.onAudioPlayed(viewState.id)
                    }
                }
            }
        }
    }

    /**
     * The icon reflects queue membership at render time; each click re-checks the controller, so
     * the button toggles based on the current queue, not on the rendered state.
     */
    private fun setupQueueButtonListener(viewState: AudioPosterTeaserViewState) {
        binding.apply {
            val audioQueueController = audioUtil.audioPlayer.audioQueueController
            updateQueueButtonState(audioQueueController.isInQueue(viewState))
            audioPlayNextImageView.setOnClickListener { view ->
                if (audioQueueController.isInQueue(viewState)) {
                    removeFromQueue(viewState, audioQueueController)
                } else {
                    addToQueue(viewState, audioQueueController)
                }
                view!!.makeSound()
            }
        }
    }

    private fun setupSliderListener() {
        if (sliderListenerAttached) return
        sliderListenerAttached = true
        // fromUser filters out the programmatic value changes made by updateTimeUI, so only user
        // drags seek the player.
        binding.audioPlayerSliderBar.addOnChangeListener { _, sliderValue, fromUser ->
            if (fromUser) {
                audioUtil.audioPlayer.jumpToRelativePosition(sliderValue)
            }
        }
    }
    /**
     * Download progress for the queued item updates downloadState and the download icon through
     * the callbacks; the queue icon is switched to in-queue right away, without waiting for those
     * callbacks.
     */
    private fun addToQueue(viewState: AudioPosterTeaserViewState, controller: AudioQueueController) {
        controller.addToAudioQueueAndStartDownloadIfNeeded(
            audioPlaylistTeaser = viewState.toAudioPlaylistTeaserViewState(),
            view = binding.audioPlayNextImageView,
            onStateChanged = { newState ->
                downloadState = newState
                updateDownloadButtonUI()
            },
            onProgressUpdate = { progress ->
                updateDownloadProgressIcon(progress)
            }
        )
        updateQueueButtonState(true)

    }

    /**
     * The icon flips to not-in-queue immediately, and onItemRestoredToQueue flips it back if the
     * controller restores the item. A null id does nothing.
     */
    private fun removeFromQueue(viewState: AudioPosterTeaserViewState, controller: AudioQueueController) {
        val audioId = viewState.id
        if (audioId != null) {
            controller.removeAudioItem(
                id = audioId,
                onItemRestoredToQueue = {
                    updateQueueButtonState(true)
                }
            )
            updateQueueButtonState(false)
        }
    }
    private fun updateQueueButtonState(isInQueue: Boolean) {
        val iconRes = if (isInQueue) {
            R.drawable.zon_audio_exists_in_queue
        } else {
            R.drawable.zon_add_to_queue
        }
        binding.audioPlayNextImageView.setImageResource(iconRes)
    }
    /**
     * Clicks are ignored until render has set currentAudioUuid. The current downloadState is
     * passed in, and each callback stores the new state before redrawing the icon.
     */
    private fun setDownloadClickListener(audioPosterTeaserViewState: AudioPosterTeaserViewState) {
        binding.audioPosterDownloadImageView?.setOnClickListener { view ->
            view!!.makeSound()
            val uuid = currentAudioUuid
            if (uuid == null) {
                return@setOnClickListener
            }

            Timber.d("🎯 Download button clicked - UUID: $uuid, current state: $downloadState")

            downloadHandler.handleDownloadClick(
                view = view,
                audioTeaserViewState = audioPosterTeaserViewState,
                currentDownloadState = downloadState,
                onStateChanged = { newState ->
                    Timber.d("🔄 State changed - UUID: $uuid, state: $downloadState -> $newState")
                    downloadState = newState
                    updateDownloadButtonUI()
                },
                onProgressUpdate = { progress ->
                    updateDownloadProgressIcon(progress)
                }
            )
        }
    }

    /**
     * Any exception from the handler is logged and swallowed, leaving downloadState and the icon
     * as they were.
     */
    private fun initializeDownloadState(audioPosterViewState: AudioPosterTeaserViewState) {
        val uuid = currentAudioUuid ?: return
        try {
            val state = downloadHandler.getInitialDownloadState(audioPosterViewState)
            Timber.d("📊 Initial state retrieved - UUID: $uuid, state: $state")
            downloadState = state
            updateDownloadButtonUI()
        } catch (e: Exception) {
            Timber.e(e, "❌ Failed to initialize download state for UUID: $uuid")
        }
    }

    /**
     * The handler's icon is mapped to its dark variant; the final resource id is also stored as
     * the view's tag, and any running view animation is cleared.
     */
    internal fun updateDownloadButtonUI() {
        binding.audioPosterDownloadImageView?.let { imageView ->
            val iconRes = downloadHandler.getDownloadIconResource(downloadState)
            val iconResource = iconRes.toDarkMode()
            imageView.setImageResource(iconResource)
            imageView.tag = iconResource
            imageView.clearAnimation()
        }
    }

    /**
     * Shows a progress icon only; downloadState is left unchanged, so the next
     * updateDownloadButtonUI call shows the state icon again.
     */
    internal fun updateDownloadProgressIcon(progress: Int) {
        binding.audioPosterDownloadImageView?.let { imageView ->
            val iconRes = downloadHandler.getProgressIconResource(progress)
            imageView.setImageResource(iconRes.toDarkMode())
        }
    }

    /**
     * Maps a download state icon to its dark variant; other icons stay unchanged.
     */
    private fun Int.toDarkMode(): Int = when (this) {
        // Ids not listed here, including progress icons other than these, are returned unchanged
        // by the else branch.
        R.drawable.zon_state_30 -> R.drawable.zon_state_30_dark
        R.drawable.zon_state_60 -> R.drawable.zon_state_60_dark
        R.drawable.zon_state_90 -> R.drawable.zon_state_90_dark
        R.drawable.zon_state_finished -> R.drawable.zon_state_finished_dark
        R.drawable.zon_state_initial -> R.drawable.zon_state_initial_dark
        R.drawable.zon_state_queued -> R.drawable.zon_state_queued_dark
        R.drawable.zon_state_started -> R.drawable.zon_state_started_dark
        else -> this
    }

    /**
     * Adjusts the layout appearance based on the teaser layout variant.
     */
    private fun adjustAudioPosterLayout(view: View, titleView: TextView, layoutType: String?) {
        // Only "audio-poster-l" gives the full layout: 560dp tall, full width, 32sp title. Any
        // other value, null included, gives a 312x420dp card with an 18sp title, 10f rounded
        // corners, 16dp side padding, and hidden description and author. Since render calls
        // setTextOrHide before this, the compact branch's GONE overrides the visibility set there.
        val isFull = layoutType == "audio-poster-l"
        view.layoutParams.apply {
            height = (if (isFull) 560 else 420).dpToPx
            width = (if (isFull) ViewGroup.LayoutParams.MATCH_PARENT else 312.dpToPx)
        }
        titleView.textSize = if (isFull) 32f else 18f
        if (!isFull) {
            view.roundCorners(10f)
            // Top and bottom padding are copied from the outer view, and only the sides are set to
            // 16dp.
            binding.audioPosterContent.setPadding(
                16.dpToPx,
                view.paddingTop,
                16.dpToPx,
                view.paddingBottom
            )
            binding.audioPosterText.visibility = View.GONE
            binding.audioPosterSubline.visibility = View.GONE
        }
    }

    /**
     * Only the first badge is used: "zplus" and "zplus-spiele" each map to an icon, and any other
     * value hides the badge. A null or empty list also hides it.
     */
    private fun renderBadge(audioPosterTeaserViewState: AudioPosterTeaserViewState) {
        val badges = audioPosterTeaserViewState.badges

        if (badges.isNullOrEmpty()) {
            binding.badgeAudioPosterTeaser.visibility = View.GONE
            return
        }

        binding.badgeAudioPosterTeaser.visibility = View.VISIBLE

        when (badges[0]) {
            "zplus" -> {
                binding.badgeAudioPosterTeaser.setImageResource(R.drawable.ic_zplus_red)
            }

            "zplus-spiele" -> {
                binding.badgeAudioPosterTeaser.setImageResource(R.drawable.ic_zplus_games)
            }

            else -> {
                binding.badgeAudioPosterTeaser.visibility = View.GONE
            }
        }
    }

    /**
     * Setting the listeners again on each render replaces the earlier ones, so a reused view acts
     * on its newest state. The slider is the exception, since its listener is attached only once.
     */
    private fun setClickListeners(
        audioPosterTeaserViewState: AudioPosterTeaserViewState,
        audioPlayerViewModel: AudioPlayerViewModel?
    ) {
        setupNavigationClickListeners(audioPosterTeaserViewState)
        setupAudioControlListeners(audioPosterTeaserViewState, audioPlayerViewModel)
        setupQueueButtonListener(audioPosterTeaserViewState)
        setupSliderListener()
        setDownloadClickListener(audioPosterTeaserViewState)
    }

    /**
     * With both episode and series images, the cover shows the episode image (portrait when the
     * deviceType string is "tablet", square otherwise) and the series thumbnail is shown. If
     * either is missing, the main image is used square at normal size and the series image is
     * hidden.
     */
    private fun renderImages(
        image: ImageViewState?,
        episodeImage: ImageViewState?,
        seriesImage: ImageViewState?
    ) = binding.run {
        val imageVariant = if (resources.getString(R.string.deviceType) == "tablet") ImageVariant.Portrait else ImageVariant.Square
        if (episodeImage == null || seriesImage == null) {
            audioPosterCoverImage.loadRoundedImage(image, ImageVariant.Square, ImageSize.Normal)
            audioPosterSeriesImage.visibility = View.GONE
        } else {
            audioPosterCoverImage.loadRoundedImage(episodeImage, imageVariant)
            audioPosterSeriesImage.apply {
                loadRoundedImage(seriesImage, ImageVariant.SquarePadded, ImageSize.Thumbnail)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Main render method that orchestrates all rendering operations.
     */
    fun render(
        audioPosterViewState: AudioPosterTeaserViewState,
        audioPlayerViewModel: AudioPlayerViewModel?,
        parent: String
    ) {
        // currentAudioUuid must be set before initializeDownloadState, which returns early while
        // it is null; lastViewState is stored so a later reattach can restart observation.
        currentAudioUuid = audioPosterViewState.audioState.audioUuid
        lastViewState = audioPosterViewState
        initializeDownloadState(audioPosterViewState)
        // The mode is set synchronously from stored and player state first; the observers started
        // next then adjust it as the player emits.
        renderAudioState(audioPosterViewState)
        renderBookmark(audioPosterViewState, parent)
        observeTimeState(audioPosterViewState)
        observePlayState(audioUtil.audioPlayer.isPlaying, audioPosterViewState)
        renderImages(
            image = audioPosterViewState.image,
            episodeImage = audioPosterViewState.episodeImage,
            seriesImage = audioPosterViewState.seriesImage
        )
        renderBadge(audioPosterViewState)
        binding.audioPosterSuperTitle.setTextOrHide(audioPosterViewState.supertitle?.resolveTitle())
        binding.audioPosterTitle.setTextOrHide(audioPosterViewState.title)
        //apply proportional line height to the title, 1.2*fontsize
        binding.audioPosterTitle.setLineHeightProportional(1.2f)
        binding.audioPosterText.setTextOrHide(audioPosterViewState.description)
        binding.audioPosterSubline.setTextOrHide(audioPosterViewState.author)
        adjustAudioPosterLayout(
            view = binding.audioPosterTeaserView,
            titleView = binding.audioPosterTitle,
            layoutType = audioPosterViewState.teaserLayout
        )
        setClickListeners(audioPosterViewState, audioPlayerViewModel)
    }

    /**
     * Restarts both observers for the last rendered state; before the first render there is
     * nothing to observe.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lastViewState?.let {
            observeTimeState(it)
            observePlayState(audioUtil.audioPlayer.isPlaying, it)
        }
    }

    /**
     * Cancels both observer jobs so a detached view stops collecting player updates; viewScope
     * itself stays active for a later reattach.
     */
    override fun onDetachedFromWindow() {
        isPlayingJob?.cancel()
        observePositionJob?.cancel()
        super.onDetachedFromWindow()
    }
}
