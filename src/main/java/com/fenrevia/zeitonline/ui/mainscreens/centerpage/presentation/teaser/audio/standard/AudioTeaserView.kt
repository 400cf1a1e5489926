/*
 * Renders one audio teaser card and keeps its play controls in step with the shared audio player.
 * render rebuilds the layout from scratch, then fills text and images, wires the click listeners,
 * starts the observers and reads the initial download state, in that order. Playback state lives
 * as a string tag on audioPlayBarLayout ("DEFAULT", "play", "pause", "replay"). The handle*State
 * methods set it, and the click and time-update paths read it. Two coroutine jobs in viewScope
 * follow the player's time and play state; detaching cancels them and attaching restarts them from
 * the last rendered state.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import com.google.android.material.slider.Slider
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.AudioTeaserViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.audioDurationToString
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.isPhone
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.extensions.isTabletLandscape
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.openLink
import com.fenrevia.zeitonline.shared.extensions.updateMargins
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioQueueController
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.BaseAudioTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.OnChildAudioPlayedListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.audio.AudioPreferences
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

/**
 * Hilt injects the lateinit fields below before render runs. Most of the view's behaviour is
 * driven by render being called again for each teaser it shows.
 */
@AndroidEntryPoint(BaseAudioTeaserView::class)
class AudioTeaserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_AudioTeaserView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var audioDownloadManager: AudioDownloadManager

    @Inject
    lateinit var audioPlaybackStateRepository: AudioPlaybackStateRepository

    @Inject
    lateinit var audioUtil: AudioUtil

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    /**
     * Replaced on every render by renderTeaserLayout, so any method that touches binding depends
     * on render having run at least once.
     */
    lateinit var binding: AudioTeaserViewBinding

    var onChildAudioPlayedListener: OnChildAudioPlayedListener? = null

    var centerPageId: String? = null

    /**
     * Set at the start of render from the audio state. renderImage, initializeDownloadState and
     * the download click all skip their work while it is null.
     */
    private var currentAudioUuid: String? = null

    /**
     * Each of these jobs is cancelled before it is replaced, so repeated renders or attaches keep
     * at most one collector of each kind running.
     */
    private var isPlayingJob: Job? = null
    private var observePositionJob: Job? = null
    /**
     * Remembered so onAttachedToWindow can restart both observers after onDetachedFromWindow has
     * cancelled them.
     */
    private var observedViewState: BaseAudioTeaserViewState? = null

    /**
     * This scope is not tied to the window; each observer launches its own job on the Main
     * dispatcher and is cancelled explicitly.
     */
    private val viewScope = CoroutineScope(Job())

    @Inject
    lateinit var downloadHandler: AudioTeaserDownloadHandler

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    /**
     * Written by initializeDownloadState and by the queue and download callbacks. The download
     * click listener reads it when the click happens, not when render ran.
     */
    internal var downloadState: DownloadState = DownloadState.NONE

    fun render(
        audioTeaserViewState: BaseAudioTeaserViewState, 
        parent: String,
        audioPlayerViewModel: AudioPlayerViewModel?
    ) {
        // Must be set before setContent and initializeDownloadState, because both read
        // currentAudioUuid.
        currentAudioUuid = audioTeaserViewState.audioState.audioUuid
        // Runs before every other step because it inflates the new binding that all later steps
        // write to.
        renderTeaserLayout(parent, audioTeaserViewState.teaserLayout)
        renderAudioState(audioTeaserViewState)
        setContent(audioTeaserViewState, parent)
        setClickListeners(audioTeaserViewState, audioPlayerViewModel)
        observeStateChanges(audioTeaserViewState)
        initializeDownloadState(audioTeaserViewState)
    }

    private fun renderAudioState(audioTeaser: BaseAudioTeaserViewState) {
        // Finished audio wins over playing. For example, a teaser whose saved position is within
        // three units of its duration shows the replay state even if the player still points at
        // it.
        when {
            isAudioFinished(audioTeaser) -> handleReplayState()
            isThisViewPlaying(audioTeaser) -> handlePlayState()
            else -> handleDefaultState(audioTeaser.audioState.audioDuration)
        }
    }

    private fun renderTeaserLayout(parent: String, teaserLayout: String?) {
        // Clears the previous child layout so a reused view never stacks two inflated layouts.
        // This also means listeners and visibility changes from the last render are dropped.
        removeAllViews()
        binding = inflateLayout(parent, teaserLayout)
        configureLayout(parent, teaserLayout)
    }

    private fun setContent(audioTeaserViewState: BaseAudioTeaserViewState, parent: String) {
        // These three setters run against the freshly inflated binding, so each must set
        // visibility both ways, or rely on the layout's defaults.
        renderImage(audioTeaserViewState.episodeImage, audioTeaserViewState.seriesImage, audioTeaserViewState.image)
        renderBookmark(audioTeaserViewState, parent)
        renderAuthor(audioTeaserViewState.author)

        with(binding) {
            superTitleRenderer.render(
                audioTeaserViewState.supertitle,
                audioTeaserSupertitleTextView,
                audioTeaserVariantImageView
            )
            audioTeaserTitleTextView.text = audioTeaserViewState.title
            audioTeaserDescriptionTextView.text = audioTeaserViewState.description
        }
    }

    private fun inflateLayout(parent: String, teaserLayout: String?): AudioTeaserViewBinding {
        // Example: on a tablet, parent "CarouselTeaser" picks the carousel tablet layout. On a
        // phone the same parent falls back to the standard layout.
        val layoutId = if (shouldUseTabletLayout(parent, teaserLayout)) {
            R.layout.audio_teaser_view_carousel_tablet
        } else {
            R.layout.audio_teaser_view
        }
        
        return AudioTeaserViewBinding.bind(
            LayoutInflater.from(context).inflate(layoutId, this, true)
        )
    }

    /**
     * All three layout conditions need a tablet. On phones every teaser inflates the standard
     * layout.
     */
    private fun shouldUseTabletLayout(parent: String, teaserLayout: String?): Boolean =
        (parent == "CarouselTeaser" || teaserLayout == "zon-teaser-wide" || teaserLayout == "lead") && context.isTablet()

    private fun configureLayout(parent: String, teaserLayout: String?) {
        // A carousel parent takes precedence over the teaser layout string. A "lead" teaser inside
        // a carousel therefore still gets zero margins.
        when {
            parent == "CarouselTeaser" -> applyCarouselMargins()
            isWideOrLead(teaserLayout) -> applyWideOrLeadMargins(teaserLayout)
            else -> applyStandardMargins()
        }
    }

    private fun isWideOrLead(layout: String?) = 
        layout == "zon-teaser-wide" || layout == "lead"

    private fun applyCarouselMargins() {
        setMargins(0) 
    }

    private fun applyWideOrLeadMargins(teaserLayout: String?) {
        // Worked values, with dp converted to px: a wide teaser on a landscape tablet gets a 920
        // dp image width, 40 dp image margins and 40 dp content margins. A lead teaser on a tablet
        // gets 0 image margins and 40 dp content margins. On a phone either layout gets 0 image
        // margins, 14 dp content margins and a 375 dp image height.
        val isLead = teaserLayout == "lead"
        when {
            context.isTablet() -> {
                // The fixed width applies only to wide, non-lead teasers in landscape; portrait
                // tablets keep the layout's own width.
                if (!isLead && context.isTabletLandscape()) {
                    setFixedWidth(binding, 920.dpToPx)
                }
                setMargins(if (isLead) 0 else 40.dpToPx, 40.dpToPx)
            }
            else -> {
                setMargins(0, 14.dpToPx)
                binding.audioTeaserHeaderImageView.layoutParams = 
                    binding.audioTeaserHeaderImageView.layoutParams.apply {
                        height = 375.dpToPx
                    }
            }
        }
    }

    private fun applyStandardMargins() {
        // On a phone the header image height is set to 0 with 14 dp margins. In tablet landscape
        // only the image's start and end margins are cleared. A tablet in portrait matches neither
        // branch and keeps the inflated margins.
        when {
            context.isPhone() -> {
                setMargins(14.dpToPx, 14.dpToPx)
                binding.audioTeaserHeaderImageView.layoutParams = 
                    binding.audioTeaserHeaderImageView.layoutParams.apply {
                        height = 0
                    }
            }
            context.isTabletLandscape() ->
                binding.audioTeaserHeaderImageView.updateMargins(
                    start = 0, end = 0
                )
        }
    }

    /**
     * contentMargins defaults to 0, so applyCarouselMargins clears both the image and the content
     * margins.
     */
    private fun setMargins(imageMargin: Int, contentMargins: Int = 0) {
        binding.audioTeaserHeaderImageView.updateMargins(start = imageMargin, end = imageMargin)
        binding.audioViewContent.updateMargins(start = contentMargins, end = contentMargins)
    }

    private fun setFixedWidth(binding: AudioTeaserViewBinding, widthPx: Int) {
        binding.audioTeaserHeaderImageView.layoutParams = binding.audioTeaserHeaderImageView.layoutParams.apply {
            width = widthPx
        }
    }

    private fun setPlayPauseClickListeners(audioTeaserViewState: BaseAudioTeaserViewState, audioPlayerViewModel: AudioPlayerViewModel?) {
        // The tag is read at click time. A bar that was never put into any state (tag null) is
        // treated the same as "DEFAULT".
        val clickListener: (View) -> Unit = { view ->
            val isDefaultState = binding.audioPlayBarLayout.tag == "DEFAULT" || binding.audioPlayBarLayout.tag == null
            viewScope.launch(Dispatchers.Main) {
                // The view, the state and the optional view model are handed to
                // PlayPauseClickAction, which runs inside the launched coroutine.
                PlayPauseClickAction(isDefaultState, this@AudioTeaserView, audioTeaserViewState, view, audioPlayerViewModel).invoke(this)
            }
        }

        binding.apply {
            // The icon and the whole bar share one listener, so either tap takes the same
            // play/pause path.
            audioPlayImageView.setOnClickListener { clickListener(it) }
            audioPlayBarLayout.setOnClickListener { clickListener(it) }
        }
    }

    private fun renderBookmark(state: BaseAudioTeaserViewState, parent: String) {
        with(binding) {
            val id = state.id

            // A teaser without an id, or one marked not bookmarkable, hides the bookmark icon
            // entirely.
            if (id == null || !state.bookmarkable) {
                audioBookmarkImageView.visibility = View.GONE
            } else {
                audioBookmarkImageView.isSelected = state.bookmarked
                // The icon is flipped locally before bookmarkChanged is called, so the user sees
                // the new state immediately.
                audioBookmarkImageView.setOnClickListener {
                    selectBookmarkPrematurely(id, parent, state.snowplowTeaserData)
                    it?.makeSound()
                    bookmarkEventHandler.bookmarkChanged(id, parent, state.snowplowTeaserData)
                }
            }
        }
    }

    private fun selectBookmarkPrematurely(
        id: String,
        parent: String,
        teaserTrackingData: TrackingModels.TeaserData?
    ) {
        // Logged-out users get no local toggle and no snackbar; only bookmarkChanged runs for
        // them.
        if (userService.isLoggedIn()) {
            binding.audioBookmarkImageView.isSelected = !binding.audioBookmarkImageView.isSelected
            val isSelected = binding.audioBookmarkImageView.isSelected
            // When the bookmark was just added, the action opens the bookmarks. When it was just
            // removed, undo calls bookmarkChanged again, with any parent other than SearchFragment
            // reported as TeaserListFragment.
            val undoAction: () -> Unit = if (isSelected) {
                OpenBookmarksAction
            } else {
                {
                    bookmarkEventHandler.bookmarkChanged(
                        id,
                        if (parent == "SearchFragment") {
                            parent
                        } else {
                            "TeaserListFragment"
                        },
                        teaserTrackingData
                    )
                }
            }
            // The snackbar appears only when the root view contains homeContent. Elsewhere the
            // toggle still happens, but no message is shown.
            rootView?.findViewById<View>(R.id.homeContent)
                ?.let { SnackBarUtils.showBookmarkSnackbarMsg(it, context, isSelected, { undoAction() }) }
        }
    }

    private fun observeTimeState(audioTeaserViewState: BaseAudioTeaserViewState) {
        observePositionJob?.cancel()
        // The filter runs on every emission, so time updates for other audio are dropped while the
        // collector stays alive.
        observePositionJob = viewScope.launch(Dispatchers.Main) {
            audioUtil.audioPlayer
                .playerTimeStateFlow()
                .filter { isThisViewPlaying(audioTeaserViewState) }
                .collect { updateTimeUI(it) }
        }
    }

    internal fun updateTimeUI(timeState: PlayerTimeState) {
        // The replay tag freezes the slider and stops the completion check from firing
        // handleReplayState a second time.
        val isReplay = binding.audioPlayBarLayout.tag == "replay"
        
        // Update slider position for non-replay state only
        if (!isReplay && timeState.relativePosition in 0f..1f) {
            binding.audioPlayerSliderBar.value = timeState.relativePosition
        }
        
        // Determine remaining time text based on playback state
        val remainingTimeText = when {
            // Any remaining-time string containing "00:00" is treated as the end of playback and
            // shows the listen-again text.
            timeState.remainingTime.contains("00:00") -> resources.getString(R.string.listen_again_podcast)
            else -> timeState.remainingTimeMinutesAndHours
        }
        
        // Update duration text view
        binding.audioDurationTextView.apply {
            // The text is rewritten only when it changes, which avoids a layout request on every
            // time tick.
            if (text != remainingTimeText) {
                text = remainingTimeText
                
                // Adjust width for the listen-again text
                if (remainingTimeText == resources.getString(R.string.listen_again_podcast)) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
                // Set text color for pause state
                else if (binding.audioPlayBarLayout.tag == "pause") {
                    setTextColor(android.graphics.Color.BLACK)
                }
            }
        }
        
        // Handle audio completion
        if (!isReplay && timeState.remainingTime.contains("00:00")) {
            handleReplayState()
        }
    }

    private fun observePlayState(
        isPlaying: MutableStateFlow<Boolean>,
        audioTeaserViewState: BaseAudioTeaserViewState
    ) {
        isPlayingJob?.cancel()
        // Combining the player's LiveData view state with the isPlaying flow means a change in
        // either one re-evaluates the combiner. distinctUntilChanged then passes only new results
        // to the collector.
        isPlayingJob = viewScope.launch(Dispatchers.Main) {
            audioUtil.audioPlayer.viewState.asFlow().combine(isPlaying, PlayStateCombiner(audioTeaserViewState)::invoke)
                .distinctUntilChanged()
                .collect(PlayStateCollector(this@AudioTeaserView, audioTeaserViewState))
        }
    }

    internal fun isAudioFinished(audioTeaserViewState: BaseAudioTeaserViewState): Boolean {
        // The saved position is divided by 1000 before the comparison, and a missing playback
        // record counts as position 0.
        val audioPlaybackState = audioPlaybackStateRepository.getStartedAudioOrNull(audioTeaserViewState.audioState.audioUuid)

        val position = audioPlaybackState?.position?.div(1000) ?: 0L
        val duration = audioTeaserViewState.audioState.audioDuration?.toLong() ?: 0L

        // Zero or missing duration never counts as finished. Example: a stored position of 118000
        // gives 118; with a duration of "120", 118 + 3 >= 120, so the audio is finished.
        return duration != 0L && (position + 3) >= duration
    }

    internal fun handlePlayState() {
        with(binding) {
            lottieAnimationView.apply {
                // The old animation and its listeners are cleared first, so that a repeated play
                // state does not stack BarsPlayingAnimatorListener instances.
                pauseAnimation()
                clearAnimation()
                removeAllAnimatorListeners()
                setTag("play")
                visibility = View.VISIBLE
                // The init_playbars animation plays once (repeatCount 0). Any follow-up is left to
                // the listener added below.
                repeatCount = 0
                setAnimation(R.raw.init_playbars)
                addAnimatorListener(
                    BarsPlayingAnimatorListener(binding)
                )
                playAnimation()
            }
            audioPlayImageView.apply {
                // The play icon is reset even while hidden, so a later pause state shows the play
                // arrow rather than replay.
                setImageResource(R.drawable.ic_play_arrow)
                visibility = View.GONE
            }
            audioPlayerSliderBar.visibility = View.GONE
            audioDurationTextView.visibility = View.GONE
            audioCurrentlyPlayingTextView.visibility = View.VISIBLE
            audioSubscriptionButton?.visibility = View.GONE
            audioPlayBarLayout.tag = "play"
        }
    }

    internal fun handlePauseState() {
        with(binding) {
            lottieAnimationView.apply {
                tag = "pause"
                pauseAnimation()
                clearAnimation()
                visibility = View.GONE
            }
            audioPlayImageView.visibility = View.VISIBLE
            audioSpeedTextView.visibility = View.GONE
            audioSubscriptionButton?.visibility = View.VISIBLE
            audioPlayerSliderBar.visibility = View.VISIBLE
            audioDurationTextView.visibility = View.VISIBLE
            audioCurrentlyPlayingTextView.visibility = View.GONE
            // Because of this tag, the next play/pause click is not treated as a default-state
            // click.
            audioPlayBarLayout.tag = "pause"
        }
    }

    internal fun handleReplayState() {
        with(binding) {
            lottieAnimationView.apply {
                tag = "replay"
                pauseAnimation()
                clearAnimation()
                visibility = View.GONE
            }
            audioPlayImageView.apply {
                // The replay tag is also set on the play icon itself, not only on the bar.
                tag = "replay"
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_replay)
            }
            audioSpeedTextView.visibility = View.GONE
            audioSubscriptionButton?.visibility = View.VISIBLE
            audioCurrentlyPlayingTextView.visibility = View.GONE
            audioDurationTextView.apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.listen_again_podcast)
                // Wrap-content lets the longer listen-again text fit where the duration text
                // normally sits.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            audioPlayerSliderBar.visibility = View.GONE
            audioPlayBarLayout.tag = "replay"
        }
    }

    internal fun handleDefaultState(audioDuration: String?) {
        with(binding) {
            audioPlayImageView.apply {
                setImageResource(R.drawable.ic_play_arrow)
                visibility = View.VISIBLE
            }

            audioPlayBarLayout.background = ContextCompat.getDrawable(
                context, R.drawable.rounded_background_audio_slider
            )
            audioCurrentlyPlayingTextView.visibility = View.GONE
            audioDurationTextView.apply {
                visibility = View.VISIBLE
                // A null duration shows the start-listening text instead of a formatted duration.
                text = audioDuration?.audioDurationToString() ?: context.getString(R.string.audio_start_listening)
            }
            lottieAnimationView.visibility = View.GONE
            audioSpeedTextView.visibility = View.GONE
            audioSubscriptionButton?.visibility = View.VISIBLE
            audioPlayerSliderBar.visibility = View.GONE
            // Resets the tag to the value that both the click listener and the default branch of
            // renderAudioState treat as idle.
            audioPlayBarLayout.tag = "DEFAULT"
        }
    }

    private fun renderAuthor(name: String?) {
        // Both null and empty names hide the author line.
        if (name != null && name.isNotEmpty()) {
            binding.audioTeaserAuthorName.visibility = VISIBLE
            binding.audioTeaserAuthorName.text = name
        } else {
            binding.audioTeaserAuthorName.visibility = GONE
        }
    }

    private fun renderImage(episodeImage: ImageViewState?, seriesImage: ImageViewState?, image: ImageViewState?) {
        // Without an audio uuid no image call is made, so the image views keep the visibility they
        // have in the freshly inflated layout.
        if (currentAudioUuid != null) {
            renderOnlineImages(episodeImage, seriesImage, image)
        }
    }

    private fun renderOnlineImages(episodeImage: ImageViewState?, seriesImage: ImageViewState?, image: ImageViewState?) {
        // Priority is episode image, then series image, then the generic image. The series
        // thumbnail is shown only when an episode image is the main one. Example: no episode image
        // but a series image gives the series art as the main image and no thumbnail.
        val imageViewModel = episodeImage ?: seriesImage ?: image
        loadImages(imageViewModel, if (episodeImage != null) seriesImage else null)
    }

    /**
     * Accepts Any?, so a Bitmap or an ImageViewState can drive the same views. Any other value,
     * including null, hides the view.
     */
    private fun loadImages(mainImage: Any?, seriesImage: Any? = null) {
        binding.audioTeaserHeaderImageView.apply {
            when (mainImage) {
                is Bitmap -> {
                    visibility = View.VISIBLE
                    setImageBitmap(mainImage)
                }
                is ImageViewState -> {
                    visibility = View.VISIBLE
                    loadImage(mainImage)
                }
                else -> visibility = View.GONE
            }
        }

        binding.podcastSeriesImage.apply {
            when (seriesImage) {
                 is Bitmap -> {
                    visibility = View.VISIBLE
                    setImageBitmap(seriesImage)
                }
                is ImageViewState -> {
                    visibility = View.VISIBLE
                    // The series image is loaded as a square thumbnail, while the main image uses
                    // loadImage's defaults.
                    loadImage(seriesImage, ImageVariant.Square, ImageSize.Thumbnail)
                }
                else -> visibility = View.GONE
            }
        }
    }

    internal fun isThisViewPlaying(audioTeaserViewState: BaseAudioTeaserViewState): Boolean {
        // Compares the player's content id with the teaser id, not with the audio uuid, so two
        // teasers with the same id both count as playing.
        return audioUtil.audioPlayer.playContentId == audioTeaserViewState.id
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the two observer jobs are cancelled here; viewScope itself stays usable for the
        // restart in onAttachedToWindow.
        isPlayingJob?.cancel()
        observePositionJob?.cancel()
        superTitleRenderer.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        superTitleRenderer.onAttachedToWindow(binding.audioTeaserVariantImageView)
        // Restarts both observers from the last rendered state after a detach/attach cycle, for
        // example when a list recycles the view without rendering it again.
        observedViewState?.let { observeStateChanges(it) }
    }

    private fun setOpenArticleListeners(audioTeaserViewState: BaseAudioTeaserViewState) {
        // Tracking is dispatched before navigation so the click event is recorded with the
        // teaser's data.
        val clickListener = View.OnClickListener {
            trackArticle(audioTeaserViewState)
            NavigationEventListener.dispatch(NavigationEvent.OpenArticle(
                audioTeaserViewState.url,
                audioTeaserViewState.id,
                trackingData = audioTeaserViewState.trackingData
            ))
        }
        with(binding) {
            audioTeaserHeaderImageView.setOnClickListener(clickListener)
            audioTeaserDescriptionTextView.setOnClickListener(clickListener)
            audioTeaserTitleTextView.setOnClickListener(clickListener)
            audioTeaserSupertitleTextView.setOnClickListener(clickListener)
        }
    }

    private fun trackArticle(state: BaseAudioTeaserViewState) {
        TrackingEventListener.dispatch(TrackingEvent.TeaserClickEvent(state.snowplowTeaserData, state.snowplowPageData))
    }

    private fun setClickListeners(audioTeaserViewState: BaseAudioTeaserViewState, audioPlayerViewModel: AudioPlayerViewModel?) {
        setOpenArticleListeners(audioTeaserViewState)
        setPlayerControls(audioTeaserViewState, audioPlayerViewModel)
        setSubscriptionMenuClickListener(audioTeaserViewState)
        setDownloadClickListener(audioTeaserViewState)
    }

    /**
     * Because the binding is re-inflated on each render, the slider touch listener is added to a
     * fresh slider and does not stack up across renders.
     */
    private fun setPlayerControls(audioTeaserViewState: BaseAudioTeaserViewState, audioPlayerViewModel: AudioPlayerViewModel?) = with(binding) {
        audioPlayerSliderBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                audioUtil.audioPlayer.audioManagerTracker.trackSeekStart(audioUtil.audioPlayer.currentPositionSeconds)
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // The relative slider value is scaled by the duration for tracking; for example,
                // 0.5 of 600 seconds reports 300. The player itself is moved by the relative
                // value.
                val currentTime = slider.value * audioUtil.audioPlayer.durationSeconds
                audioUtil.audioPlayer.audioManagerTracker.trackSeekEnd(currentTime.toDouble())
                audioUtil.audioPlayer.jumpToRelativePosition(slider.value)
            }
        })

        setPlayPauseClickListeners(audioTeaserViewState, audioPlayerViewModel)

        audioPlayNextImageView?.apply {
            val audioQueueController = audioUtil.audioPlayer.audioQueueController
            // The starting icon reflects queue membership at render time only. The click handler
            // below checks the controller again when it is tapped.
            val isInQueue = audioQueueController.getAudioQueueItems().any { it.id == audioTeaserViewState.id }
            
            setImageResource(if (isInQueue) R.drawable.zon_audio_exists_in_queue else R.drawable.zon_add_to_queue)
            
            setOnClickListener { view ->
                val controller = audioUtil.audioPlayer.audioQueueController
                if (controller.getAudioQueueItems().any { it.id == audioTeaserViewState.id }) {
                    removeFromQueue(audioTeaserViewState, controller)
                } else {
                    addToQueue(audioTeaserViewState, controller)
                }
                
                view.makeSound()
            }
        }
        // Set playback speed display and click listener
        with(audioSpeedTextView) {
            // The speed label is read from preferences once per render. The text view itself is
            // passed to the speed menu along with the player.
            text = AudioPreferences.getAudioSpeed(context)
            setOnClickListener { view ->
                context?.let {
                    audioUtil.showOverflowSpeedMenu(
                        it,
                        view,
                        resources,
                        audioPlayer,
                        this
                    )
                }
            }
        }
    }
    
    private fun addToQueue(viewState: BaseAudioTeaserViewState, controller: AudioQueueController) {
        // The teaser is converted to a playlist state before the controller call. The two lambdas
        // route download state and progress back into this view's download icon.
        val state = viewState.toAudioPlaylistTeaserViewState()
        binding.audioPlayNextImageView?.let { imageView ->
            controller.addToAudioQueueAndStartDownloadIfNeeded(
                state,
                imageView,
                { newState -> 
                    downloadState = newState
                    updateDownloadButtonUI()
                },
                { progress ->
                    updateDownloadProgressIcon(progress)
                }
            )
            // The in-queue icon is set right after the call returns and does not wait for either
            // callback.
            binding.audioPlayNextImageView?.setImageResource(R.drawable.zon_audio_exists_in_queue)
        }
    }
    
    private fun removeFromQueue(viewState: BaseAudioTeaserViewState, controller: AudioQueueController) {
        // A teaser with a null id cannot be removed and the icon stays unchanged. Otherwise the
        // add icon is set right away, and the callback, when the controller invokes it, sets the
        // in-queue icon again.
        viewState.id?.let { id ->
            controller.removeAudioItem(id) {
                binding.audioPlayNextImageView?.setImageResource(R.drawable.zon_audio_exists_in_queue)
            }
            binding.audioPlayNextImageView?.setImageResource(R.drawable.zon_add_to_queue)
        }
    }

    private fun setSubscriptionMenuClickListener(audioTeaserViewState: BaseAudioTeaserViewState) {
        binding.audioSubscriptionButton?.setOnClickListener { view ->
            view.background = ContextCompat.getDrawable(context, R.drawable.subscription_button_background)
            PopupMenu(context, view, Gravity.FILL_HORIZONTAL).apply {
                menuInflater.inflate(R.menu.subscription_menu, menu)
                forceShowIcons()
                setOnMenuItemClickListener { item ->
                    handleSubscriptionMenuItemClick(item.itemId, audioTeaserViewState)
                }
                setOnDismissListener { view.setBackgroundColor(Color.TRANSPARENT) }
            }.show()
        }
    }

    private fun PopupMenu.forceShowIcons() {
        try {
            // Uses reflection to find the menu's internal "mPopup" field and call
            // setForceShowIcon(true) on it. Any failure is printed, and the menu then shows
            // without forced icons.
            val field = this.javaClass.declaredFields.find { it.name == "mPopup" }
            field?.apply {
                isAccessible = true
                val popup = get(this@forceShowIcons)
                Class.forName(popup.javaClass.name)
                    .getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                    .invoke(popup, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleSubscriptionMenuItemClick(itemId: Int, audioTeaserViewState: BaseAudioTeaserViewState): Boolean {
        // Two menu items, googlePodcast and zeitApp, both map to the "google" channel id.
        val subscriptionType = when (itemId) {
            R.id.applePodcast -> "itunes"
            R.id.googlePodcast, R.id.zeitApp -> "google"
            R.id.spotifyApp -> "spotify"
            else -> null
        }

        // Nothing opens when the state has no channels or no channel with the matching id.
        audioTeaserViewState.subscriptionChannels
            ?.find { it.id == subscriptionType }
            ?.let { channel -> context.openLink(channel.link) }
        // Returning true marks known items as handled even when no link was found. Example:
        // spotifyApp returns true with or without a "spotify" channel.
        return subscriptionType != null
    }

    private fun observeStateChanges(audioTeaserViewState: BaseAudioTeaserViewState) {
        // Stored before the observers start, so a later attach resubscribes with this same state.
        observedViewState = audioTeaserViewState
        observeTimeState(audioTeaserViewState)
        observePlayState(audioUtil.audioPlayer.isPlaying, audioTeaserViewState)
    }

    private fun initializeDownloadState(audioTeaserViewState: BaseAudioTeaserViewState) {
        currentAudioUuid?.let { uuid ->
            try {
                // On an exception the error is logged and downloadState keeps its previous value,
                // which is NONE on a fresh view or the last teaser's state on a reused one.
                val state = downloadHandler.getInitialDownloadState(audioTeaserViewState)
                Timber.d("📊 Initial state retrieved - UUID: $uuid, state: $state")
                downloadState = state
                updateDownloadButtonUI()
            } catch (e: Exception) {
                Timber.e(e, "❌ Failed to initialize download state for UUID: $uuid")
            }
        }
    }

    private fun setDownloadClickListener(audioTeaserViewState: BaseAudioTeaserViewState) {
        binding.audioDownloadImageView?.setOnClickListener { view ->
            view.makeSound()
            // The uuid and the current downloadState are captured at click time. The listeners
            // receive this view so they can update the icon later.
            currentAudioUuid?.let { uuid ->
                Timber.d("🎯 Download button clicked - UUID: $uuid, current state: $downloadState")
                downloadHandler.handleDownloadClick(
                    view,
                    audioTeaserViewState,
                    downloadState,
                    DownloadStateListener(uuid, this),
                    DownloadProgressListener(this)
                )
            }
        }
    }

    internal fun updateDownloadButtonUI() {
        binding.audioDownloadImageView?.apply {
            // The tag holds the same resource id as the image, and clearAnimation stops any
            // animation left over from a previous state.
            val downloadIconResource = downloadHandler.getDownloadIconResource(downloadState)
            setImageResource(downloadIconResource)
            tag = downloadIconResource
            clearAnimation()
        }
    }

    internal fun updateDownloadProgressIcon(progress: Int) {
        // Only the image changes here; downloadState and the tag stay as they were until the state
        // callback calls updateDownloadButtonUI.
        binding.audioDownloadImageView?.setImageResource(
            downloadHandler.getProgressIconResource(progress)
        )
    }
}
