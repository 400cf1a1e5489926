/*
 * Embeds the article action bar, the menu sheet with its bookmark list, and the audio player sheet
 * into XML layouts by hosting one ComposeView inside a FrameLayout. Host code drives it through
 * public methods that write Compose mutable states, and those writes recompose the content. The
 * player and menu state holders are created inside setContent and stored in fields, so hideSheet,
 * showSheet and closePlayer act only after the first composition and do nothing before it. Each
 * action event goes to the external listener and then to an internal handler that opens menu
 * panels. Bookmark work is delegated to BookmarkViewModel and audio work to AudioPlayerViewModel.
 */
package com.fenrevia.zeitonline.ui.article.actions

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.backgroundArticleActions
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.article.actions.menu.composables.ArticleActionEvent
import com.fenrevia.zeitonline.ui.article.actions.sheet.ArticleActionsComposable
import com.fenrevia.zeitonline.ui.article.actions.sheet.menu.ArticleMenuContent
import com.fenrevia.zeitonline.ui.article.actions.sheet.menu.MenuStateHolder
import com.fenrevia.zeitonline.ui.article.actions.sheet.player.PlayerStateHolder
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioPlaylistTeaserViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioPlayerViewState
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toAudioTeaserViewState
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkViewModel
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkViewModel.ScreenSource
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The generated Hilt_ base class is built on FrameLayout, and JvmOverloads generates the (Context)
 * and (Context, AttributeSet) constructors that layout inflation uses.
 */
@AndroidEntryPoint(FrameLayout::class)
class ArticleActionsXmlWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    Hilt_ArticleActionsXmlWrapper(context, attrs, defStyleAttr) {

    @Inject
    lateinit var audioDownloadManager: AudioDownloadManager

    /**
     * Decides whether bookmark toggles and the bookmark title click act directly or open the login
     * flow.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * Assigned inside the composition rather than in the constructor, so it stays null until
     * setContent first runs, and every public method uses a null-safe call on it.
     */
    var menuStateHolder: MenuStateHolder? = null
    /**
     * Reassigned on every recomposition at the create call, so it always holds the holder produced
     * by the most recent composition.
     */
    var playerStateHolder: PlayerStateHolder? = null
    /**
     * Kept in Compose state so that a listener set through setActionClickListener recomposes the
     * content and replaces the first entry of the listener list; until then it is a no-op.
     */
    private val actionClickListener = mutableStateOf<(ArticleActionEvent) -> Unit>({ })

    /**
     * Runs as a property initializer during construction, so the context must implement
     * ViewModelStoreOwner or the cast throws. The instance is shared with anything else that asks
     * the same owner for BookmarkViewModel.
     */
    private val bookmarkViewModel =
        ViewModelProvider(context as ViewModelStoreOwner).get(BookmarkViewModel::class.java)

    /**
     * These three states are read during composition, so writes from the public show/hide methods
     * take effect on the next recomposition.
     */
    val showActionBar = mutableStateOf(false)
    val showSimpleActionBar = mutableStateOf(false)
    val isBottomNavVisible = mutableStateOf(true)

    /**
     * The single child view carries all of the UI, and it reuses the wrapper's attrs and
     * defStyleAttr.
     */
    init {
        addView(ComposeView(context, attrs, defStyleAttr).apply {
            setContent {
                // Density feeds both state holders and the px-to-dp conversion of the bottom
                // navigation height.
                val density = LocalDensity.current
                val coroutineScope = rememberCoroutineScope()
                // Resolved from the view-model store owner that the composition sees, not through
                // the ViewModelProvider used for the bookmarks.
                val audioPlayerViewModel = viewModel<AudioPlayerViewModel>()

                // Its effect reads the playerStateHolder field only when showPlayer emits, which
                // happens after composition, so being called before the field is assigned below is
                // not a problem.
                OnShowPlayer(audioPlayerViewModel)

                playerStateHolder =
                    PlayerStateHolder.create(density,
                        coroutineScope,
                        audioPlayerViewModel::stopPlayer,
                        audioPlayerViewModel.audioPlayer.audioManagerTracker)
                // remember keeps one MenuStateHolder for the lifetime of the composition, tied to
                // the density and scope of the first composition.
                menuStateHolder = remember { MenuStateHolder(density, coroutineScope) }

                // The fields are mutable vars, so they are copied into locals to allow the smart
                // cast to non-null.
                val playerHolder = playerStateHolder
                val menuHolder = menuStateHolder
                if (playerHolder != null && menuHolder != null) {
                    // The external listener comes first and the internal sheet handler second.
                    val actionsListeners = listOf(
                        actionClickListener.value,
                        onActionsListener(playerHolder,
                            menuHolder,
                            coroutineScope,
                            audioPlayerViewModel,
                            context,
                            showActionBar))

                    // load the bookmark data whenever the menu switches to the bookmarks
                    LaunchedEffect(menuHolder.content.value) {
                        // The effect is keyed on the menu content, so it reruns on each switch.
                        // Only a switch to BOOKMARKS fetches: ACTIONS to BOOKMARKS loads
                        // categories and ids, while BOOKMARKS to GIFT loads nothing.
                        if (menuHolder.content.value == ArticleMenuContent.BOOKMARKS) {
                            bookmarkViewModel.fetchCategories()
                            bookmarkViewModel.fetchBookmarkIds()
                        }
                    }

                    // Every callback below reads the currently shown teasers from
                    // bookmarkViewModel.stateHolder and reports the bookmark bottom sheet as the
                    // screen source.
                    ArticleActionsComposable(
                        playerState = playerHolder,
                        menuState = menuHolder,
                        onActionListeners = actionsListeners,
                        showActionBar = showActionBar.value,
                        showSimpleActionBar = showSimpleActionBar.value,
                        backgroundColor = Color.backgroundArticleActions,
                        isBottomNavVisible = isBottomNavVisible.value,
                        bottomNavHeightDp = with(density) { getBottomNavHeight().toDp() },
                        audioPlayerViewModel = audioPlayerViewModel,
                        bookmarkStateHolder = bookmarkViewModel.stateHolder,
                        isPlaying = audioPlayerViewModel.isPlaying
                            .collectAsState().value,
                        playerTimeState = audioPlayerViewModel.audioPlayer.playerTimeStateFlow()
                            .collectAsState(initial = PlayerTimeState.empty()).value,
                        isAudioPlayerPlayingThisId = { uuid -> uuid != null && audioPlayerViewModel.isThisViewPlaying(uuid) },
                        onTeaserClick = { teaser ->
                            bookmarkViewModel.onTeaserClick(teaser, ScreenSource.BookmarkBottomSheet)
                            menuHolder.hide()
                        },
                        onPlay = { uuid ->
                            val teaser = bookmarkViewModel.stateHolder.teasersToShow.value.find { it.uuid == uuid }
                            if (teaser is Teaser.Filled) {
                                // onPlay only proceeds when the uuid matches a Teaser.Filled among
                                // the shown teasers; otherwise nothing happens.
                                val trackingData = bookmarkViewModel.buildTeaserTrackingData(teaser, ScreenSource.BookmarkBottomSheet)
                                val pageTrackingData = bookmarkViewModel.buildPageTrackingData(ScreenSource.BookmarkBottomSheet)
                                // If the teaser cannot be mapped to a player view state, the
                                // return@ArticleActionsComposable exits the callback without
                                // starting playback. On success, a collapsed ShowPlayerEvent is
                                // dispatched once the player is updated.
                                audioPlayerViewModel.audioPlayer.updatePlayerAsync(
                                    playerViewState = teaser.toAudioPlayerViewState(trackingData, pageTrackingData) ?: return@ArticleActionsComposable,
                                    startPlayer = true,
                                    openPlayer = true,
                                    onPlayerUpdated = {
                                        AudioPlayerEventListener.dispatch(
                                            AudioPlayerEvent.ShowPlayerEvent(showExpanded = false)
                                        )
                                    }
                                )
                            }
                        },
                        onPause = {
                            audioPlayerViewModel.audioPlayer.pause()
                        },
                        onResume = {
                            audioPlayerViewModel.audioPlayer.resume()
                        },
                        onMore = { teaser ->
                            if (teaser.audioType != null) {
                                // A teaser with an audioType opens the audio variant of the
                                // context menu, always marked as bookmarked because it comes from
                                // the bookmark list.
                                NavigationEventListener.dispatch(
                                    NavigationEvent.OpenContextMenuBottomDialog(
                                        audioTeaserViewState = teaser.toAudioTeaserViewState(
                                            isBookmarked = true
                                        ),
                                        viewType = "teaser"
                                    )
                                )
                            } else {
                                // Non-audio teasers pass their article fields one by one, with
                                // linkedUuid set to the same uuid as id.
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
                            }
                        },
                        onDownload = { bookmarkViewModel.onDownload(this@ArticleActionsXmlWrapper, it) },
                        addToPlaylist = { teaserId ->
                            val teaser = bookmarkViewModel.stateHolder.teasersToShow.value.find { it.uuid == teaserId }
                            if (teaser is Teaser.Filled) {
                                // Same lookup rule as onPlay: an unknown uuid or an unfilled
                                // teaser adds nothing to the queue.
                                val trackedAudioPlaylistTeaserViewState = teaser.toAudioPlaylistTeaserViewState()
                                // The ComposeView is passed as the view for the queue controller.
                                audioPlayerViewModel.audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
                                    audioPlaylistTeaser = trackedAudioPlaylistTeaserViewState,
                                    view = this@apply
                                )
                            }
                        },
                        toggleBookmark = { teaser ->
                            if (!userService.isLoggedIn()) {
                                // Logged-out users are sent to login with the teaser uuid, and
                                // false tells the caller that no toggle took place.
                                userService.openBookmarkLogin(teaser.uuid)
                                false
                            } else {
                                // The toggle is launched in the view tree's lifecycle scope; if
                                // the view has no lifecycle owner, no coroutine is started.
                                this@apply.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                                    bookmarkViewModel.toggleBookmark(teaser, ScreenSource.BookmarkBottomSheet)
                                }
                                // The snackbar reports the item as removed, and its action runs
                                // the same toggle again to restore the bookmark.
                                SnackBarUtils.showBookmarkSnackbarMsg(
                                    currentView = this@apply,
                                    context = context,
                                    bookmarked = false,
                                    action = {
                                        this@apply.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                                            bookmarkViewModel.toggleBookmark(teaser, ScreenSource.BookmarkBottomSheet)
                                        }
                                    }
                                )
                                // Returned as soon as the toggle is launched, without waiting for
                                // it to complete.
                                true
                            }
                        },
                        onCategoryClick = { category ->
                            bookmarkViewModel.onCategoryChanged(category)

                            TrackingEventListener.dispatch(
                                TrackingEvent.BookmarkCategoryChangeEvent(
                                    category.name,
                                    category.count,
                                    TrackingModels.PageData(
                                        category = "bottom_navigation_bookmarks_sheet",
                                        screenUrl = "https://www.publisher.example/konto/listen/merkliste",
                                    )
                                )
                            )
                        },
                        onScrollDown = { position ->
                            bookmarkViewModel.onScrollDown(position)
                        },
                        onScrollUp = { position ->
                            bookmarkViewModel.onScrollUp(position)
                        },
                        onBookmarkTitleClick = {
                            if (!userService.isLoggedIn()) {
                                // Unlike toggleBookmark, login is opened here without a teaser
                                // uuid.
                                userService.openBookmarkLogin()
                            } else {
                                // The full bookmark screen opens only for logged-in users,
                                // followed by a navigation tracking event.
                                NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                                TrackingEventListener.dispatch(
                                    TrackingEvent.Navigation("click", "bottom_navigation_stacked", "bookmark-list")
                                )
                            }
                        }
                    )
                }
            }
        })
    }

    @Composable
    private fun OnShowPlayer(audioPlayerViewModel: AudioPlayerViewModel) {
        // Player view state observed from LiveData; it is null until the view model posts a value.
        val playerViewState = audioPlayerViewModel.playerViewState.observeAsState()
        // Keyed on Unit, so the collection starts once when this composable enters the composition
        // and stops when it leaves.
        LaunchedEffect(Unit) {
            // The player sheet reacts to a showPlayer emission only when there is a player view
            // state or the audio queue is not empty; otherwise the emission is ignored.
            audioPlayerViewModel.showPlayer.asFlow().onEach { showPlayer ->
                if (playerViewState.value != null || !audioPlayerViewModel.audioPlayer.audioQueueController.isAudioListEmpty()) {
                    // The emitted value is used directly as the show flag.
                    playerStateHolder?.showPlayer(showPlayer!!)
                }
            }.launchIn(this)
        }
    }

    /**
     * Internal handler for the events that open the menu sheet: the menu button toggles the action
     * list, Gift and BookmarkList open their panels. A player expanded at that moment is collapsed
     * first. Every other event is left to the external listener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onActionsListener(
        playerState: PlayerStateHolder,
        menuState: MenuStateHolder,
        coroutineScope: CoroutineScope,
        audioPlayerViewModel: AudioPlayerViewModel,
        context: Context,
        showActionBar: MutableState<Boolean>,
    ): (ArticleActionEvent) -> Unit = { event ->
        val content = when (event) {
            is ArticleActionEvent.Menu -> ArticleMenuContent.ACTIONS
            is ArticleActionEvent.Gift -> ArticleMenuContent.GIFT
            is ArticleActionEvent.BookmarkList -> ArticleMenuContent.BOOKMARKS
            else -> null
        }
        if (content != null) {
            // Pressing the menu button while the action list is already expanded closes the sheet,
            // so the button works as a toggle.
            if (event is ArticleActionEvent.Menu && menuState.isExpandedActions()) {
                menuState.hide()
            } else {
                // The player is collapsed before the menu opens, so the two sheets are not
                // expanded at the same time.
                playerState.collapse()
                menuState.show(content)
            }
        }
    }

    /** Height in px of the activity's bottom navigation, 0 while it is not laid out. */
    private fun getBottomNavHeight(): Int =
        (context as? Activity)?.findViewById<View>(R.id.bottomNavigationView)?.height ?: 0

    /**
     * set the listener for article action events
     */
    fun setActionClickListener(onAction: (ArticleActionEvent) -> Unit) {
        // Writing the state recomposes the content, so the new listener takes the first slot of
        // the listener list.
        actionClickListener.value = onAction
    }

    /**
     * show the article action bar instead of the simple action bar
     */
    fun showArticleActionBar(){
        // Clearing the simple bar keeps the two bars exclusive. showSimpleActionBar does not do
        // the reverse, so both flags can be true at once.
        showActionBar.value = true
        showSimpleActionBar.value = false
    }
    /**
     * hide the article action bar
     */
    fun hideArticleActionBar(){
        // Leaves the simple action bar flag unchanged.
        showActionBar.value = false
    }

    /**
     * show the simple action bar
     */
    fun showSimpleActionBar(){
        // Only raises the flag and does not touch showActionBar.
        showSimpleActionBar.value = true
    }

    /**
     * hide the simple action bar
     */
    fun hideSimpleActionBar(){
        // Has no effect on the article action bar flag.
        showSimpleActionBar.value = false
    }

    /**
     * set the visibility of the bottom navigation bar
     */
    fun isBottomNavigationVisible(isVisible: Boolean){
        // The value also decides how ArticleActionsComposable uses the measured bottom navigation
        // height.
        isBottomNavVisible.value = isVisible
    }

    /**
     * Collapses the player and hides the menu; before the first composition both holders are null
     * and nothing happens.
     */
    fun hideSheet() {
        playerStateHolder?.collapse()
        menuStateHolder?.hide()
    }

    /**
     * Shows the player sheet.
     */
    fun showSheet() {
        // Expands the player through the holder of the latest composition, and does nothing before
        // the first composition.
        playerStateHolder?.let { it.showPlayer(true) }
    }

    fun closePlayer() {
        // Closes the player through the holder; nothing happens while the holder is null.
        playerStateHolder?.close()
    }
}
