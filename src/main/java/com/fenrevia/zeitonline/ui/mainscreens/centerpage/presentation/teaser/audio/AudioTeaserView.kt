/*
 * Renders one audio teaser card and keeps it in step with the shared AudioPlayer. render binds the
 * view state, wires the click handlers and starts two collectors on the main thread. One collector
 * follows the player's time state to move the slider and the remaining-time text. The other
 * follows isPlaying and switches the card between play, pause, replay and default looks. A card
 * counts as active when the player's playContentId equals the teaser id, or, for time updates,
 * when the audio link equals the current track. The collectors are cancelled on detach and
 * restarted on attach from the last state passed to render.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.slider.Slider
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.audioDurationToString
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.openLink
import com.fenrevia.zeitonline.shared.web.WebInterface
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.bookmark.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent.UpdatePlayerEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.audio.AudioUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The generated Hilt base class fills the injected fields, so they are ready before render or any
 * click handler uses them.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class AudioTeaserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Hilt_AudioTeaserView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var webInterface: WebInterface

    @Inject
    lateinit var audioUtil: AudioUtil

    /**
     * Holds only the two collector jobs below. The scope itself is never cancelled here, so each
     * observe call cancels its own previous job before launching a new one.
     */
    private val viewScope = CoroutineScope(Job())
    /**
     * Read by playButtonClicked so that resuming playback reapplies the stored speed. It is the
     * same preferences file that render reads for the speed label.
     */
    private val sharedPreferences: SharedPreferences? = context.getSharedPreferences("audioPlaybackSpeed", Context.MODE_PRIVATE)

    /**
     * Kept so that a new render or a detach can stop the running collector. Without this, a reused
     * card would keep updating its views for a teaser it no longer shows.
     */
    private var observePositionJob: Job? = null
    private var isPlayingJob: Job? = null
    /**
     * The last state passed to render, which onAttachedToWindow uses to restart the collectors. It
     * stays null until the first render, so an attach before any render restarts nothing.
     */
    private var observedViewState: TeaserViewState.AudioTeaserViewState? = null
    init {
        // attachToRoot is true, so the inflated views become children of this view, and every
        // findViewById call below searches them.
        LayoutInflater.from(context).inflate(R.layout.audio_teaser_view_new, this, true)
    }

    /**
     * May run again on the same view with a different teaser. Each call replaces the click
     * listeners and restarts both collectors for the new state. parent is passed on only to the
     * bookmark handler.
     */
    fun render(
        audioTeaserViewState: TeaserViewState.AudioTeaserViewState,
        parent: String
    ) {
        observedViewState = audioTeaserViewState
        setPlayPauseClickListeners(audioTeaserViewState)
        // Returns at once and defers the height check to the next pre-draw, so it may run before
        // the texts and image below are set.
        checkContentHeightForTablet()
        // Both observe calls cancel their earlier job first, so at most one collector of each kind
        // runs per card.
        observeTimeState(audioTeaserViewState)
        observePlayState(audioPlayer.isPlaying, audioTeaserViewState)
        renderImage(audioTeaserViewState.episodeImage, audioTeaserViewState.seriesImage)
        superTitleRenderer.render(
            audioTeaserViewState.supertitle,
            findViewById(R.id.audioTeaserSupertitleTextView),
            findViewById(R.id.audioTeaserVariantImageView)
        )
        // Sets the initial duration text; observeTimeState overwrites it once this card's track
        // reports positions.
        renderPlayBar(audioTeaserViewState.audioState)
        findViewById<TextView>(R.id.audioTeaserTitleTextView).text = audioTeaserViewState.title
        findViewById<TextView>(R.id.audioTeaserDescriptionTextView).text = audioTeaserViewState.description
        renderBookmark(audioTeaserViewState, parent)
        renderAuthor(audioTeaserViewState.author)

        // One listener serves the title, description and supertitle, so a tap on any of them
        // tracks the click and then opens the article.
        val clickListener = OnClickListener {
            // The click is tracked, then the article opens.
            TrackingEventListener.dispatch(TrackingEvent.TeaserClickEvent(audioTeaserViewState.snowplowTeaserData, audioTeaserViewState.snowplowPageData))
            NavigationEventListener.dispatch(NavigationEvent.OpenArticle(
                url = audioTeaserViewState.url,
                id = audioTeaserViewState.id,
                trackingData = audioTeaserViewState.trackingData
            ))
        }
        findViewById<TextView>(R.id.audioTeaserDescriptionTextView).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.audioTeaserTitleTextView).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.audioTeaserSupertitleTextView).setOnClickListener(clickListener)

        // The label shows the stored string with an x appended. For example, a stored 1.5 shows
        // 1.5x, and a missing key falls back to 1.0x.
        val audioPlaybackSpeed =
            context.getSharedPreferences("audioPlaybackSpeed", Context.MODE_PRIVATE)
        findViewById<TextView>(R.id.audioSpeedTextView).text = audioPlaybackSpeed.getString("audioPlayBackSpeed", "1.0").toString() + "x"
        findViewById<TextView>(R.id.audioSpeedTextView).setOnClickListener { view ->
            context?.let {
                // Hands the speed menu to audioUtil together with the player and the label view,
                // so the menu can change both.
                audioUtil.showOverflowSpeedMenu(
                        it,
                        view,
                        this.resources,
                        audioPlayer,
                        this.findViewById<TextView>(R.id.audioSpeedTextView)
                )
            }
        }
        // The button gets a highlighted background while its menu is open, and the dismiss
        // listener resets it to transparent.
        findViewById<TextView>(R.id.audioSubscriptionButton).setOnClickListener { itView ->
            itView.background = ContextCompat.getDrawable(context, R.drawable.subscription_button_background)
            val popupMenu = PopupMenu(context, itView, Gravity.FILL_HORIZONTAL)
            popupMenu.menuInflater.inflate(R.menu.subscription_menu, popupMenu.menu)
            try {
                // Scans PopupMenu's declared fields for the one named mPopup and calls
                // setForceShowIcon(true) on it by reflection, so the menu items show their icons.
                // Any exception is only printed, and the menu still shows without forced icons.
                val fields = popupMenu.javaClass.declaredFields

                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field[popupMenu]
                        val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon",
                            Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each known item looks up a channel by a fixed id in subscriptionChannels and opens
            // its link. If the list is null or has no match, nothing opens, but the click still
            // counts as handled. Unknown items return false.
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.zeitApp -> {
                        audioTeaserViewState.subscriptionChannels?.find { it.id == "google" }?.let {
                            context.openLink(it.link)
                        }
                        true
                    }
                    R.id.spotifyApp -> {
                        audioTeaserViewState.subscriptionChannels?.find { it.id == "spotify" }?.let {
                            context.openLink(it.link)
                        }
                        true
                    }
                    R.id.applePodcast -> {
                        audioTeaserViewState.subscriptionChannels?.find { it.id == "itunes" }?.let {
                            context.openLink(it.link)
                        }
                        true
                    }
                    R.id.googlePodcast -> {
                        audioTeaserViewState.subscriptionChannels?.find { it.id == "google" }?.let {
                            context.openLink(it.link)
                        }
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            popupMenu.setOnDismissListener {
                itView.setBackgroundColor(Color.TRANSPARENT)
            }
            popupMenu.show()
        }
    }

    /**
     * Runs on tablets only. After measuring, if the content block plus the play bar is taller than
     * the header image, the play bar stops sticking to the bottom and is placed below the content.
     * For example, content 300 plus bar 60 against an image of 320 gives 360 > 320, so the bar
     * moves.
     */
    private fun checkContentHeightForTablet() {
        if (context.isTablet()) {
            findViewById<ConstraintLayout>(R.id.audioViewContent)?.let { constraintLayout ->
                constraintLayout.doOnPreDraw {
                    // Heights are read inside doOnPreDraw because before layout they are all zero,
                    // and the comparison would never pass.
                    if (constraintLayout.height + findViewById<LinearLayout>(R.id.audioPlayBarLayout).height > findViewById<ImageView>(R.id.audioTeaserHeaderImageView).height) {
                        findViewById<LinearLayout>(R.id.audioPlayBarLayout)?.let { playBar ->
                            with(playBar.layoutParams as ConstraintLayout.LayoutParams) {
                                // The bottom constraint must be cleared, or the bar would stay
                                // pinned to both edges. Assigning layoutParams back requests a new
                                // layout.
                                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                topToBottom = findViewById<ConstraintLayout>(R.id.audioViewContent).id
                                playBar.layoutParams = this
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The play icon, header image and play bar all share one handler, so a tap on any of them acts
     * the same.
     */
    private fun setPlayPauseClickListeners(audioTeaserViewState: TeaserViewState.AudioTeaserViewState) {

        findViewById<ImageView>(R.id.audioPlayImageView)?.setOnClickListener {
            performPlayPauseClick(audioTeaserViewState, it)
        }
        findViewById<ImageView>(R.id.audioTeaserHeaderImageView)?.setOnClickListener {
            performPlayPauseClick(audioTeaserViewState, it)
        }
        findViewById<LinearLayout>(R.id.audioPlayBarLayout)?.setOnClickListener {
            performPlayPauseClick(audioTeaserViewState, it)
        }
    }

    /**
     * If the player has no media controller or another teaser is active, it pauses any playback
     * and dispatches an event to load this teaser. Otherwise the card is already loaded, and the
     * tap toggles playback through playButtonClicked.
     */
    private fun performPlayPauseClick(
        audioTeaserViewState: TeaserViewState.AudioTeaserViewState,
        it: View
    ) {
        it.makeSound()
        if (audioPlayer.mediaController == null || !isThisViewPlaying(audioTeaserViewState)) {
            //pause other audios when user has clicked play on a new audio
            if(audioPlayer.isPlaying.value) {
                audioPlayer.pause()
            }
            AudioPlayerEventListener.dispatch(UpdatePlayerEvent(audioTeaserViewState))
        } else {
            playButtonClicked()
        }
    }

    /**
     * The icon is shown only when the teaser has an id and is bookmarkable; otherwise it is hidden
     * and gets no listener.
     */
    private fun renderBookmark(
        state: TeaserViewState.AudioTeaserViewState,
        parent: String
    ) {
        if(state.id != null && state.bookmarkable) {
            findViewById<ImageView>(R.id.audioBookmarkImageView).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.audioBookmarkImageView).isSelected = state.bookmarked
            findViewById<ImageView>(R.id.audioBookmarkImageView).setOnClickListener {
                // The icon flips before the handler runs, so the user sees the change at once
                // instead of waiting for the bookmark result.
                selectBookmarkPrematurely()
                it?.makeSound()
                bookmarkEventHandler.bookmarkChanged(state.id, parent)
            }
        } else {
            findViewById<ImageView>(R.id.audioBookmarkImageView).visibility = View.GONE
        }
    }

    /**
     * Only logged-in users get the immediate toggle and snackbar. For logged-out users, the
     * handler still receives the click, but the icon stays unchanged.
     */
    private fun selectBookmarkPrematurely() {
        if(userService.isLoggedIn()) {
            findViewById<ImageView>(R.id.audioBookmarkImageView).isSelected = !findViewById<ImageView>(R.id.audioBookmarkImageView).isSelected
            SnackBarUtils.showBookmarkSnackbarMsg(
                    this,
                    context,
                    findViewById<ImageView>(R.id.audioBookmarkImageView).isSelected
            )
        }
    }

    /**
     * The card is matched by audio link against the player's current track, not by id. Updates for
     * any other track are ignored, so only the active card's slider and time text move.
     */
    private fun observeTimeState(audioTeaserViewState: TeaserViewState.AudioTeaserViewState) {
        observePositionJob?.cancel()
        observePositionJob = viewScope.launch(Dispatchers.Main) {

            audioPlayer.playerTimeStateFlow().collect {
                if(audioTeaserViewState.audioState.audioLink == audioPlayer.currentTrack) {
                    // Positions outside 0 to 1 are skipped, and the slider keeps its last value.
                    if (it.relativePosition in 0f..1f) {
                        findViewById<Slider>(R.id.audioPlayerSliderBar).value = it.relativePosition
                    }

                    findViewById<TextView>(R.id.audioDurationTextView).apply {
                        // When the remaining time equals the no-time-left string, the text changes
                        // to the listen-again prompt and its width switches to wrap content so the
                        // longer text fits.
                        if (it.remainingTime == resources.getString(R.string.no_remaining_time_left)) {
                            text = resources.getString(R.string.listen_again_podcast)
                            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            text = it.remainingTime
                        }
                    }
                }
            }
        }
    }

    /**
     * The branches are checked in order: active and playing gives play, active and not finished
     * gives pause, active and finished gives replay, and any other card falls back to default.
     * hasFinishedPlaying is read only when isPlaying emits, so a change to it alone does not
     * redraw the card.
     */
    private fun observePlayState(isPlaying: MutableStateFlow<Boolean>, audioTeaserViewState: TeaserViewState.AudioTeaserViewState) {
        isPlayingJob?.cancel()
        isPlayingJob = viewScope.launch(Dispatchers.Main) {
            isPlaying.collect {
                if(isThisViewPlaying(audioTeaserViewState) && it == true) {
                    handlePlayState()
                } else if(isThisViewPlaying(audioTeaserViewState) && audioPlayer.hasFinishedPlaying.value == false) {
                    handlePauseState()
                } else if (isThisViewPlaying(audioTeaserViewState) && audioPlayer.hasFinishedPlaying.value == true){
                    handleReplayState()
                } else {
                    handleDefaultState(audioTeaserViewState.audioState.audioDuration)
                }
            }
        }
    }

    /**
     * Fades the bar background out, plays the intro bars animation once and then loops the playing
     * bars. It also hides the play icon, shows the slider and hides the subscription button.
     */
    private fun handlePlayState() {
        animateBackgroundFade(false)
        findViewById<LottieAnimationView?>(R.id.lottieAnimationView)?.apply {
            // Stop any currently playing animation and clear it
            pauseAnimation()
            clearAnimation()

            // Set the new animation
            tag = "play"
            visibility = View.VISIBLE
            repeatCount = 0 // Do not repeat
            setAnimation(R.raw.init_playbars) // Set new animation
            playAnimation()

            // Add listener to detect when the animation ends and change animation to "bars_playing"
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // When the one-shot intro ends, this swaps in the looping animation on the same
                // view.
                override fun onAnimationEnd(animation: Animator) {
                    // Once the "init_playbars" animation finishes, stop it and play "bars_playing"
                    findViewById<LottieAnimationView?>(R.id.lottieAnimationView)?.apply {
                        pauseAnimation()
                        clearAnimation()

                        // Load and play the "bars_playing" animation
                        setAnimation(R.raw.bars_playing)
                        // The bars loop until the pause, replay or default state hides the
                        // animation view.
                        repeatCount = ValueAnimator.INFINITE
                        playAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        findViewById<ImageView>(R.id.audioPlayImageView).apply {
            setImageResource(R.drawable.ic_play_arrow)
            visibility = View.GONE
        }

        findViewById<Slider>(R.id.audioPlayerSliderBar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.audioSubscriptionButton).visibility = View.GONE
    }

    /**
     * Fades the rounded background in and hides the bars. It shows the play icon with whatever
     * image it last had, which handlePlayState set to the play arrow. The slider stays visible so
     * the paused position remains on screen.
     */
    private fun handlePauseState() {
        animateBackgroundFade(true)

        findViewById<LottieAnimationView?>(R.id.lottieAnimationView)?.apply {
            tag = "pause"
            pauseAnimation()
            clearAnimation()
            visibility = View.GONE
        }

        findViewById<ImageView>(R.id.audioPlayImageView).apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.audioSpeedTextView).visibility = View.GONE
        findViewById<TextView>(R.id.audioSubscriptionButton).visibility = View.VISIBLE

        findViewById<Slider>(R.id.audioPlayerSliderBar).visibility = View.VISIBLE
    }

    /**
     * Marks the card as finished: the tag becomes replay, the icon changes to the replay image,
     * and the slider is hidden. The next tap then seeks back to the start instead of pausing or
     * resuming.
     */
    private fun handleReplayState() {
        animateBackgroundFade(true)
        findViewById<LottieAnimationView?>(R.id.lottieAnimationView)?.apply {
            tag = "replay"
            pauseAnimation()
            clearAnimation()
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.audioPlayImageView).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_replay)

        }
        findViewById<TextView>(R.id.audioSpeedTextView).visibility = View.GONE
        findViewById<TextView>(R.id.audioSubscriptionButton).visibility = View.VISIBLE

        findViewById<Slider>(R.id.audioPlayerSliderBar).visibility = View.GONE
    }

    /**
     * The look of a card that is not the active one. It resets the icon and sets the background
     * directly without a fade. It restores the formatted duration, or null text when there is
     * none, and hides the slider, bars and speed label.
     */
    private fun handleDefaultState(
            audioDuration: String?
    ) {
        findViewById<ImageView?>(R.id.audioPlayImageView)?.apply {
            setImageResource(R.drawable.ic_play_arrow)
        }

        findViewById<ImageView>(R.id.audioPlayImageView).apply {
            visibility = View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.audioPlayBarLayout).background = ContextCompat.getDrawable(context, R.drawable.rounded_background_audio_slider)

        findViewById<TextView>(R.id.audioDurationTextView).text = audioDuration?.let {
            it.audioDurationToString()
        }
        findViewById<LottieAnimationView?>(R.id.lottieAnimationView)?.apply {
            visibility = View.GONE
        }
        findViewById<TextView>(R.id.audioSpeedTextView).visibility = View.GONE
        findViewById<TextView>(R.id.audioSubscriptionButton).visibility = View.VISIBLE
        findViewById<Slider>(R.id.audioPlayerSliderBar).visibility = View.GONE

    }

    /**
     * With isFadeIn true, the background goes from transparent to the rounded drawable; with
     * false, it goes the other way. Each step of the 50 ms animator builds a new
     * TransitionDrawable and starts it with alpha times 1000 as its duration. For example, alpha
     * 0.5 starts a 500 ms transition.
     */
    private fun animateBackgroundFade(isFadeIn: Boolean) {
        // Get the current and target background drawables
        val fromDrawable = if (isFadeIn) {
            ColorDrawable(Color.TRANSPARENT)
        } else {
            ContextCompat.getDrawable(context, R.drawable.rounded_background_audio_slider)
        }

        val toDrawable = if (isFadeIn) {
            // Change to the rounded background
            ContextCompat.getDrawable(context, R.drawable.rounded_background_audio_slider)
        } else {
            // Fade back to transparent
            ColorDrawable(Color.TRANSPARENT)
        }

        // Animate the alpha for a smooth transition
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 50
        animator.addUpdateListener { animator ->
            val alpha = animator.animatedValue as Float
            val transitionDrawable = TransitionDrawable(arrayOf(fromDrawable, toDrawable))
            transitionDrawable.isCrossFadeEnabled = true
            transitionDrawable.startTransition((alpha * 1000).toInt())  // duration in milliseconds

            findViewById<LinearLayout>(R.id.audioPlayBarLayout)?.background = transitionDrawable

        }
        animator.start()
    }

    /**
     * Clears the finished flag first. A card tagged replay seeks to zero; otherwise a playing
     * track pauses and a paused one resumes. Before resuming, the stored speed string is parsed
     * and applied, so a stored 1.25 resumes at 1.25f.
     */
    private fun playButtonClicked() {
        audioPlayer.hasFinishedPlaying.value = false
        if (findViewById<LottieAnimationView>(R.id.lottieAnimationView)?.tag == "replay") { // replay restarts the finished audio from the beginning
            audioPlayer.mediaController?.seekTo(0)
        }
        else if (audioPlayer.isPlaying.value) {
            audioPlayer.pause()
        } else {
            val audioPlaybackSpeed = sharedPreferences?.getString("audioPlayBackSpeed", "1.0")?.toFloat()
            audioPlaybackSpeed?.let {
                audioPlayer.mediaController?.setPlaybackSpeed(it)
            }
            audioPlayer.resume()
        }
    }

    /**
     * A null or empty name hides the author line, so an empty string never leaves a blank gap.
     */
    private fun renderAuthor(name: String?) {
        if (name?.isNotEmpty() == true) {
            findViewById<TextView>(R.id.audioTeaserAuthorName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.audioTeaserAuthorName).text = name
        } else {
            findViewById<TextView>(R.id.audioTeaserAuthorName).visibility = View.GONE
        }
    }

    /**
     * The change listener reacts only to user drags, so the values observeTimeState sets in code
     * do not send a seek back to the player.
     */
    private fun renderPlayBar(audioState: AudioState) {
        findViewById<TextView>(R.id.audioDurationTextView).text = audioState.audioDuration?.let {
            it.audioDurationToString()
        }
        findViewById<Slider>(R.id.audioPlayerSliderBar).apply {
            addOnChangeListener(Slider.OnChangeListener { _, value, fromUser ->
                if (fromUser)
                    // The slider value is a relative position, the same 0 to 1 scale the time
                    // collector writes.
                    audioPlayer.jumpToRelativePosition(value)
            })
        }
    }

    /**
     * Without an episode image, the series image fills the header and the small series image is
     * hidden. With one, the episode image fills the header and the series image shows as a square
     * thumbnail.
     */
    private fun renderImage(
        episodeImage: ImageViewState?,
        seriesImage: ImageViewState?
    ) {
        if(episodeImage == null) {
            findViewById<ImageView>(R.id.audioTeaserHeaderImageView).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.audioTeaserHeaderImageView).loadImage(seriesImage)
            findViewById<ImageView>(R.id.podcastSeriesImage).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.audioTeaserHeaderImageView)
                .apply {
                    visibility = View.VISIBLE
                    loadImage(episodeImage)
                }
            findViewById<ImageView>(R.id.podcastSeriesImage)
                .apply {
                    visibility = View.VISIBLE
                    loadImage(
                        seriesImage,
                        imageVariant = ImageVariant.Square,
                        size = ImageSize.Thumbnail
                    )
                }
        }
    }

    /**
     * The same check decides the tap action in performPlayPauseClick and picks the look in
     * observePlayState.
     */
    private fun isThisViewPlaying(audioTeaserViewState: TeaserViewState.AudioTeaserViewState): Boolean {
        return audioPlayer.playContentId.equals(audioTeaserViewState.id)
    }

    /**
     * Stops both collectors so a detached card no longer updates its views; onAttachedToWindow
     * starts them again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isPlayingJob?.cancel()
        observePositionJob?.cancel()
        superTitleRenderer.onDetachedFromWindow()
    }

    /**
     * Restarts the collectors from observedViewState, so a card that scrolls back into view picks
     * up the player's current position and state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        superTitleRenderer.onAttachedToWindow(findViewById(R.id.audioTeaserVariantImageView))
        // The collectors cancelled on detach start again for the bound teaser.
        observedViewState?.let {
            observeTimeState(it)
            observePlayState(audioPlayer.isPlaying, it)
        }
    }
}
