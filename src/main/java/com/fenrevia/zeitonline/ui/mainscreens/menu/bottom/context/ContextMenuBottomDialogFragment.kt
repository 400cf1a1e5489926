/*
 * Shows a bottom-sheet context menu for an audio teaser, podcast or playlist entry and runs the
 * chosen action. newInstance packs the caller's values into the fragment arguments. onCreate folds
 * them into an AudioBottomSheetState, letting an AudioTeaserViewState override the loose fields.
 * onViewCreated reads that state to decide which rows are visible and routes every row click
 * through one shared listener to a handler. Each handler hands its work to the fragment-scoped
 * view model, the activity-scoped PushViewModel, the app link handler or the bookmark repository,
 * then dismisses the sheet.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.databinding.FragmentContextMenuBottomSheetBinding
import com.fenrevia.zeitonline.navigation.PodcastFollowInfo
import com.fenrevia.zeitonline.push.PushViewModel
import com.fenrevia.zeitonline.push.data.model.PushEvent
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.loadRoundedImage
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.model.FollowingsBottomSheetDto
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetDialogFragment
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects bookmarkRepository, so it is only usable once the fragment is attached.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ContextMenuBottomDialogFragment : Hilt_ContextMenuBottomDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws a NullPointerException if
     * it is read outside that window.
     */
    private var _binding: FragmentContextMenuBottomSheetBinding? = null
    private val binding get() = _binding!!
    /**
     * Fragment-scoped, so it is cleared along with this dialog; pushViewModel below is shared with
     * the hosting activity and outlives the dismissal.
     */
    private val viewModel: ContextMenuBottomSheetViewModel by viewModels()

    private val pushViewModel: PushViewModel by activityViewModels()

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository
    /**
     * Assigned only in onCreate, and only when arguments exist; every render and click path reads
     * it, so a fragment built without newInstance throws UninitializedPropertyAccessException.
     */
    private lateinit var audioBottomSheetState: AudioBottomSheetState

    companion object {
        const val TAG = "AudioBottomDialogMenuFragment"
        /**
         * Compared against the teaser's audioType to pick the show-notes label.
         */
        const val PODCAST_AUDIO = "podcast"
        /**
         * Argument bundle keys; the value written by newInstance under each key is read back in
         * onCreate.
         */
        private const val VIEW_STATE = "viewState"
        private const val ID = "uuid"
        private const val URL = "url"
        private const val TITLE = "title"
        private const val SUPER_TITLE = "superTitle"
        private const val IMAGE = "image"
        private const val SERIES_URL = "seriesUrl"
        private const val LINKED_UUID = "linkedUuid"
        private const val IS_BOOKMARKED = "isBookmarked"
        private const val VIEW_TYPE = "viewType"
        private const val FOLLOW_INFO = "followInfo"
        private const val SHOW_SQUARE_IMAGE = "showSquareImage"
        private const val IS_PODCAST = "isPodcast"

        /**
         * Every parameter goes into the argument bundle rather than a field, so the values survive
         * recreation of the fragment.
         */
        fun newInstance(
            audioTeaserViewState: TeaserViewState.AudioTeaserViewState?,
            id: String?,
            url: String?,
            title: String?,
            superTitle: String?,
            image: ImageViewState?,
            seriesUrl: String?,
            linkedUuid: String?,
            isBookmarked: Boolean?,
            viewType: String?,
            followInfo: PodcastFollowInfo? = null,
            showSquareImage: Boolean = false,
            isPodcast: Boolean = false
        ): ContextMenuBottomDialogFragment {
            return ContextMenuBottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(VIEW_STATE, audioTeaserViewState)
                    putString(ID, id)
                    putString(URL, url)
                    putString(TITLE, title)
                    putString(SUPER_TITLE, superTitle)
                    putParcelable(IMAGE, image)
                    putString(SERIES_URL, seriesUrl)
                    putString(LINKED_UUID, linkedUuid)
                    // A null isBookmarked is stored as false, so later code only ever sees a
                    // non-null Boolean.
                    putBoolean(IS_BOOKMARKED, isBookmarked ?: false)
                    putString(VIEW_TYPE, viewType)
                    putParcelable(FOLLOW_INFO, followInfo)
                    putBoolean(SHOW_SQUARE_IMAGE, showSquareImage)
                    putBoolean(IS_PODCAST, isPodcast)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContextMenuBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * onCreateDialog reads this style back through theme.
     */
    override fun getTheme(): Int = R.style.DefaultBottomSheetStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opens fully expanded instead of at the peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val window = dialog.window
        if (window != null) {
            // Edge-to-edge drawing lets the sheet extend behind the system bars; the insets
            // listener in onViewCreated adds back the bottom padding.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            // Masks out the night bits, e.g. UI_MODE_NIGHT_YES gives isLight false, so the
            // navigation bar gets light icons on the dark sheet.
            val nightModeFlags =
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val isLight = nightModeFlags != Configuration.UI_MODE_NIGHT_YES

            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.isAppearanceLightNavigationBars = isLight
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderMenu()
        setClickListeners()

        // Sets the bottom padding to the system-bar bottom inset so the last row is not covered;
        // left, top and right padding are kept, and the insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                navBarInsets.bottom
            )
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Values in the teaser view state take precedence: a viewState title "A" with a TITLE
            // argument "B" yields "A". linkedUuid, viewType, followInfo and both flags always come
            // from the arguments.
            val viewState = it.parcelable<TeaserViewState.AudioTeaserViewState>(VIEW_STATE)
            audioBottomSheetState = AudioBottomSheetState(
                articleId = viewState?.id ?: it.getString(ID),
                url = viewState?.url ?: it.getString(URL),
                title = viewState?.title ?: it.getString(TITLE),
                seriesUrl = viewState?.seriesUrl ?: it.getString(SERIES_URL),
                linkedUuid = it.getString(LINKED_UUID),
                superTitle = viewState?.superTitleString ?: it.getString(SUPER_TITLE),
                image = viewState?.image ?: it.parcelable<ImageViewState>(IMAGE),
                viewType = it.getString(VIEW_TYPE),
                viewState = viewState,
                isBookmarked = viewState?.bookmarked ?: it.getBoolean(IS_BOOKMARKED, false),
                followInfo = it.parcelable<PodcastFollowInfo>(FOLLOW_INFO),
                showSquareImage = it.getBoolean(SHOW_SQUARE_IMAGE, false),
                isPodcast = it.getBoolean(IS_PODCAST, false)
            )
        }
    }

    private fun setViewVisibility(view: View, isVisible: Boolean) {
        view.isVisible = isVisible
    }

    private fun setupOpenArticleText() {
        // Label priority: isPodcast, then an audioType of "podcast", both give show notes;
        // otherwise "playlist_region_cover" gives open playlist and everything else gives open
        // article.
        this.binding.bottomSheetOpenArticleText.text = if (audioBottomSheetState.isPodcast) {
            getString(R.string.openShowNotes)
        } else {
            // For audio articles, check audioType to determine text
            when (audioBottomSheetState.viewState?.audioState?.audioType) {
                PODCAST_AUDIO -> getString(R.string.openShowNotes)
                else -> when {
                    audioBottomSheetState.viewType == "playlist_region_cover" -> getString(R.string.openPlaylist)
                    else -> getString(R.string.openArticle)
                }
            }
        }

        when {
            // Only the icon changes for the cover type. For "playlist_region" the icon and text
            // are hidden here, and renderMenu then hides the whole row as well.
            audioBottomSheetState.viewType == "playlist_region_cover" -> {
                this.binding.bottomSheetOpenArticleImage.setImageResource(R.drawable.zon_newspaper)
            }

            audioBottomSheetState.viewType == "playlist_region" -> binding.let {
                it.bottomSheetOpenArticleImage.isVisible = false
                it.bottomSheetOpenArticleText.isVisible = false
            }
        }
    }

    /**
     * False for the four player and playlist view types whatever the state. Otherwise the row
     * appears exactly when a teaser view state exists.
     */
    private fun shouldShowAddItemLayout(): Boolean {
        // Priority 1: viewType-based checks (playlist contexts)
        val viewType = audioBottomSheetState.viewType
        when (viewType) {
            "big_audio_player", "playlist_item", "playlist_region", "playlist_region_cover" ->
                return false
        }
        // Priority 2: shown only when a teaser view state is present
        return audioBottomSheetState.viewState != null
    }

    private fun setupPlaybackControls() {
        // Setup "Play Now" - show where viewState is present OR for playlist_item
        when {
            // "playlist_item" shows Play Now even without a view state, although handlePlayNow
            // then has nothing to play. Any other type shows it only when viewState is non-null.
            audioBottomSheetState.viewType == "playlist_item" -> setViewVisibility(
                this.binding.playNowContainer,
                true
            )

            audioBottomSheetState.viewState == null -> setViewVisibility(
                this.binding.playNowContainer,
                false
            )

            else -> setViewVisibility(this.binding.playNowContainer, true)
        }

        // Setup audio queue controls
        if (audioBottomSheetState.viewType == "playlist_item") {
            // The playlist cluster and the queue controls are switched on only for
            // "playlist_item"; for other types they keep the visibility set in the layout.
            val clusterPlaylist = this.binding.clusterPlaylist
            setViewVisibility(clusterPlaylist, true)
            setupAudioQueueControls()
        }
    }

    private fun setupAudioQueueControls() {
        val clusterAudioQueue = binding.clusterAudioQueue
        setViewVisibility(clusterAudioQueue, true)

        // With viewState 3rd of 5 in the queue, both move buttons are shown. With it first, "add
        // to beginning" is hidden. With no view state or id, both keep their layout visibility.
        audioBottomSheetState.viewState?.id?.let { articleId ->
            setViewVisibility(
                binding.clusterAudioQueue.findViewById(R.id.audioQueueAddToBeginning),
                isVisible = !viewModel.isFirstInAudioQueue(articleId)
            )

            setViewVisibility(
                binding.clusterAudioQueue.findViewById(R.id.audioQueueAddToEnd),
                isVisible = !viewModel.isLastInAudioQueue(articleId)
            )
        }
    }

    /**
     * setupIntro and setupOpenArticleText must run before the visibility rules below, because
     * those rules can hide the rows they just filled in.
     */
    private fun renderMenu() {
        setupIntro()
        setupOpenArticleText()

        val isPodcastSeriesPage = audioBottomSheetState.viewType == "podcast_serienseite"
        val isPlaylistRegion = audioBottomSheetState.viewType == "playlist_region"

        // Section 1: Content Actions
        val shouldShowOpenArticle = !isPodcastSeriesPage && !isPlaylistRegion
        setViewVisibility(this.binding.bottomSheetOpenArticleLayout, shouldShowOpenArticle)

        // Hidden on the series page itself, for podcasts, and when seriesUrl is null or "".
        val shouldShowOpenPodcastSeries = !isPodcastSeriesPage && !audioBottomSheetState.isPodcast &&
            !audioBottomSheetState.seriesUrl.isNullOrEmpty()
        setViewVisibility(this.binding.bottomSheetOpenPodcastSeries, shouldShowOpenPodcastSeries)

        // Section 2: Playlist Section
        setViewVisibility(this.binding.bottomSheetAddItemLayout, shouldShowAddItemLayout())

        // Bookmark Actions: add when not bookmarked, remove when bookmarked; hidden in playlist contexts
        val isPlaylistContext = audioBottomSheetState.viewType == "playlist_region" ||
            audioBottomSheetState.viewType == "playlist_region_cover"

        // The add and remove rows are mutually exclusive: outside playlist contexts exactly one is
        // shown, and inside them both are hidden.
        setViewVisibility(
            this.binding.bottomSheetAddBookmarkLayout,
            !isPlaylistContext && !audioBottomSheetState.isBookmarked
        )

        setViewVisibility(
            this.binding.bottomSheetRemoveBookmarkLayout,
            !isPlaylistContext && audioBottomSheetState.isBookmarked
        )

        // Section 3: Utility Actions
        setViewVisibility(this.binding.bottomSheetPlaylistLayout, isPlaylistContext)

        // Handle "Followen" section visibility and state
        if (isPodcastSeriesPage) {
            // We are in a podcast series context -> show subscribe button
            if (!audioBottomSheetState.linkedUuid.isNullOrEmpty()) {
                setViewVisibility(this.binding.bottomSheetPodcastSubscribeLayout, true)
                // A null followInfo or isFollowed counts as not followed, so the sheet then offers
                // to follow.
                val isSubscribed = audioBottomSheetState.followInfo?.isFollowed
                this.binding.bottomSheetPodcastSubscribeText.text = if (isSubscribed == true) {
                    getString(R.string.followings_bottom_sheet_unfollow_title)
                } else {
                    getString(R.string.followings_bottom_sheet_follow_title)
                }
                this.binding.bottomSheetPodcastSubscribeImage.setImageResource(
                    if (isSubscribed == true) R.drawable.ic_baseline_remove_circle_outline else R.drawable.zon_plusbox
                )
            } else {
                setViewVisibility(this.binding.bottomSheetPodcastSubscribeLayout, false)
            }
        } else {
            setViewVisibility(this.binding.bottomSheetPodcastSubscribeLayout, false)
        }

        // Only the cover type gets its own start label; every other view type, including null,
        // gets the generic one.
        this.binding.bottomSheetStartPlaylistText.text = getString(
            when (audioBottomSheetState.viewType) {
                "playlist_region_cover" -> R.string.play_playlist_cover
                else -> R.string.play_playlist
            }
        )
        setupPlaybackControls()
    }

    /**
     * Teaser view state values win over argument values. The image prefers the series artwork over
     * the argument image.
     */
    private fun setupIntro() = binding.apply {
        bottomSheetTeaserSuperTitle.text =
            audioBottomSheetState.viewState?.superTitleString ?: audioBottomSheetState.superTitle

        bottomSheetTeaserTitle.text =
            audioBottomSheetState.viewState?.title ?: audioBottomSheetState.title

        val image = audioBottomSheetState.viewState?.seriesImage
            ?: audioBottomSheetState.image

        // SquarePadded when a square image is requested or a teaser view state is present, Super otherwise
        val imageVariant = when {
            // showSquareImage forces SquarePadded. Without it, a missing view state gives Super
            // and a present one gives SquarePadded.
            audioBottomSheetState.showSquareImage -> ImageVariant.SquarePadded
            audioBottomSheetState.viewState == null -> ImageVariant.Super
            else -> ImageVariant.SquarePadded
        }
        bottomSheetTeaserImage.loadRoundedImage(
            image,
            imageVariant,
            ImageSize.Thumbnail
        )
    }

    /**
     * Every listed view shares one listener that dispatches on the clicked view's id. Each id
     * looked up in the included clusters must exist in those layouts for setOnClickListener to be
     * called on it.
     */
    private fun setClickListeners() = binding.apply {
        val clickableViewList = listOf<View>(
            bottomSheetOpenArticleLayout,
            bottomSheetShareLayout,
            bottomSheetAddBookmarkLayout,
            bottomSheetRemoveBookmarkLayout,
            bottomSheetPodcastSubscribeLayout,
            bottomSheetAddItemLayout,
            bottomSheetOpenPodcastSeries,
            bottomSheetPlaylistLayout,
            playNowContainer,
            clusterAudioQueue.findViewById<View>(R.id.audioQueueAddToBeginning),
            clusterAudioQueue.findViewById<View>(R.id.audioQueueAddToEnd),
            clusterAudioQueue.findViewById<View>(R.id.removeFromAudioQueue),
            clusterPlaylist.findViewById<View>(R.id.addToAudioQueue),
            clusterPlaylist.findViewById<View>(R.id.skipPlaylistItem)

        )
        clickableViewList.forEach { view ->
            view.setOnClickListener {
                // Add and remove bookmark share one handler, which picks the direction from
                // isBookmarked rather than from which row was tapped.
                when (it.id) {
                    R.id.bottomSheetOpenArticleLayout -> handleOpenArticle()

                    R.id.bottomSheetShareLayout -> handleShare()

                    // Bookmark Handler
                    R.id.bottomSheetAddBookmarkLayout, R.id.bottomSheetRemoveBookmarkLayout ->
                        handleToggleBookmark()

                    R.id.bottomSheetPodcastSubscribeLayout -> handlePodcastSubscribe()

                    R.id.bottomSheetAddItemLayout -> handleAddItem()

                    R.id.bottomSheetOpenPodcastSeries -> handleOpenPodcastSeries()

                    R.id.bottomSheetPlaylistLayout -> handleStartPlaylist()

                    // Audio Queue Handlers
                    R.id.playNowContainer -> handlePlayNow()
                    R.id.audioQueueAddToBeginning -> handleAddToQueueBeginning()
                    R.id.audioQueueAddToEnd -> handleAddToQueueEnd()
                    R.id.removeFromAudioQueue -> handleRemoveFromQueue()
                    R.id.addToAudioQueue -> handleMoveInQueue()
                    R.id.skipPlaylistItem -> handleSkipPlaylistItem()
                }
            }
        }
    }

    /**
     * Dismisses first; without a linkedUuid no playlist is fetched.
     */
    private fun handleStartPlaylist() {
        dismissAllowingStateLoss()
        audioBottomSheetState.linkedUuid?.let { playlistId ->
            viewModel.fetchPlaylistAndLoadFirstItem(playlistId)
        }
    }

    /**
     * Returns without dismissing when linkedUuid is null. pageData is null unless an articleId
     * exists.
     */
    private fun handlePodcastSubscribe() {
        val linkedUuid = audioBottomSheetState.linkedUuid ?: return
        val pageData = audioBottomSheetState.articleId?.let {
            TrackingModels.PageData(
                "centerpage",
                screenUrl = audioBottomSheetState.url,
                viviPageUuid = it
            )
        }

        val isFollowed = audioBottomSheetState.followInfo?.isFollowed == true

        if (isFollowed) {
            viewModel.deleteFollowing(
                linkedUuid,
                "podcast_serienseite",
                pageData,
                null,
                audioBottomSheetState.followInfo?.followingType
            )
            // Unfollowing also removes the "followings" push tag for this uuid, going through the
            // activity-scoped view model.
            pushViewModel.addEvent(PushEvent.RemoveTag(linkedUuid, "followings"))
        } else {
            val dto = FollowingsBottomSheetDto(
                linkedUuid,
                audioBottomSheetState.superTitle,
                audioBottomSheetState.title,
                audioBottomSheetState.followInfo?.imageUrl,
                audioBottomSheetState.followInfo?.fillColor,
                "podcast_serienseite",
                pageData,
                null,
                audioBottomSheetState.followInfo?.followingType
            )
            // Shown on the activity's fragment manager so the follow sheet stays up after this
            // dialog dismisses itself below.
            FollowingsBottomSheetDialogFragment.newInstance(dto)
                .show(requireActivity().supportFragmentManager, "FollowingsBottomSheetDialogFragment")
        }
        dismissAllowingStateLoss()
    }

    private fun handleOpenPodcastSeries() {
        dismissAllowingStateLoss()
        // Does nothing if the application has no link handler; a null title is passed as "".
        ZeitApplication.instance.linkHandler?.handleLink(
            audioBottomSheetState.seriesUrl,
            audioBottomSheetState.title.orEmpty()
        )
    }

    private fun handleOpenArticle() {
        dismissAllowingStateLoss()
        ZeitApplication.instance.linkHandler?.handleLink(
            audioBottomSheetState.url,
            audioBottomSheetState.title.orEmpty()
        )
    }

    private fun handleShare() {
        dismissAllowingStateLoss()
        // Only a non-empty url is shared, and only while a context is attached.
        audioBottomSheetState.url?.takeIf { it.isNotEmpty() }?.let { url ->
            context?.share(url)
        }
    }

    private fun handleToggleBookmark() {
        // The id to toggle: "playlist_region" uses linkedUuid, while other types use articleId and
        // then viewState.id. If none is found the method returns without dismissing.
        val id = when (audioBottomSheetState.viewType) {
            "playlist_region" -> audioBottomSheetState.linkedUuid
            else -> audioBottomSheetState.articleId ?: audioBottomSheetState.viewState?.id
        } ?: return

        val isBookmarked = audioBottomSheetState.isBookmarked
        // isBookmarked is the state when the sheet opened, so true means this tap removes the
        // bookmark.
        val success = viewModel.toggleBookmark(id, isBookmarked)

        // Undo action for the snackbar: re-adds a removed bookmark
        val onUndo: () -> Unit = if (isBookmarked) {
            {
                // Undo exists only for a removal and re-adds the same id; after an add the undo
                // action does nothing.
                Util.syncBookmarkUpdate(
                    bookmarkRepository,
                    true,
                    id,
                    context
                )
            }
        } else {
            {}
        }

        // The snackbar appears only when the toggle reported success and the activity has a
        // homeContent view. !isBookmarked tells it whether this tap added the bookmark.
        if (success) {
            val view = activity?.findViewById<View>(R.id.homeContent)
            view?.let {
                SnackBarUtils.showBookmarkSnackbarMsg(it, requireContext(), !isBookmarked, onUndo)
            }
        }
        dismiss()
    }

    /**
     * Needs a view state that converts to a playlist teaser state and a homeContent view in the
     * activity; otherwise it only dismisses.
     */
    fun handleAddItem() {
        dismissAllowingStateLoss()
        audioBottomSheetState.viewState?.let {
            val playlistState = it.toAudioPlaylistTeaserViewState()
            if (playlistState != null) {
                val view = activity?.findViewById<View>(R.id.homeContent)
                view?.let { rootView ->
                    viewModel.addToQueue(
                        playlistState,
                        rootView
                    )
                }
            }
        }
    }

    private fun handlePlayNow() {
        // Plays the teaser view state if there is one; the sheet is dismissed either way.
        audioBottomSheetState.viewState?.let {
            viewModel.playNow(it)
        }
        dismiss()
    }

    private fun handleAddToQueueBeginning() {
        // Queue operations key on the teaser view state id, not on articleId.
        audioBottomSheetState.viewState?.id?.let {
            viewModel.addToQueueBeginning(it)
        }
        dismiss()
    }

    private fun handleAddToQueueEnd() {
        audioBottomSheetState.viewState?.id?.let {
            viewModel.addToQueueEnd(it)
        }
        dismiss()
    }

    private fun handleRemoveFromQueue() {
        audioBottomSheetState.viewState?.id?.let {
            viewModel.removeFromQueue(it)
        }
        dismiss()
        // The tracking event is dispatched after the dismiss call and whether or not an id was
        // present.
        TrackingEventListener.dispatch(
            TrackingEvent.ArticleMenuEvent(
                "queue_remove-item",
                null,
                "context-menu"
            )
        )
    }

    private fun handleMoveInQueue() {
        audioBottomSheetState.viewState?.id?.let {
            // Takes the same viewState.id as the other queue actions; tracked as a move.
            viewModel.moveInQueue(it)
        }
        dismiss()
        TrackingEventListener.dispatch(
            TrackingEvent.ArticleMenuEvent(
                "queue_move-item",
                null,
                "context-menu"
            )
        )
    }

    private fun handleSkipPlaylistItem() {
        audioBottomSheetState.viewState?.id?.let {
            // Skip removes the item from the queue exactly like handleRemoveFromQueue; only the
            // tracking label differs.
            viewModel.removeFromQueue(it)
        }
        dismiss()
        TrackingEventListener.dispatch(
            TrackingEvent.ArticleMenuEvent(
                "playlist_skip-item",
                null,
                "context-menu"
            )
        )
    }

    /**
     * From API 33 the typed getParcelable overload is used. Older versions use the deprecated
     * untyped one, whose result is returned as the reified T.
     */
    private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key)
        }

    /**
     * Merged menu input built once in onCreate. The whole teaser view state is kept because the
     * queue, play and add actions need it, not only its fields.
     */
    data class AudioBottomSheetState(
        val articleId: String?,
        val url: String?,
        val title: String?,
        val seriesUrl: String?,
        val linkedUuid: String?,
        val superTitle: String?,
        val image: ImageViewState?,
        val viewState: TeaserViewState.AudioTeaserViewState?,
        val viewType: String?,
        val isBookmarked: Boolean,
        val followInfo: PodcastFollowInfo? = null,
        val showSquareImage: Boolean = false,
        val isPodcast: Boolean = false
    )
}
