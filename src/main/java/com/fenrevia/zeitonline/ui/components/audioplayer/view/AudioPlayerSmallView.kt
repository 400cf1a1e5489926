/*
 * Shows the collapsed audio player: current, next and previous titles, a progress slider, a
 * play/pause/replay button and swipe animations between carousel items. On attach it starts two
 * collectors in viewScope. One turns play state and timing into a button mode. The other
 * re-renders whenever the player view state or the queue emits. Rendering reads next/previous
 * teasers and queue counts from the queue controller at that moment. The button mode is stored as
 * a string in the play button's tag, which a tap reads back to decide between replay and
 * play/pause.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.media3.common.Player
import com.google.android.material.slider.Slider
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.AudioPlayerViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioManagerTracker
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The Hilt base class fills the injected fields; the init block only registers click listeners and
 * never reads them.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class AudioPlayerSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_AudioPlayerSmallView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var audioManagerTracker : AudioManagerTracker

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = AudioPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * A fresh Job parents every collector; detach cancels only its children, so the scope stays
     * usable when the view is attached again.
     */
    private val viewScope = CoroutineScope(Dispatchers.Main + Job())
    private var isPlayingJob: Job? = null
    /**
     * Replaced on every setupSlider call, so only one timing collector writes to the slider at a
     * time.
     */
    private var sliderTimeJob: Job? = null

    init {
        setupControlsListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach; the previous run's collectors were cancelled on detach, so they do
        // not pile up.
        listenToPlayState()

        // The queue value is dropped and serves only as a trigger, because render reads the queue
        // controller directly. Because viewState is read through asFlow, render may receive null
        // here.
        combine(
            audioPlayer.viewState.asFlow(),
            audioPlayer.audioQueueController.audioQueue.asFlow()
        ) { state, queue -> state to queue }
            .onEach { (state, _) ->
                render(state)
            }
            .launchIn(viewScope)
    }

    override fun onDetachedFromWindow() {
        // Cancels before super so no collector touches views after detach.
        viewScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * Blank fields are hidden instead of left empty, so the layout collapses around them.
     */
    private fun updateNextAudioText(nextAudio: TeaserViewState.AudioPlaylistTeaserViewState) {
        binding.nextAudioPlayerSuperTitleSmall.apply {
            text = nextAudio.superTitleString
            visibility = if (nextAudio.superTitleString.isNullOrBlank()) GONE else VISIBLE
        }
        binding.nextAudioPlayerTitleSmall.apply {
            text = nextAudio.title
            visibility = if (nextAudio.title.isNullOrBlank()) GONE else VISIBLE
        }
    }

    fun renderPreviousAudioItem(previousAudio: TeaserViewState.AudioPlaylistTeaserViewState) {
        binding.previousAudioPlayerSuperTitleSmall.apply {
            text = previousAudio.superTitleString
            visibility = if (previousAudio.superTitleString.isNullOrBlank()) GONE else VISIBLE
        }
        binding.previousAudioPlayerTitleSmall.apply {
            text = previousAudio.title
            visibility = if (previousAudio.title.isNullOrBlank()) GONE else VISIBLE
        }
    }

    /**
     * The manual-action context is updated even when the swipe is refused for lack of history.
     */
    fun onSwipePrevious() {
        audioManagerTracker.updateContextForManualAction()

        if (audioPlayer.audioQueueController.getAudioHistoryQueueItems().isEmpty())
            return


        // The current item stays hidden until the next render calls resetAllTranslations.
        binding.currentAudioItem.visibility = View.INVISIBLE

        // x minus translationX is the item's laid-out left position. Example: laid out at 400 and
        // dragged by -50 gives x = 350 and distance = 400. Translating to -400 puts its left edge
        // at 0.
        val distance = binding.previousAudioItem.x - binding.previousAudioItem.translationX

        binding.previousAudioItem.animate()
            .translationX(-distance)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                // The track change waits for the 300 ms slide to finish; the resulting view state
                // emission then re-renders and resets all translations.
                audioPlayer.playPreviousCarouselAudio()
            }
            .start()
        makeSound()

        // Read before the end action runs, so the tracked data belongs to the item being swiped
        // away from.
        val currentItem = audioPlayer.audioManagerTracker.currentAudioData
        audioManagerTracker.trackAudioplayerInteraction(
            "swipe_previous",
            "gesture",
            audioData = currentItem
        )

    }

    fun onSwipeNext() {
        audioManagerTracker.updateContextForManualAction()

        // Unlike a previous swipe, this is gated on the combined queue items rather than on
        // history.
        if (audioPlayer.audioQueueController.getCombinedItems().isEmpty())
            return

        binding.currentAudioItem.visibility = View.INVISIBLE

        val distance = binding.nextAudioItem.x - binding.nextAudioItem.translationX

        binding.nextAudioItem.animate()
            .translationX(-distance)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                audioPlayer.playNextCarouselAudio()
            }
            .start()
        makeSound()

        val currentItem = audioPlayer.audioManagerTracker.currentAudioData
        audioManagerTracker.trackAudioplayerInteraction(
            "swipe_next",
            "gesture",
            audioData = currentItem
            )
    }

    /**
     * A null state clears all titles and hides the slider, then shows only the queue count when
     * the queue has items. A non-null state draws titles and teasers and rebinds the slider.
     */
    fun render(audioPlayerViewState: AudioPlayerViewState?) {
        if (audioPlayerViewState == null) {
            clearAllAudioItems()
            binding.audioPlayerSliderSmallView.isVisible = false
            if (!audioPlayer.audioQueueController.isQueueEmpty())
                renderNonEmptyPlaylistState()
            else return
        } else {
            renderPlayerState(audioPlayerViewState)
            setupSlider(audioPlayerViewState)
        }
    }

    /**
     * Exactly one item uses the singular string. Any other size is passed as the format argument,
     * so 3 items produce the multiple-items text with 3.
     */
    fun renderNonEmptyPlaylistState() {
        binding.queueLayout.visibility = View.VISIBLE

        val queueSize = audioPlayer.audioQueueController.getCombinedItems().size
        val queueText = if (queueSize == 1) {
            context.getString(R.string.audio_queue_one_item)
        } else {
            context.getString(R.string.audio_queue_multiple_Items, queueSize)
        }
        binding.queueText.text = queueText
    }

    private fun renderPlayerState(audioPlayerViewState: AudioPlayerViewState) {
        // The queue summary is only for the no-state case; a loaded item shows its titles instead.
        binding.queueLayout.visibility = View.GONE

        binding.audioPlayerSuperTitleSmall.apply {
            text = audioPlayerViewState.superTitle
            visibility = if (audioPlayerViewState.superTitle.isNullOrBlank()) GONE else VISIBLE
        }
        binding.audioPlayerTitleSmall.apply {
            text = audioPlayerViewState.title
            visibility = if (audioPlayerViewState.title.isNullOrBlank()) GONE else VISIBLE
        }
        binding.audioPlayerQueueSmallFrame.visibility =
            if (audioPlayer.audioQueueController.isQueueEmpty()) GONE else VISIBLE
        updateAllTeasers(audioPlayerViewState)
    }

    private fun updateAllTeasers(current: AudioPlayerViewState) {
        // next and previous may each be null. A missing side is emptied and hidden so stale titles
        // from an earlier item do not remain.
        val state = audioPlayer.audioQueueController.getTripleTeaserState(current)

        state.next?.let { next -> updateNextAudioText(next.toAudioPlaylistTeaserViewState()) } ?: run {
            binding.nextAudioPlayerSuperTitleSmall.text = ""
            binding.nextAudioPlayerSuperTitleSmall.visibility = View.GONE
            binding.nextAudioPlayerTitleSmall.text = ""
            binding.nextAudioPlayerTitleSmall.visibility = View.GONE
        }
        state.previous?.let { prev ->
            renderPreviousAudioItem(prev.toAudioPlaylistTeaserViewState())
        } ?: run {
            binding.previousAudioPlayerSuperTitleSmall.text = ""
            binding.previousAudioPlayerSuperTitleSmall.visibility = View.GONE
            binding.previousAudioPlayerTitleSmall.text = ""
            binding.previousAudioPlayerTitleSmall.visibility = View.GONE
        }

        // Runs after the new titles are set, so the carousel snaps back to center showing the new
        // content.
        resetAllTranslations()
    }

    /**
     * Undoes both finger drags and swipe animations. It also makes the current item visible again
     * after onSwipePrevious or onSwipeNext hid it.
     */
    private fun resetAllTranslations() {
        binding.currentAudioItem.translationX = 0f
        binding.nextAudioItem.translationX = 0f
        binding.previousAudioItem.translationX = 0f
        binding.currentAudioItem.visibility = View.VISIBLE

    }

    private fun clearAllAudioItems() {
        binding.audioPlayerSuperTitleSmall.apply {
            text = ""
            visibility = View.GONE
        }
        binding.audioPlayerTitleSmall.apply {
            text = ""
            visibility = View.GONE
        }
        binding.nextAudioPlayerSuperTitleSmall.apply {
            text = ""
            visibility = View.GONE
        }
        binding.nextAudioPlayerTitleSmall.apply {
            text = ""
            visibility = View.GONE
        }
        binding.previousAudioPlayerSuperTitleSmall.apply {
            text = ""
            visibility = View.GONE
        }
        binding.previousAudioPlayerTitleSmall.apply {
            text = ""
            visibility = View.GONE
        }
        binding.queueLayout.visibility = View.GONE

        resetAllTranslations()

    }

    /**
     * Called on every non-null render, so the old timing job is cancelled and replaced each time.
     */
    private fun setupSlider(viewState: AudioPlayerViewState?) {
        binding.audioPlayerSliderSmallView.isVisible = viewState != null
        sliderTimeJob?.cancel()
        sliderTimeJob = audioPlayer.playerTimeStateFlow()
            .onEach { state ->
                if (state.relativePosition in 0.0f..1.0f) {
                    binding.audioPlayerSliderSmallView.value = state.relativePosition
                }
            }
            .launchIn(viewScope)

        // Clearing first stops touch listeners from piling up across renders.
        binding.audioPlayerSliderSmallView.clearOnSliderTouchListeners()
        binding.audioPlayerSliderSmallView.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {

            override fun onStartTrackingTouch(slider: Slider) {
                audioManagerTracker.trackSeekStart(audioPlayer.currentPositionSeconds)
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // The slider value is used as a fraction of the duration. Example: 0.25 of 600
                // seconds is tracked as 150, then the player is moved by the same fraction.
                val newPositionSeconds = slider.value * audioPlayer.durationSeconds
                audioManagerTracker.trackSeekEnd(newPositionSeconds.toDouble())
                audioPlayer.jumpToRelativePosition(slider.value)
            }
        })
    }

    /**
     * Close and queue are routed as navigation events; only the play frame acts on the player
     * here.
     */
    private fun setupControlsListener() {
        binding.audioPlayerPlaySmallFrame.setOnClickListener {
            buttonClicked()
        }
        binding.audioPlayerPlaySmallClose.setOnClickListener {
            NavigationEventListener.dispatch(NavigationEvent.ClosePlayer)
        }
        binding.audioPlayerQueueSmallFrame.setOnClickListener {
            NavigationEventListener.dispatch(NavigationEvent.OpenAudioQueue)
        }
    }

    /**
     * Checks run in order, and each one that acts ends the tap: start queued audio when nothing is
     * loaded, show the paywall, replay, then toggle pause or resume.
     */
    private fun buttonClicked() {
        binding.audioPlayerPlaySmall.makeSound()

        // No loaded item but a non-empty queue means a tap starts the next queued audio.
        if (audioPlayer.viewState.value == null && !audioPlayer.audioQueueController.isQueueEmpty()) {
            audioPlayer.playNextCarouselAudio()
            return
        }

        val currentViewState = audioPlayer.viewState.value
        if (audioPlayer.shouldShowPaywall(currentViewState?.entitlements)) {
            NavigationEventListener.dispatch(NavigationEvent.OpenAudioPaywallDialog)
            return
        }

        // Relies on the tag last set by listenToPlayState.
        if (handleReplay()) return

        if (audioPlayer.isPlaying.value) {
            audioPlayer.pause()
        } else {
            val mediaController = audioPlayer.mediaController
            // An ended player restarts by seeking to 0 and setting playWhenReady. Otherwise the
            // stored speed preference is applied before resuming.
            if (mediaController?.playbackState == Player.STATE_ENDED) {
                mediaController.seekTo(0L)
                mediaController.playWhenReady = true
            } else {
                mediaController?.setPlaybackSpeed(AudioPreferences.getAudioSpeed(context).toFloat())
                audioPlayer.resume()
            }
        }
    }

    private fun handleReplay(): Boolean {
        // The tag string must match the value written by updateUIToReplay.
        if (binding.audioPlayerPlaySmall.tag != "replay") return false

        audioPlayer.mediaController?.seekTo(0L)
        audioPlayer.mediaController?.playWhenReady = true
        return true
    }

    /**
     * The icon shows the action a tap will take: while playing it shows pause, and the tag "pause"
     * records that mode.
     */
    private fun updateUIToPlay() {
        binding.audioPlayerPlaySmall.apply {
            tag = "pause"
            setImageResource(R.drawable.ic_pause)
        }
    }

    private fun updateUIToPause() {
        binding.audioPlayerPlaySmall.apply {
            tag = "play"
            setImageResource(R.drawable.ic_play_arrow)
        }
    }

    private fun updateUIToReplay() {
        binding.audioPlayerPlaySmall.apply {
            tag = "replay"
            setImageResource(R.drawable.ic_replay)
        }
    }

    /**
     * Applies one drag offset to all three items. Exactly ±0.01 is ignored. Negative offsets,
     * which move items left, are ignored when there are no playlist items. Positive offsets are
     * ignored when the history is empty.
     */
    fun updateTextViews(floatValue: Float) {
        if (floatValue == 0.01f) return
        if (floatValue == -0.01f) return
        if (audioPlayer.audioQueueController.getPlaylistItems().isEmpty() && floatValue < 0) return
        if (audioPlayer.audioQueueController.getAudioHistoryQueueItems().isEmpty() && floatValue > 0) return

        binding.previousAudioItem.translationX = floatValue
        binding.currentAudioItem.translationX = floatValue
        binding.nextAudioItem.translationX = floatValue
    }

    private fun listenToPlayState() {
        // Recomputes a button mode on every play-state or timing emission. distinctUntilChanged
        // keeps the icon from being reset on each timing tick.
        isPlayingJob = viewScope.launch(Dispatchers.Main) {
            combine(
                audioPlayer.isPlaying,
                audioPlayer.playerTimeStateFlow()
            ) { isPlaying, playerTime ->

                val queue = audioPlayer.audioQueueController.getCombinedItems()
                val isQueueEmpty = queue.isEmpty()
                // Finished means the remaining-time text contains "00:00".
                val didFinishSingleEpisode = playerTime.remainingTime.contains("00:00")

                // Replay wins only when finished, paused and with nothing queued. Otherwise
                // playing shows pause and everything else shows play.
                when {
                    didFinishSingleEpisode && !isPlaying && isQueueEmpty -> {
                        "replay"
                    }

                    isPlaying -> {
                        "pause"
                    }

                    else -> {
                        "play"
                    }
                }
            }.distinctUntilChanged().collect { newState ->
                when (newState) {
                    "play" -> updateUIToPause()
                    "pause" -> updateUIToPlay()
                    "replay" -> updateUIToReplay()

                }
            }
        }
    }

    companion object {
        /**
         * A Compose Dp value, so callers can reserve space for this view.
         */
        val height = 58.dp
    }
}
