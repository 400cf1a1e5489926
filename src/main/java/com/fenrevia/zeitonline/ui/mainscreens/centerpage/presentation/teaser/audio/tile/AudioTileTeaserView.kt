/*
 * Renders one audio tile teaser card from a TeaserViewState.AudioTileTeaserViewState and keeps its
 * play bar in step with the shared audio player. render stores the state, fills in images,
 * colours, texts, bookmark and click listeners, and then starts two coroutines in viewScope. One
 * collects player time updates to move the slider and the remaining-time text. The other combines
 * the player's current item with its isPlaying flow to switch the bar between default, play, pause
 * and replay looks. Each look is recorded as a string tag on audioPlayBarLayout, which later state
 * decisions and the play bar click read back. Detaching cancels both collectors and attaching
 * restarts them from lastViewState, so reattaching resumes observation only after render has run
 * once.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import com.google.android.material.slider.Slider
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.AudioTileTeaserViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.audioDurationToString
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.resolveThemeColor
import com.fenrevia.zeitonline.shared.extensions.roundCorners
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.OnChildAudioPlayedListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.Util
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
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(ConstraintLayout::class)
class AudioTileTeaserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_AudioTileTeaserView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout as soon as the view is constructed.
     */
    val binding: AudioTileTeaserViewBinding =
        AudioTileTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)


    @Inject
    lateinit var downloadHandler: AudioTeaserDownloadHandler
    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler
    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    @Inject
    lateinit var audioPlaybackStateRepository: AudioPlaybackStateRepository

    @Inject
    lateinit var audioUtil: AudioUtil


    /**
     * Called only when the play bar is tapped while it shows the default look, with the teaser id,
     * right after performPlayPauseClick returns.
     */
    var onChildAudioPlayedListener: OnChildAudioPlayedListener? = null


    /**
     * Set by render. handleDefaultState reads it to look up a saved position, and the download
     * setup and click handling do nothing while it is null.
     */
    private var currentAudioUuid: String? = null

    /**
     * Has a plain Job and no dispatcher of its own, so every launch here names Dispatchers.Main.
     * onDetachedFromWindow cancels only the two tracked jobs below, not the scope.
     */
    private val viewScope: CoroutineScope = CoroutineScope(Job())

    /**
     * Kept so that a new render or a reattach can cancel the running collector before starting
     * another, which stops two collectors from writing to the same views.
     */
    private var observePositionJob: Job? = null
    private var isPlayingJob: Job? = null

    /**
     * The state passed to the last render call. It stays null until the first render, and in that
     * case onAttachedToWindow restarts nothing.
     */
    private var lastViewState: TeaserViewState.AudioTileTeaserViewState? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lastViewState?.let {
            // Restarts only a collector that is missing or no longer active, for example one
            // cancelled on detach. A view rendered while detached keeps the jobs that render
            // started.
            if (observePositionJob?.isActive != true) observeTimeState(it)
            if (isPlayingJob?.isActive != true) observePlayState(audioUtil.audioPlayer.isPlaying, it)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so no collector touches the views after detach;
        // onAttachedToWindow starts them again.
        observePositionJob?.cancel()
        isPlayingJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Shows the bookmark icon only when the teaser has an id and is bookmarkable, with its
     * selected state taken from the bookmarked flag; otherwise the icon is GONE and keeps no click
     * listener of its own from this call.
     */
    private fun renderBookmark(
        audioTileTeaserViewState: TeaserViewState.AudioTileTeaserViewState
    ) {
        val id = audioTileTeaserViewState.id
        if (id != null && audioTileTeaserViewState.bookmarkable) {
            binding.audioBookmarkImageView.visibility = View.VISIBLE
            binding.audioBookmarkImageView.isSelected = audioTileTeaserViewState.bookmarked
            binding.audioBookmarkImageView.setOnClickListener { view ->
                selectBookmarkPrematurely(id, audioTileTeaserViewState.snowplowTeaserData)
                view?.makeSound()
                bookmarkEventHandler.bookmarkChanged(id, "TeaserListFragment", audioTileTeaserViewState.snowplowTeaserData)
            }
        } else {
            binding.audioBookmarkImageView.visibility = View.GONE
        }
    }

    /**
     * Acts only for logged-in users. It flips the icon's selected state locally and shows a
     * snackbar on the homeContent view found through rootView; if that view is not in the
     * hierarchy, no snackbar appears. For logged-out users nothing changes here, and only
     * bookmarkChanged runs.
     */
    private fun selectBookmarkPrematurely(id: String, teaserTrackingData: TrackingModels.TeaserData?) {
        if (userService.isLoggedIn()) {
            binding.audioBookmarkImageView.isSelected = !binding.audioBookmarkImageView.isSelected
            val selected = binding.audioBookmarkImageView.isSelected

            // The default snackbar action calls bookmarkChanged again for the same id. It is
            // replaced by opening the bookmarks screen when the icon has just become selected.
            var onClickAction: () -> Unit = {
                bookmarkEventHandler.bookmarkChanged(id, "TeaserListFragment", teaserTrackingData)
            }
            if (selected) {
                onClickAction = {
                    NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                }
            }

            rootView?.let {
                val view: View? = it.findViewById(R.id.homeContent)
                if (view != null) {
                    SnackBarUtils.showBookmarkSnackbarMsg(
                        view,
                        context,
                        selected,
                        onClickAction
                    )
                }
            }
        }
    }

    /**
     * Cancels any earlier collector and then collects playerTimeStateFlow on the main thread. The
     * filter checks the player's playContentId again for every emission, so progress from another
     * teaser's audio never reaches this view.
     */
    private fun observeTimeState(
        audioTileTeaserViewState: TeaserViewState.AudioTileTeaserViewState
    ) {

        observePositionJob?.cancel()

        observePositionJob = viewScope.launch(Dispatchers.Main) {
            audioUtil.audioPlayer.playerTimeStateFlow()
                .filter {
                    isThisViewPlaying(audioTileTeaserViewState)
                }
                .collect {
                    // render starts the collector before the view may be attached, so UI updates
                    // are skipped until it is.
                    if (isAttachedToWindow) {
                        updateTimeUI(it)
                    }
                }
        }
    }

    /**
     * The slider shows relativePosition only while the bar is not in the replay look and the value
     * lies in 0..1. For example, 0.4 puts the thumb at 40%, while 1.2 or -1 hides the slider.
     */
    private fun updateTimeUI(it: PlayerTimeState) {
        // The tag is written by the handle*State methods; "replay" means the finished look is
        // already showing.
        val isReplayState = binding.audioPlayBarLayout.tag == "replay"

        if (!isReplayState) {
            if (it.relativePosition in 0.0f..1.0f) {
                binding.audioPlayerSliderBar.value = it.relativePosition
                binding.audioPlayerSliderBar.visibility = View.VISIBLE
            } else {
                binding.audioPlayerSliderBar.visibility = View.GONE
            }
        } else {
            binding.audioPlayerSliderBar.visibility = View.GONE
        }

        // Any remainingTime string that contains "00:00" is treated as the end of the audio, and
        // the listen-again label replaces the time text.
        val remainingTimeText = if (it.remainingTime.contains("00:00"))
            resources.getString(R.string.listen_again_podcast)
        else it.remainingTimeMinutesAndHours

        remainingTimeText.let { newText ->
            binding.audioDurationTextView.apply {
                // The text is set only when it changed, which avoids a relayout on every tick. The
                // width switches to WRAP_CONTENT only for the listen-again label, so the view
                // sizes itself to that label.
                if (text != newText) {
                    text = newText

                    if (newText == resources.getString(R.string.listen_again_podcast)) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        requestLayout()
                    }
                }
            }
        }


        // Runs after the text update and only while the tag is not yet "replay", so the replay
        // look is applied once; later ticks see the "replay" tag and skip this.
        if (!isReplayState && it.remainingTime.contains("00:00")) {
            handleReplayState()
        }
    }

    /**
     * True when the player's current content id equals this teaser's id. By Kotlin equality, a
     * null teaser id matches only when playContentId is also null.
     */
    private fun isThisViewPlaying(audioTileTeaserViewState: TeaserViewState.AudioTileTeaserViewState): Boolean =
        audioUtil.audioPlayer.playContentId == audioTileTeaserViewState.id

    /**
     * The saved position is in milliseconds and is cut down to whole seconds. The audio counts as
     * finished within 3 seconds of the duration: with duration "300", 297500 ms gives 297 and 297
     * + 3 >= 300, so it is finished, while 296900 ms gives 299 < 300. With no saved entry the
     * position is 0, and a missing duration gives 0, which never counts as finished. The duration
     * string must parse with toLong, or it throws.
     */
    private fun isAudioFinished(audioTileTeaserViewState: TeaserViewState.AudioTileTeaserViewState): Boolean {
        val savedPositionSeconds =
            audioPlaybackStateRepository.getStartedAudioOrNull(audioTileTeaserViewState.audioState.audioUuid)?.let { it.position / 1000 }
                ?: 0
        val duration = audioTileTeaserViewState.audioState.audioDuration?.toLong() ?: 0
        return duration != 0L && savedPositionSeconds + 3 >= duration
    }

    /**
     * Maps each combined emission to a pair: whether this teaser is the player's current item, and
     * whether the player is playing anything. distinctUntilChanged lets only changed pairs
     * through. The finished check and the tag are read again on every emission, and emissions are
     * ignored while the view is detached.
     */
    private fun observePlayState(
        isPlaying: MutableStateFlow<Boolean>,
        audioTileTeaserViewState: TeaserViewState.AudioTileTeaserViewState
    ) {
        isPlayingJob?.cancel()
        isPlayingJob = viewScope.launch(Dispatchers.Main) {
            combine(audioUtil.audioPlayer.viewState.asFlow(), isPlaying) { playerState, isAudioPlaying ->
                Pair(playerState?.id == audioTileTeaserViewState.id, isAudioPlaying)
            }.distinctUntilChanged().collect { (isThisPlaying, isAudioPlaying) ->
                if (!isAttachedToWindow) return@collect
                val tag = binding.audioPlayBarLayout.tag
                val isAudioFinished = isAudioFinished(audioTileTeaserViewState)
                // The first matching branch wins. Traces: current item, paused, not finished, tag
                // "play" gives the pause look. Another item, tag "replay", not finished gives the
                // default look. Another item, tag "DEFAULT", finished gives the replay look.
                // Current item, paused, not finished, tag "pause" matches no earlier branch and
                // falls through to the default look.
                when {
                    // Currently playing
                    isThisPlaying && isAudioPlaying -> {
                        handlePlayState()
                    }
                    // Audio Finished (replay case)
                    isThisPlaying && !isAudioPlaying && isAudioFinished -> {
                        handleReplayState()
                    }
                    // Paused state
                    isThisPlaying && !isAudioPlaying && tag == "play" -> {
                        handlePauseState()
                    }
                    // Another item has become current, or the player has none, while this tile
                    // still showed the playing look, so it switches to the pause look.
                    !isThisPlaying && tag == "play" -> {
                        handlePauseState()
                    }
                    // Replay state
                    !isThisPlaying && tag == "replay" && !isAudioFinished -> {
                        handleDefaultState(audioTileTeaserViewState.audioState.audioDuration)
                    }
                    !isThisPlaying && isAudioFinished -> {
                        handleReplayState() // Show as finished
                    }
                    // Default state (stopped or different audio)
                    else -> {
                        handleDefaultState(audioTileTeaserViewState.audioState.audioDuration)  // Shows last listened position if saved
                    }
                }
            }
        }
    }

    /**
     * Called for every bind and may run again on the same view with a different teaser.
     * currentAudioUuid is set first because initializeDownloadState and handleDefaultState read
     * it. Both collectors start only after renderAudioState has set an initial look, which their
     * first emissions may then change.
     */
    fun render(
        audioTileTeaserViewState: TeaserViewState.AudioTileTeaserViewState,
        audioPlayerViewModel: AudioPlayerViewModel?
    ) {
        currentAudioUuid = audioTileTeaserViewState.audioState.audioUuid
        lastViewState = audioTileTeaserViewState

        // Must come after currentAudioUuid is assigned, or it returns early without setting the
        // download icon.
        initializeDownloadState(audioTileTeaserViewState)
        renderAudioState(audioTileTeaserViewState)
        renderImages(
            audioTileTeaserViewState.image,
            audioTileTeaserViewState.episodeImage,
            audioTileTeaserViewState.seriesImage
        )
        binding.audioTileContent.apply {
            // audioBarFillColor is a hex string without '#', so "1A2B3C" becomes "#1A2B3C" before
            // Color.parseColor, which throws IllegalArgumentException on a malformed value. The
            // colour is blended through Util, and the theme's background10 colour is used when no
            // fill colour is set.
            setBackgroundColor(
                audioTileTeaserViewState.audioState.audioBarFillColor?.let {
                    Util.getBlendedColor(context, Color.parseColor("#$it"))
                } ?: context.resolveThemeColor(R.attr.background10)
            )
            roundCorners(10f)
        }
        renderBookmark(audioTileTeaserViewState)
        observeTimeState(audioTileTeaserViewState)
        observePlayState(audioUtil.audioPlayer.isPlaying, audioTileTeaserViewState)
        binding.audioTileSuperTitle.text = audioTileTeaserViewState.supertitle?.resolveTitle()
        superTitleRenderer.render(
            audioTileTeaserViewState.supertitle,
            binding.audioTileSuperTitle,
            binding.badgeAudioTileTeaser
        )
        binding.audioTileTitle.text = audioTileTeaserViewState.title
        setClickListeners(audioTileTeaserViewState, audioPlayerViewModel)
        adjustAudioTileLayout(audioTileTeaserViewState.teaserLayout)
    }

    /**
     * Resets the bar to the play arrow and shows the formatted duration, or the start-listening
     * label when there is none, and sets the tag to "DEFAULT". If the repository has a saved
     * position for currentAudioUuid, it passes that through updateTimeUI to show the slider and
     * the remaining time. The saved duration is multiplied by 1000 to match the millisecond
     * position. Because the tag is already "DEFAULT", a saved remaining time containing "00:00"
     * switches the bar to replay.
     */
    private fun handleDefaultState(audioDuration: String?) {
        binding.audioPlayImageView.setImageResource(R.drawable.ic_play_arrow)
        binding.audioPlayImageView.visibility = View.VISIBLE
        binding.audioPlayBarLayout.background =
            ContextCompat.getDrawable(context, R.drawable.rounded_background_audio_slider)

        binding.audioDurationTextView.apply {
            visibility = View.VISIBLE
            text = audioDuration?.let {
                it.audioDurationToString()
            } ?: context.getString(R.string.audio_start_listening)
        }

        binding.lottieAnimationView.visibility = View.GONE
        binding.audioSpeedTextView.visibility = View.GONE
        binding.audioPlayerSliderBar.visibility = View.GONE
        binding.audioPlayBarLayout.tag = "DEFAULT"
        binding.audioCurrentlyPlayingTextView.visibility = View.GONE

        val previouslyStartedAudio =
            audioPlaybackStateRepository.getStartedAudioOrNull(currentAudioUuid)
        if (previouslyStartedAudio != null) {
            updateTimeUI(
                PlayerTimeState.build(
                    previouslyStartedAudio.position,
                    previouslyStartedAudio.audioStateAudioDuration * 1000
                )
            )
        }
    }

    /**
     * Plays init_playbars once, then swaps to bars_playing on an endless loop. Existing listeners
     * are removed first so a listener from an earlier call cannot restart the loop. The play icon,
     * slider and duration are hidden and the currently-playing text is shown. The "play" tag is
     * what observePlayState checks later.
     */
    private fun handlePlayState() {
        binding.lottieAnimationView.apply {
            pauseAnimation()
            clearAnimation()
            removeAllAnimatorListeners()
            tag = "play"
            visibility = View.VISIBLE
            // A repeat count of 0 plays the intro once, so onAnimationEnd fires and starts the
            // loop.
            repeatCount = 0
            setAnimation(R.raw.init_playbars)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Once init_playbars animation is done, start "bars_playing" animation
                    binding.lottieAnimationView.apply {
                        // The listener removes itself before swapping animations, so the looping
                        // animation never sends this switch again.
                        removeAllAnimatorListeners()
                        pauseAnimation()
                        clearAnimation()
                        setAnimation(R.raw.bars_playing)
                        repeatCount = ValueAnimator.INFINITE
                        playAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            playAnimation()
        }

        binding.audioPlayImageView.apply {
            setImageResource(R.drawable.ic_play_arrow)
            visibility = View.GONE
        }

        binding.audioPlayerSliderBar.visibility = View.GONE
        binding.audioDurationTextView.visibility = View.GONE
        binding.audioCurrentlyPlayingTextView.visibility = View.VISIBLE
        binding.audioPlayBarLayout.tag = "play"
    }

    /**
     * Stops and hides the animation and shows the play icon, slider and duration. The slider keeps
     * the last value written by updateTimeUI. Because "pause" is not "DEFAULT", tapping the play
     * bar afterwards neither sets the playlist state nor notifies onChildAudioPlayedListener.
     */
    private fun handlePauseState() {
        binding.lottieAnimationView.apply {
            tag = "pause"
            pauseAnimation()
            clearAnimation()
            visibility = View.GONE
        }
        binding.audioPlayImageView.visibility = View.VISIBLE
        binding.audioSpeedTextView.visibility = View.GONE
        binding.audioPlayerSliderBar.visibility = View.VISIBLE
        binding.audioDurationTextView.visibility = View.VISIBLE
        binding.audioCurrentlyPlayingTextView.visibility = View.GONE
        binding.audioPlayBarLayout.tag = "pause"
    }

    /**
     * Shows the replay icon and the listen-again label at wrap-content width, and hides the slider
     * and the speed and currently-playing texts. The "replay" tag keeps updateTimeUI from showing
     * the slider again or entering this method a second time.
     */
    private fun handleReplayState() {
        binding.lottieAnimationView.apply {
            tag = "replay"
            pauseAnimation()
            clearAnimation()
            visibility = View.GONE
        }

        binding.audioPlayImageView.apply {
            tag = "replay"
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_replay)
        }

        binding.audioDurationTextView.apply {
            text = resources.getString(R.string.listen_again_podcast)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.audioSpeedTextView.visibility = GONE
        binding.audioCurrentlyPlayingTextView.visibility = GONE

        binding.audioDurationTextView.apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.listen_again_podcast)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.audioPlayerSliderBar.visibility = GONE
        binding.audioPlayBarLayout.tag = "replay"
    }

    /**
     * Sets the look before either collector emits. The finished check comes first, so a finished
     * teaser that is also the player's current item shows replay. isThisViewPlaying checks only
     * the current item, so a paused current item gets the play look until observePlayState
     * corrects it.
     */
    private fun renderAudioState(
        audioTileTeaserViewState: TeaserViewState.AudioTileTeaserViewState
    ) {
        val isFinished = isAudioFinished(audioTileTeaserViewState)
        when {
            // Show Replay if audio is finished
            isFinished -> {
                handleReplayState()
            }
            isThisViewPlaying(audioTileTeaserViewState) -> {
                handlePlayState()
            }
            else -> {
                handleDefaultState(audioTileTeaserViewState.audioState.audioDuration)
            }
        }
    }

    /**
     * Collapsed "m" and "s" layouts hide the subline and text, and "s" layouts get smaller fonts
     * and a 156dp height instead of 170dp. Padding is 16dp for "m" layouts and 14dp otherwise. For
     * example, "audio-tile-s-collapsed" is both minimal and small: text hidden, title 16sp, height
     * 156dp, padding 14dp. A null or unknown layout gets the full texts, 18sp and 16sp fonts, 14dp
     * padding and 170dp height.
     */
    private fun adjustAudioTileLayout(teaserLayout: String?) {
        val minimalLayouts = listOf("audio-tile-m-collapsed", "audio-tile-s-collapsed")
        val smallLayouts = listOf("audio-tile-s-collapsed", "audio-tile-s-expanded")

        val isMinimal = minimalLayouts.contains(teaserLayout)
        val isSmall = smallLayouts.contains(teaserLayout)

        val visibility = if (isMinimal) View.GONE else View.VISIBLE
        binding.audioTileSubline.visibility = visibility
        binding.audioTileText.visibility = visibility

        binding.audioTileContent.apply {
            val padding = if (teaserLayout == "audio-tile-m-collapsed" || teaserLayout == "audio-tile-m-expanded") {
                16.dpToPx
            } else {
                14.dpToPx
            }
            setPadding(padding, padding, padding, padding)
        }

        binding.audioTileTitle.apply {
            // TextView.textSize is set in scaled pixels (sp).
            textSize = if (isSmall) 16f else 18f
        }

        binding.audioTileText.apply {
            textSize = if (isSmall) 14f else 16f
        }

        binding.audioTileTeaserView.apply {
            val heightInDp = if (isSmall) 156 else 170
            layoutParams.apply {
                height = heightInDp.dpToPx
                // Assigning layoutParams back makes the view request a layout, so the new height
                // takes effect.
                binding.audioTileTeaserView.layoutParams = this
            }
        }
    }

    private fun setClickListeners(
        audioTileTeaserViewState: TeaserViewState.AudioTileTeaserViewState,
        audioPlayerViewModel: AudioPlayerViewModel?
    ) {
        // Built once per render and captured by both the long-press handler and the context-menu
        // button, which open the same bottom dialog.
        val audioViewState = audioTileTeaserViewState.toAudioTeaserViewState()

        val onLongClick: (View) -> Boolean = { _ ->
            NavigationEventListener.dispatch(
                NavigationEvent.OpenContextMenuBottomDialog(
                    audioTeaserViewState = audioViewState,
                    viewType = "teaser"
                )
            )
            true
        }

        binding.audioTileContent.apply {
            setOnClickListener {
                NavigationEventListener.dispatch(
                    NavigationEvent.ShowAudioTeaserModalView(audioTileTeaserViewState)
                )
            }
            setOnLongClickListener { view -> onLongClick(view) }
        }

        binding.audioTileContextMenu.apply {
            setOnClickListener { view -> onLongClick(view) }
        }

        binding.audioPlayBarLayout.apply {
            setOnClickListener { view ->
                val tag = binding.audioPlayBarLayout.tag
                // A null tag counts as default, which covers a bar that no handle*State method has
                // tagged yet. The tag is read at tap time, before the coroutine starts, so tag
                // changes caused by the play call do not affect the checks below.
                val isDefaultState = tag == "DEFAULT" || tag == null

                viewScope.launch(Dispatchers.Main) {

                    // Only a start from the default look writes the parent title and linked uuid
                    // into the playlist state, before the play call. Pausing or resuming from
                    // other looks leaves the playlist state unchanged.
                    if (isDefaultState) {
                        audioUtil.audioPlayer.playlistManager.playlistState.apply {
                            title = audioTileTeaserViewState.parentTitle
                            cpSource = audioTileTeaserViewState.parentLinkedUuid
                        }
                    }

                    audioUtil.performPlayPauseClick(
                        audioTileTeaserViewState,
                        view,
                        audioPlayerViewModel
                    )

                    if (isDefaultState) {
                        onChildAudioPlayedListener?.onAudioPlayed(audioTileTeaserViewState.id)
                    }
                }
            }
        }

        binding.audioPlayNextImageView.apply {
            // The starting icon reflects whether any queue item has this teaser's id; the check
            // runs again on each click.
            val isAudioInQueue =
                audioUtil.audioPlayer.audioQueueController.getAudioQueueItems().any { item ->
                    item.id == audioTileTeaserViewState.id
                }
            if (isAudioInQueue) {
                setImageResource(R.drawable.zon_audio_exists_in_queue)
            } else {
                setImageResource(R.drawable.zon_add_to_queue)
            }
        }
        binding.audioPlayNextImageView.setOnClickListener {

            val audioQueueHandler = audioUtil.audioPlayer.audioQueueController
            val isAudioInQueue = audioQueueHandler.getAudioQueueItems().any { item ->
                item.id == audioTileTeaserViewState.id
            }

            // The add-to-queue icon is shown at once, without waiting for removeAudioItem; the
            // lambda passed to removeAudioItem sets the in-queue icon.
            if (isAudioInQueue) {
                audioTileTeaserViewState.id?.let {
                    audioQueueHandler.removeAudioItem(it) {
                        binding.audioPlayNextImageView.setImageResource(R.drawable.zon_audio_exists_in_queue)
                    }
                    binding.audioPlayNextImageView.setImageResource(R.drawable.zon_add_to_queue)
                }
                it.makeSound()
            } else {
                // The callbacks write the same downloadState and icon as the download button, so a
                // download started by queueing shows its state and progress there.
                audioQueueHandler.addToAudioQueueAndStartDownloadIfNeeded(
                    audioTileTeaserViewState.toAudioPlaylistTeaserViewState(),
                    binding.audioPlayNextImageView,
                    { newState ->
                        downloadState = newState
                        updateDownloadButtonUI()
                    },
                    { progress ->
                        updateDownloadProgressIcon(progress)
                    }
                )

                binding.audioPlayNextImageView.setImageResource(R.drawable.zon_audio_exists_in_queue)

                it.makeSound()
            }
        }

        // Clears earlier listeners so that rebinding a reused view does not stack seek tracking.
        binding.audioPlayerSliderBar.clearOnSliderTouchListeners()
        binding.audioPlayerSliderBar.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                audioUtil.audioPlayer.audioManagerTracker.trackSeekStart(audioUtil.audioPlayer.currentPositionSeconds)
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // Converts the slider fraction to seconds for tracking: 0.25 with a 200-second
                // duration reports 50, and then the player jumps to the relative position 0.25.
                val duration =  slider.value * audioUtil.audioPlayer.durationSeconds
                audioUtil.audioPlayer.audioManagerTracker.trackSeekEnd(duration)
                audioUtil.audioPlayer.jumpToRelativePosition(slider.value)
            }
        })

        setDownloadClickListener(audioTileTeaserViewState)
    }

    /**
     * Shared by the download button and the queue callbacks. It starts as NONE, is replaced by the
     * handler's initial state and by every state callback, and is passed to handleDownloadClick as
     * the current state.
     */
    private var downloadState = DownloadState.NONE

    /**
     * Does nothing without a uuid. If the handler throws, the error is logged and downloadState
     * keeps its previous value, which on a reused view is the previous teaser's state.
     */
    private fun initializeDownloadState(audioTileTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) {
        val audioUuid = currentAudioUuid ?: return
        try {
            val initialState = downloadHandler.getInitialDownloadState(
                audioTileTeaserViewState.toAudioTeaserViewState()
            )
            Timber.d("📊 Initial state retrieved - UUID: $audioUuid, state: $initialState")
            downloadState = initialState
            updateDownloadButtonUI()
        } catch (e: Exception) {
            Timber.e(e, "❌ Failed to initialize download state for UUID: $audioUuid")
        }
    }

    private fun setDownloadClickListener(audioTileTeaserViewState: TeaserViewState.BaseAudioTeaserViewState) {
        // The binding field is nullable, so the download button is skipped when the inflated
        // layout does not contain it.
        binding.audioTileDownloadImageView?.setOnClickListener { view ->
            view.makeSound()
            currentAudioUuid?.let { audioUuid ->
                Timber.d("🎯 Download button clicked - UUID: $audioUuid, current state: $downloadState")
                downloadHandler.handleDownloadClick(
                    view,
                    audioTileTeaserViewState,
                    downloadState,
                    { newState ->
                        Timber.d("🔄 State changed - UUID: $audioUuid, state: $downloadState -> $newState")
                        downloadState = newState
                        updateDownloadButtonUI()
                    },
                    { progress ->
                        updateDownloadProgressIcon(progress)
                    }
                )
            }
        }
    }


    /**
     * The handler picks the icon for the current state. The resource id is stored in the view's
     * tag, and clearAnimation stops any running view animation.
     */
    private fun updateDownloadButtonUI() {
        binding.audioTileDownloadImageView?.let { imageView ->
            val iconResource = downloadHandler.getDownloadIconResource(downloadState)
            imageView.setImageResource(iconResource)
            imageView.tag = iconResource
            imageView.clearAnimation()
        }
    }

    /**
     * Shows the handler's icon for the given progress value without changing downloadState or the
     * icon tag.
     */
    private fun updateDownloadProgressIcon(progress: Int) {
        binding.audioTileDownloadImageView?.let { imageView ->
            val progressIconResource = downloadHandler.getProgressIconResource(progress)
            imageView.setImageResource(progressIconResource)
        }
    }

    /**
     * Picks the series image first, then the episode image, then the general image. INVISIBLE
     * instead of GONE keeps the image's space, so the layout does not shift when there is no
     * image.
     */
    private fun renderImages(
        image: ImageViewState?,
        episodeImage: ImageViewState?,
        seriesImage: ImageViewState?
    ) {
        val imageToShow = when {
            seriesImage != null -> seriesImage
            episodeImage != null -> episodeImage
            image != null -> image
            else -> null
        }

        if (imageToShow != null) {
            binding.audioTileSeriesImage.visibility = View.VISIBLE
            binding.audioTileSeriesImage.loadImage(imageToShow, ImageVariant.SquarePadded, ImageSize.Thumbnail)
        } else {
            binding.audioTileSeriesImage.visibility = View.INVISIBLE
        }
    }
}
