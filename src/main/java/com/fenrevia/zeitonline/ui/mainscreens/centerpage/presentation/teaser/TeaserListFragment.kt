/*
 * Shows the teaser list of one center page, either as a page inside a CenterPagePagerFragment or
 * as a standalone page opened from the menu, a carousel, a playlist or a deeplink, as the Parent
 * argument says. The factory methods store the page id, title, url and flags in the arguments.
 * activate puts a skeleton adapter in place, loads the page from the preloading cache or asks
 * TeaserListViewModel to fetch it, and then registers the observers. Each viewState emission goes
 * through preloadAdsAndRender, which swaps in the real TeaserAdapter, keeps the scroll position,
 * builds the collapsed header and writes the result back into the preloading cache. The scroll
 * listener collapses or expands the header and moves the snackbar, and onResume compares the
 * download age with the configured limits to reload or offer a refresh. The mutable fields (the
 * skeleton trace, the insets, the activation flag and the collapsed-header flags) are shared by
 * these paths.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.databinding.TeaserListFragmentBinding
import com.fenrevia.zeitonline.lib.snackbar.LocalSnackBarHandler
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.offline.util.NetworkStateManager
import com.fenrevia.zeitonline.preloading.PreloadingViewModel
import com.fenrevia.zeitonline.shared.Parent
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingViewModel
import com.fenrevia.zeitonline.ui.article.ArticleFragment
import com.fenrevia.zeitonline.ui.article.actions.findArticleActionsView
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel
import com.fenrevia.zeitonline.ui.article.actions.menu.composables.ArticleActionEvent
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start.CenterPagePagerFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables.CollapsedHeaderType
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables.CpCollapsedHeader
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.mapper.toTeaserFilled
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton.ArticleTeaserSkeletonAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton.HeadlineTeaserSkeletonAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton.SquareTeaserSkeletonAdapter
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuFragment
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuHelper
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarType
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class TeaserListFragment : Hilt_TeaserListFragment(R.layout.teaser_list_fragment), LocalSnackBarHandler {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so any code that can run after the view is gone must check _binding first, as
     * reloadTeasers does.
     */
    private var _binding: TeaserListFragmentBinding? = null

    internal val binding get() = _binding!!

    @Inject
    lateinit var networkStateManager: NetworkStateManager

    @Inject
    lateinit var themePreferences: SharedPreferences

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    @Inject
    lateinit var userService: UserService

    /**
     * Created anew in every onViewCreated. maybeActivate, trackPage and reloadTeasers read it, so
     * calling them before the first view exists throws UninitializedPropertyAccessException.
     */
    internal lateinit var teaserAdapter: TeaserAdapter

    /**
     * Scoped to this fragment, so it outlives view recreation and may already hold a viewState
     * when a new view is built. The view models below are scoped to the activity and shared with
     * other screens.
     */
    internal val teaserListViewModel: TeaserListViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val audioPlayerViewModel: AudioPlayerViewModel by activityViewModels()
    internal val advertisementViewModel: AdvertisementViewModel by activityViewModels()
    private val trackingViewModel: TrackingViewModel by activityViewModels()
    private val preloadingViewModel: PreloadingViewModel by activityViewModels()
    internal val articleActionsViewModel: ArticleActionsMenuViewModel by activityViewModels()

    /**
     * Started on every fetch path and stopped on the first render or when the offline overlay
     * takes over. A stopped trace cannot be started again, so a fresh one replaces it after each
     * stop.
     */
    private var skeletonTrace: Trace = Firebase.performance.newTrace("native_skeleton_trace")

    /**
     * The bottom inset and the mini player flag arrive from separate callbacks. Both are kept so
     * that either callback can recompute the full bottom padding.
     */
    private var systemBottomInset: Int = 0
    private var isMiniPlayerActive = false
    /**
     * Guards activate so observers, the item decoration and the scroll listener are registered
     * once per view. onDestroyView resets it so the next view activates again.
     */
    private var isActivated = false

    /**
     * Each of these three flags tracks whether its header mode currently shows the collapsed
     * header. All three modes animate the same cpCollapsedHeader view.
     */
    private var isCpPodcastCollapsedHeaderVisible = false
    private var isVolumeCollapsedHeaderVisible = false
    private var isVolumeAudioCollapsedHeaderVisible = false

    /**
     * Only newSingleInstance writes this key. Fragments built by newInstance read false, as do
     * fragments without arguments.
     */
    private fun getUseAudioViewParam(): Boolean {
        return arguments?.getBoolean(USE_AUDIO_VIEW_PARAM, false) ?: false
    }

    /**
     * True for the four standalone parents and false for CENTER_PAGE, which sits inside the pager.
     * It gates the menu re-wiring on configuration change and the status bar spacer tint.
     */
    private fun isSingleResort(): Boolean {
        val parent = getParentSource()
        return parent == Parent.MENU ||
                parent == Parent.CAROUSEL ||
                parent == Parent.CP_PLAYLIST ||
                parent == Parent.DEEPLINK
    }

    /**
     * Re-attaches the header button listeners after a configuration change for every standalone
     * parent, not only MENU. setMenuListener also makes both buttons visible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isSingleResort()) {
            setMenuListener()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = TeaserListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The snackbar and filter cleanup runs while the binding is still set. The podcast mode flag
     * in the activity-scoped actions view model is cleared so the next screen does not inherit it.
     * isActivated is reset because the next view needs its own observers.
     */
    override fun onDestroyView() {
        dismissAndRemoveSnackbar()
        teaserListViewModel.cleanupFilterManager()
        if (teaserListViewModel.isPodcastCenterPage) {
            articleActionsViewModel.setPodcastCenterPageMode(false)
        }
        super.onDestroyView()
        _binding = null
        isActivated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter lambdas call into the view model each time they run. For example,
        // isFilterActive reads filterState.value on every call, so the adapter always sees the
        // current filter selection and not a snapshot.
        val viewModel = teaserListViewModel
        val player = audioPlayerViewModel
        val advertiser = advertisementViewModel
        val userSvc = userService
        val resortId = requireCenterPageId()
        // The ad unit id comes from the ad controller page info for this page id. It is computed
        // once per view.
        val adUUID = Util.buildAdUnitId(advertisementViewModel.getAdControllerPageInfo(resortId))
        val adapter = TeaserAdapter(
            parent = TAG,
            teaserListViewModel = viewModel,
            audioPlayerViewModel = player,
            advertisementViewModel = advertiser,
            userService = userSvc,
            centerPageId = resortId,
            adUnitId = adUUID,
            onFilterToggled = { filterType -> viewModel.toggleFilter(filterType) },
            isFilterActive = { filterType -> viewModel.filterState.value.isFilterActive(filterType) },
            onPlaylistHeaderClick = { playlistId, title ->
                handlePlaylistHeaderClick(playlistId, title)
            },
            hasActiveFilters = { viewModel.hasActiveFilters() },
            onResetFilters = { viewModel.resetFilterSelections() },
            getCurrentFilterState = { viewModel.currentFilterState }
        )
        teaserAdapter = adapter
        // The insets listener is installed before activation so the bottom padding is correct by
        // the time the first list is shown.
        setupRecyclerViewInsets()

        // Activation happens here only when the ACTIVATE_DIRECTLY argument is true. Otherwise it
        // waits for an outside call to maybeActivate or reloadTeasers.
        maybeActivateDirectly()

        // Each time the player signals a change, the new player state is recorded and the recycler
        // view's bottom padding is recomputed.
        audioPlayerViewModel.paddingUpdateTrigger.observe(viewLifecycleOwner) { isPlayerActive ->
            updateBottomPadding(isPlayerActive)
        }

        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed
        // and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            teaserListViewModel.events.collect(ErrorFetchEventCollector(this@TeaserListFragment))
        }
    }

    private fun setupRecyclerViewInsets() {
        // Stores the bottom system bar inset and reapplies the padding with the current player
        // flag. The insets are returned unchanged, so they are not consumed for the children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.teaserRecyclerView) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            systemBottomInset = systemBars.bottom
            updateRecyclerViewPadding(isMiniPlayerActive)
            windowInsets
        }
    }

    /**
     * Only standalone pages tint the spacer. Pager pages leave it as it is.
     */
    private fun updateStatusBarSpacerColor(volumeColor: String?) {
        if (!isSingleResort()) return
        binding.statusBarSpacer.setBackgroundColor(getBlendedColor(volumeColor))
    }

    /**
     * Returns whether playback was started. With active filters, only the filtered card ids are
     * played. An empty filtered list shows the warning and returns false. Without filters, the
     * whole playlist for the id is fetched and its first item is loaded.
     */
    private fun handlePlaylistHeaderClick(playlistId: String, playlistTitle: String?): Boolean {
        return if (teaserListViewModel.hasActiveFilters()) {
            val filteredCardIds = teaserListViewModel.filteredAudioPlaylist
            if (filteredCardIds.isEmpty()) {
                showFilterEmptyWarning()
                false
            } else {
                val filterState = teaserListViewModel.currentFilterState
                audioPlayerViewModel.audioPlayer.loadFilteredPlaylistAndPlay(
                    filteredCardIds = filteredCardIds,
                    source = playlistId,
                    filterState = filterState,
                    playlistTitle = playlistTitle
                )
                true
            }
        } else {
            audioPlayerViewModel.audioPlayer.fetchPlaylistAndLoadFirstItem(
                source = playlistId,
                playlistTitle = playlistTitle
            )
            true
        }
    }

    private fun updateBottomPadding(isPlayerActive: Boolean) {
        isMiniPlayerActive = isPlayerActive
        updateRecyclerViewPadding(isPlayerActive)
    }

    /**
     * Bottom padding is the system inset plus the minimized player height while the player is
     * active. For example, a 48 px inset with an active player gives 48 px plus the
     * minimized_audio_player_height value, and with no player it gives 48 px.
     */
    private fun updateRecyclerViewPadding(isPlayerActive: Boolean = false) {
        val playerHeight = if (isPlayerActive) {
            resources.getDimensionPixelSize(R.dimen.minimized_audio_player_height)
        } else {
            0
        }

        val totalBottomPadding = systemBottomInset + playerHeight

        // Only the bottom padding changes. The left, top and right padding are read back and kept.
        binding.teaserRecyclerView.setPadding(
            binding.teaserRecyclerView.paddingLeft,
            binding.teaserRecyclerView.paddingTop,
            binding.teaserRecyclerView.paddingRight,
            totalBottomPadding
        )
    }

    private fun maybeActivateDirectly() {
        // This reads a nullable Boolean, which is null when there are no arguments. Only an
        // explicit true triggers activation.
        val activateDirectly = arguments?.getBoolean(ACTIVATE_DIRECTLY)
        if (activateDirectly == true) {
            activate()
        }
    }

    /**
     * requireArguments throws when there are no arguments, and that case yields false. A missing
     * key also reads false. Only newInstance writes this key, so pages built by newSingleInstance
     * never offer the refresh snackbar.
     */
    private fun isSnackbarAllowed(): Boolean {
        return try {
            requireArguments().getBoolean("showRefreshSnackbar")
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The staleness check runs first because it may already start a refetch. Bookmarks are synced
     * on every resume so changes made on other screens show up in this list.
     */
    override fun onResume() {
        super.onResume()
        checkIfContentNeedsUpdate()
        syncBookmarks()
        trackPage()

        enableSnackbarIfNeeded()

        // Podcast mode is reapplied only once content has been loaded, because onDestroyView or
        // another screen may have switched the shared flag off. On first load, preloadAdsAndRender
        // applies the same mode.
        if (teaserListViewModel.isPodcastCenterPage &&
            (getParentSource() == Parent.CP_PLAYLIST || getParentSource() == Parent.CAROUSEL) &&
            teaserListViewModel.viewState.value != null
        ) {
            setupPodcastCenterPageMode(requireCenterPageId())
        }
    }

    override fun onPause() {
        super.onPause()
        // This is the counterpart of enableSnackbarIfNeeded in onResume, so snackbar handling is
        // active only while the page is resumed.
        disableSnackbarIfNeeded()
    }

    /**
     * Public entry point for the hosting screen. reloadTeasers also goes through it when the page
     * has never been activated.
     */
    fun maybeActivate() {
        // Activates only once per view and while no teasers are shown, so repeated calls do not
        // register observers or fetch twice.
        if (teaserAdapter.isEmpty && !isActivated) {
            activate()
        }
    }

    fun syncBookmarks() {
        // The view model returns the teaser list with bookmark flags refreshed, and the adapter
        // applies it to the rows on screen.
        val teaserList = teaserListViewModel.syncBookmarks()
        teaserAdapter.syncBookmarks(teaserList)
    }

    /**
     * isActivated is set first so that re-entry is blocked. The skeleton and the trace start
     * before any data is requested. Observers are registered after the load is triggered; LiveData
     * hands the latest value to a new active observer, so a result posted in between still reaches
     * preloadAdsAndRender.
     */
    private fun activate() {
        isActivated = true
        val centerPageId = requireCenterPageId()
        // set first to have ui
        setSkeletonAdapter()

        try {
            skeletonTrace.start()
            // The cache is keyed by page id and the audio view flag, the same pair that
            // preloadAdsAndRender passes to addToCache.
            preloadingViewModel.getTeasersFor(centerPageId, getUseAudioViewParam())?.let { cached ->
                // Has preloaded data for this page
                teaserListViewModel.setCachedViewState(cached, centerPageId)
            } ?: run {
                // No preload data
                teaserListViewModel.event(
                    TeaserListEvent.FetchCenterPageItems(centerPageId, getUseAudioViewParam())
                )
            }
            // Observer-pattern
            setupList(centerPageId)
            teaserListViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
                preloadAdsAndRender(viewState)
            }
            // The view model posts an adapter position whose video should stop, and the adapter
            // stops it.
            teaserListViewModel.stopVideoAtPosition.observe(viewLifecycleOwner) { position ->
                stopVideoAt(position)
            }
            maybeShowSingleTeaserListHeader()
            subscribeToEffects()
            observeAdLiveData()
            observeBookmarkStateChanges()
            observeAudioTeasersSpeedChanges()
            observeMainNavigationChanges()
            observeDownloadStateChanges()

            // show offline-state early
            if (handleOfflineState()) {
                skeletonTrace.stop()
                skeletonTrace = Firebase.performance.newTrace("native_skeleton_trace")
            }

        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * While the app is in the background, nothing is shown and no tracking event is sent.
     * Otherwise every call dispatches the offline tracking event, for example once per
     * pull-to-refresh while offline.
     */
    private fun showOfflineOverlay() {
        if (ZeitApplication.instance.appInBackground) return

        TrackingEventListener.dispatch(TrackingEvent.OfflineScreenEvent)

        binding.composeOfflineOverlay.visibility = View.VISIBLE
        binding.teaserSwipeRefreshLayout.visibility = View.GONE

        // Set up the Compose content
        binding.composeOfflineOverlay.setContent {
            MaterialTheme {
                this@TeaserListFragment.OfflineOverlayContent()
            }
        }
    }

    /**
     * Undoes the visibility swap of showOfflineOverlay. It does not refetch; reloadContent does
     * that.
     */
    internal fun hideOfflineOverlay() {
        binding.composeOfflineOverlay.visibility = View.GONE
        binding.teaserSwipeRefreshLayout.visibility = View.VISIBLE
    }

    /**
     * Always fetches from the network path and bypasses the preloading cache. There is no offline
     * check here.
     */
    internal fun reloadContent() {
        val centerPageId = requireCenterPageId()
        skeletonTrace.start()
        setSkeletonAdapter()
        teaserListViewModel.event(TeaserListEvent.FetchCenterPageItems(centerPageId, getUseAudioViewParam()))
    }

    /**
     * Returns true when the device is offline, in which case the overlay was requested. activate
     * uses this result to close the skeleton trace.
     */
    private fun handleOfflineState(): Boolean {
        if (networkStateManager.isOffline()) {
            showOfflineOverlay()
            return true
        }
        return false
    }


    private fun observeMainNavigationChanges() {
        // The page compares the active main fragment id with the mainFragmentId argument of its
        // pager. When the parent is not a CenterPagePagerFragment, myId is null, and the snackbar
        // is enabled only if activeId is null as well.
        navigationViewModel.activeMainFragmentId.observe(viewLifecycleOwner) { activeId ->
            val containerFragment = parentFragment as? CenterPagePagerFragment
            val myId = containerFragment?.arguments?.getString("mainFragmentId")

            if (activeId == myId) {
                enableSnackbarIfNeeded()
            }
        }
    }

    private fun observeDownloadStateChanges() {
        // Each emitted guid names one audio item whose download state the adapter refreshes.
        teaserListViewModel.syncDownloadQueuedAudioState.observe(viewLifecycleOwner) { guid ->
            teaserAdapter.syncDownloadState(guid)
        }
    }

    private fun observeAudioTeasersSpeedChanges() {
        // Collection runs in the view lifecycle scope, so the collector, which holds the fragment,
        // stops with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            teaserListViewModel.syncAudioSpeedUi.collect(AudioTeasersSpeedCollector(this@TeaserListFragment))
        }
    }

    private fun observeBookmarkStateChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Like the speed collector, this ends with the view and starts again on the next
            // activation.
            teaserListViewModel.syncBookmarkState.collect(BookmarkStateCollector(this@TeaserListFragment))
        }
    }

    /**
     * Works in whole seconds. For example, with the default limits, content downloaded 20 minutes
     * ago gives a diff of 1200 s. That is at most 3600, so there is no auto reload, but it is
     * above 900, so the refresh snackbar is offered if allowed. Two hours gives 7200 s, which is
     * above 3600, so the page reloads and no snackbar appears.
     */
    private fun checkIfContentNeedsUpdate() {
        val viewState = teaserListViewModel.viewState.value
        val lastDownloadTimestampInMillis = viewState?.lastDownloadTimestampInMillis
        // No view state or no download time means nothing has been loaded yet, so there is nothing
        // to compare.
        if (lastDownloadTimestampInMillis == null) return
        val timestampInSeconds = TimeUnit.MILLISECONDS.toSeconds(lastDownloadTimestampInMillis)
        // A timestamp of zero or less counts as unknown and skips both checks.
        if (timestampInSeconds > 0) {
            val nowInSeconds = TimeUnit.MILLISECONDS.toSeconds(Date().time)
            if (!maybeAutoReload(nowInSeconds, timestampInSeconds)) {
                if (isSnackbarAllowed()) {
                    maybeFetchAndShowSnackbar(nowInSeconds, timestampInSeconds)
                }
            }
        }
    }

    private fun maybeFetchAndShowSnackbar(nowInSeconds: Long, timestampInSeconds: Long) {
        // Without a loaded config, the snackbar threshold defaults to 900 seconds.
        val refreshSnackBar = homeViewModel.config.value?.refreshSnackBar
        val pageCacheTimeInSeconds = refreshSnackBar?.nativeCenterPageCacheTime ?: 900
        val diff = (nowInSeconds - timestampInSeconds)
        if (diff > pageCacheTimeInSeconds) {
            onlyFetchAndShowSnackbar()
        }
    }

    /**
     * Returns true only when a full refetch was started, so the caller then skips the snackbar.
     * The reload threshold defaults to 3600 seconds when the config is absent.
     */
    private fun maybeAutoReload(nowInSeconds: Long, timestampInSeconds: Long): Boolean {
        val refreshSnackBar = homeViewModel.config.value?.refreshSnackBar
        val fullPageReloadTimeInSeconds = refreshSnackBar?.automaticPageReloadTime ?: 3600
        val diff = (nowInSeconds - timestampInSeconds)
        if (diff > fullPageReloadTimeInSeconds) {
            skeletonTrace.start()
            setSkeletonAdapter()
            val centerPageId = requireCenterPageId()
            teaserListViewModel.event(TeaserListEvent.FetchCenterPageItems(centerPageId, getUseAudioViewParam()))
            return true
        }
        return false
    }

    /**
     * Only shows the refresh snackbar, and only when no article covers the list and the device is
     * online. The fetch itself happens in the snackbar action.
     */
    private fun onlyFetchAndShowSnackbar() {
        if (!isArticleFragmentCurrentlyVisible() && !networkStateManager.isOffline()) {
            showRefreshSnackbar()
        }
    }

    private fun isArticleFragmentCurrentlyVisible(): Boolean {
        // The article would sit in the parent fragment manager's childContentContainer. It counts
        // as covering the list only if it is visible.
        val fragment = parentFragmentManager.findFragmentById(R.id.childContentContainer)
        return fragment is ArticleFragment && fragment.isVisible
    }

    /**
     * The snackbar action tracks the click, shows the skeleton, scrolls back to the top and
     * refetches the page. The anchor may be null when the view is gone.
     */
    private fun showRefreshSnackbar() {
        val type = SnackBarType.Refresh
        val anchor = getSnackbarAnchorLayout()
        val text = resources.getString(R.string.snack_bar_new_articles)
        val btnText = resources.getString(R.string.snack_bar_action_refresh)
        val icon = R.drawable.zon_reload

        HomeEventListener.dispatch(
            HomeEvent.ShowSnackBar(type, anchor, text, btnText, icon, {
                TrackingEventListener.dispatch(TrackingEvent.RefreshSnackbarClicked(requireCenterPageId()))
                skeletonTrace.start()
                setSkeletonAdapter()
                scrollToPosition(0)
                val centerPageId = requireCenterPageId()
                teaserListViewModel.event(TeaserListEvent.FetchCenterPageItems(centerPageId, getUseAudioViewParam()))
            })
        )
    }

    /**
     * Called once per view from activate, so the refresh listener, the decoration and the scroll
     * listener are each registered once per view.
     */
    private fun setupList(centerPageId: String) {
        // Offline, the spinner is stopped at once and the overlay is shown instead of a fetch.
        // Online, the snackbar is cleared, the skeleton is shown, the page is refetched, and a
        // background connectivity check may stop the spinner.
        binding.teaserSwipeRefreshLayout.setOnRefreshListener {
            view?.makeSound()
            if (networkStateManager.isOffline()) {
                binding.teaserSwipeRefreshLayout.isRefreshing = false
                showOfflineOverlay()
                return@setOnRefreshListener
            }
            dismissAndRemoveSnackbar()
            skeletonTrace.start()
            setSkeletonAdapter()
            teaserListViewModel.event(
                TeaserListEvent.FetchCenterPageItems(
                    centerPageId = centerPageId,
                    useAudioViewParam = getUseAudioViewParam()
                )
            )
            maybeCancelRefreshingOnConnectionLoss()
        }

        binding.teaserRecyclerView.addItemDecoration(TeaserListDecoration())
        binding.teaserRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Collapsed header visibility depends only on the first visible item, so it is
                // checked on every scroll event.
                handleCollapsedHeaderVisibility(recyclerView)


                // handle navigation
                val resortType = arguments?.getString(BUNDLE_EXTRA_RESORT_TYPE) ?: RESORT_TYPE_UNDEFINED
                // The navigation view model receives the resort type and the vertical delta, with
                // UNDEFINED when no type was stored.
                navigationViewModel.dispatch(NavigationEvent.OnScrollEvent(resortType, dy))

                // The snackbar is looked up by the hash code of this fragment's root view first,
                // then by that of the activity's homeContent view. Either one may be null.
                val snackBarCallingClassHashCode = binding.root.hashCode()
                var snackbar = SnackBarUtils.getSnackbarById(snackBarCallingClassHashCode)
                if (snackbar == null) {
                    snackbar = activity?.findViewById<View>(R.id.homeContent)?.hashCode()?.let {
                        SnackBarUtils.getSnackbarById(it)
                    }
                }

                val scrollY = recyclerView.computeVerticalScrollOffset()
                // Half the scroll delta, without its sign, is used for each step. For example, dy
                // = 31 or dy = -31 both give 15, and the direction comes from the sign of dy.
                val collapseBy: Int = abs(dy) / 2

                // Pages without their own header drive the pager's header instead. Standalone MENU
                // pages show their own header and move it through the local margin helpers.
                if (binding.teaserListHeader.visibility == View.GONE) {
                    val containerFragment = parentFragment as? CenterPagePagerFragment
                    containerFragment?.let {
                        if (dy > 0) {
                            it.collapseGradually(collapseBy, scrollY, shouldCollapseHeader = true, snackbar)
                        } else {
                            it.expandGradually(collapseBy, scrollY, snackbar)
                        }
                    }
                } else {
                    if (dy > 0)
                        collapseGradually(collapseBy, scrollY, snackbar)
                    else
                        expandGradually(collapseBy, scrollY, snackbar)
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun collapseGradually(collapseBy: Int, scrollY: Int, snackbar: Snackbar?) {
        // The lower bound is minus the toolbar height, so the header can slide up by at most its
        // toolbar height.
        val negativeMargin = -resources.getDimension(R.dimen.toolbarHeight).toInt()
        setAppBarNegativeMargin(negativeMargin, collapseBy, snackbar)
    }

    /**
     * Moves the header up by collapseBy, clamped at marginThreshold. For example, if toolbarHeight
     * resolves to 56 px, a margin of -50 with collapseBy 15 gives max(-65, -56) = -56. The
     * snackbar moves up by the same amount but no further than its own height. That update is
     * posted so the height has been measured.
     */
    private fun setAppBarNegativeMargin(marginThreshold: Int, collapseBy: Int, snackbar: Snackbar?) {
        val params = binding.teaserListHeader.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = (binding.teaserListHeader.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.topMargin ?: 0
        params.topMargin = max((topMargin - collapseBy), marginThreshold)
        binding.teaserListHeader.layoutParams = params

        snackbar?.view?.let { snackbarView ->
            snackbarView.post {
                val translationY = maxOf(snackbarView.translationY - collapseBy, (-snackbarView.height).toFloat())
                snackbarView.translationY = translationY
            }
        }
    }

    /**
     * Moves the header down by expandBy, capped at zero. For example, -56 + 15 gives -41, and -5 +
     * 15 is capped to 0. The snackbar translation returns toward zero in the same posted way.
     */
    private fun removeAppBarNegativeMargin(expandBy: Int, snackbar: Snackbar?) {
        val params: ViewGroup.MarginLayoutParams = (
                binding.teaserListHeader.layoutParams as ViewGroup.MarginLayoutParams)
        params.topMargin = min(((binding.teaserListHeader
            .layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + expandBy, 0)
        binding.teaserListHeader.layoutParams = params

        snackbar?.view?.let { snackbarView ->
            snackbarView.post {
                val translationY = min(snackbarView.translationY + expandBy, 0f)
                snackbarView.translationY = translationY
            }
        }
    }

    /**
     * Public so the same expand step can be triggered from outside this class. It only reverses
     * the negative margin.
     */
    fun expandGradually(expandBy: Int, scrollY: Int, snackbar: Snackbar?) {
        removeAppBarNegativeMargin(expandBy, snackbar)
    }

    /**
     * The connectivity check runs on the Default dispatcher, and only the spinner update switches
     * to Main, since views must be touched on the main thread. Losing the connection only stops
     * the spinner and does not cancel the fetch.
     */
    private fun maybeCancelRefreshingOnConnectionLoss() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            if (!Util.isConnectedToInternet()) {
                withContext(Dispatchers.Main) {
                    binding.teaserSwipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    private fun observeAdLiveData() {
        // A failed ad id removes that ad's view from the adapter, and a null id is ignored. A
        // loaded id refreshes its view.
        advertisementViewModel.onAdFailed.observe(viewLifecycleOwner) { id ->
            id?.let { teaserAdapter.removeView(it) }
        }

        advertisementViewModel.onAdLoaded.observe(viewLifecycleOwner) { id ->
            teaserAdapter.updateView(id)
        }
    }

    /**
     * The video at the given adapter position is stopped through the adapter.
     */
    internal fun stopVideoAt(position: Int) {
        teaserAdapter.stopVideoAtPosition(position)
    }

    /**
     * Toast effects are shown with the fragment's context; the fetch notifications need no reaction
     * here.
     */
    private fun subscribeToEffects() {
        teaserListViewModel.effectChannel.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is TeaserListEffect.Toast -> Toast.makeText(context, effect.text, Toast.LENGTH_SHORT).show()
                TeaserListEffect.PrefetchLive, TeaserListEffect.ChangeToAudioViewPower -> Unit
            }
        }
    }

    /**
     * requireArguments throws when the fragment has no arguments. The title key is written only by
     * newSingleInstance, so pager pages read null, which they do not use.
     */
    private fun maybeShowSingleTeaserListHeader() {
        val title = requireArguments().getString("title")
        when (getParentSource()) {
            Parent.MENU -> {
                setupTeaserListHeader(title)
                setMenuListener()
                setupMenuStatusBarSpacer()
            }

            Parent.CENTER_PAGE -> {
                hideTeaserListHeader()
            }

            Parent.CAROUSEL,
            Parent.CP_PLAYLIST,
            Parent.DEEPLINK -> {
                hideTeaserListHeader()
                setupCpPlaylistStatusBarSpacer()
            }
        }
    }

    /**
     * The header and both buttons become visible first. A null title, or the title "Startseite",
     * leaves the title view hidden.
     */
    private fun setupTeaserListHeader(title: String?) {
        binding.apply {
            teaserListHeader.visibility = View.VISIBLE
            teaserListLogo.visibility = View.GONE
            userIconTeaserList.visibility = View.VISIBLE
            drawerButtonTeaserList.visibility = View.VISIBLE
            title ?: return@apply
            if (title == "Startseite") return
            teaserListTitle.text = title
            teaserListTitle.visibility = View.VISIBLE
        }
    }

    private fun setupCpPlaylistTeaser() {
        binding.apply {
            userIconTeaserList.visibility = View.GONE
            drawerButtonTeaserList.setIconResource(R.drawable.zon_back_chevron)
            drawerButtonTeaserList.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Hides every header part and both spacers, and removes the drawer button's click handler.
     */
    private fun hideTeaserListHeader() {
        binding.apply {
            teaserListHeader.visibility = View.GONE
            teaserListLogo.visibility = View.GONE
            teaserListTitle.visibility = View.GONE
            headerStatusBarSpacer.visibility = View.GONE
            statusBarSpacer.visibility = View.GONE
            drawerButtonTeaserList.setOnClickListener(null)
        }
    }

    /**
     * Each time insets are dispatched, the header spacer's height is set to the top system bar
     * inset, and the plain spacer stays hidden.
     */
    private fun setupMenuStatusBarSpacer() {
        binding.statusBarSpacer.visibility = View.GONE
        binding.headerStatusBarSpacer.visibility = View.VISIBLE
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerStatusBarSpacer) { view, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val layoutParams = view.layoutParams
            layoutParams.height = statusBarHeight
            view.layoutParams = layoutParams
            view.visibility = View.VISIBLE
            insets
        }
    }

    /**
     * The spacer shows only while the top inset from InsetsHolder is positive and hides otherwise.
     * requestApplyInsets forces a dispatch because the insets may already have been delivered
     * before the listener was set.
     */
    private fun setupCpPlaylistStatusBarSpacer() {
        binding.headerStatusBarSpacer.visibility = View.GONE
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarSpacer) { view, insets ->
            val statusBarInset = InsetsHolder.getTopInset(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            if (statusBarInset > 0) {
                val layoutParams = view.layoutParams
                layoutParams.height = statusBarInset
                view.layoutParams = layoutParams
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
            insets
        }

        ViewCompat.requestApplyInsets(binding.statusBarSpacer)
    }

    /**
     * Both header buttons open menus through MenuHelper, with content-menu for the drawer button
     * and user-menu for the user icon.
     */
    private fun setMenuListener() {
        binding.apply {
            val resortMenuButton = drawerButtonTeaserList
            resortMenuButton.visibility = View.VISIBLE
            resortMenuButton.setOnClickListener {
                showMenu("content-menu", resortMenuButton)
            }

            val userMenuButton = userIconTeaserList
            userMenuButton.visibility = View.VISIBLE
            userMenuButton.setOnClickListener {
                showMenu("user-menu", userMenuButton)
            }
        }
    }

    /**
     * Only the first matching branch runs, in the order podcast, volume, volume audio. Each branch
     * updates its own flag, but all of them animate the same view. Other pages hide the header
     * without animation and reset all three flags.
     */
    private fun handleCollapsedHeaderVisibility(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // logic must be exclusive
        if (teaserListViewModel.isPodcastCenterPage) {
            hideVolumeCollapsedHeaderIfNeeded()
            isCpPodcastCollapsedHeaderVisible = updateCollapsedHeaderVisibility(
                shouldBeVisible = shouldShowCollapsedHeader(firstVisiblePosition, layoutManager),
                isCurrentlyVisible = isCpPodcastCollapsedHeaderVisible,
                animateIn = ::animateCollapsedHeaderIn,
                animateOut = ::animateCollapsedHeaderOut
            )
        } else if (teaserListViewModel.isVolumePlaylist) {
            isVolumeCollapsedHeaderVisible = updateCollapsedHeaderVisibility(
                shouldBeVisible = shouldShowCollapsedHeader(firstVisiblePosition, layoutManager),
                isCurrentlyVisible = isVolumeCollapsedHeaderVisible,
                animateIn = ::animateCollapsedHeaderIn,
                animateOut = ::animateCollapsedHeaderOut
            )
        } else if (teaserListViewModel.isVolumeAudioPlaylist) {
            isVolumeAudioCollapsedHeaderVisible = updateCollapsedHeaderVisibility(
                shouldBeVisible = shouldShowCollapsedHeader(firstVisiblePosition, layoutManager),
                isCurrentlyVisible = isVolumeAudioCollapsedHeaderVisible,
                animateIn = ::animateCollapsedHeaderIn,
                animateOut = ::animateCollapsedHeaderOut
            )
        } else {
            binding.cpCollapsedHeader.root.visibility = View.GONE
            isCpPodcastCollapsedHeaderVisible = false
            isVolumeCollapsedHeaderVisible = false
            isVolumeAudioCollapsedHeaderVisible = false
        }
    }

    /**
     * Fades out a volume header still marked visible before podcast mode takes over the shared
     * view.
     */
    private fun hideVolumeCollapsedHeaderIfNeeded() {
        if (!isVolumeCollapsedHeaderVisible) return
        animateCollapsedHeaderOut()
        isVolumeCollapsedHeaderVisible = false
    }

    /**
     * Returns the new visibility. An animation runs only when the state changes, so repeated
     * scroll events with the same state do not restart it.
     */
    private fun updateCollapsedHeaderVisibility(
        shouldBeVisible: Boolean,
        isCurrentlyVisible: Boolean,
        animateIn: () -> Unit,
        animateOut: () -> Unit
    ): Boolean = when {
        shouldBeVisible == isCurrentlyVisible -> isCurrentlyVisible
        shouldBeVisible -> true.also { animateIn() }
        else -> false.also { animateOut() }
    }

    /**
     * Any first position above 0 shows the header. At position 0, it shows only once the first
     * item's bottom edge is above the list's top, for example at a bottom of -4. NO_POSITION (-1)
     * on an empty list gives false.
     */
    private fun shouldShowCollapsedHeader(
        firstVisiblePosition: Int,
        layoutManager: LinearLayoutManager
    ): Boolean = when {
        firstVisiblePosition > 0 -> true
        firstVisiblePosition == 0 -> {
            val firstView = layoutManager.findViewByPosition(0)
            firstView != null && firstView.bottom < 0
        }
        else -> false
    }

    /**
     * Fades in over 300 ms while sliding down from 20 px above, with a decelerating curve.
     */
    internal fun animateCollapsedHeaderIn() {
        val collapsedHeader = binding.cpCollapsedHeader.root

        // A running animation is cancelled, so a pending fade-out cannot hide the header. When the
        // header is already visible, it animates in from its current state rather than from
        // alpha 0.
        collapsedHeader.animate().cancel()

        if (collapsedHeader.visibility != View.VISIBLE) {
            collapsedHeader.visibility = View.VISIBLE
            collapsedHeader.alpha = 0f
            collapsedHeader.translationY = -20f
        }

        collapsedHeader.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator(1.5f))
            .setListener(null)
            .start()
    }

    /**
     * An already gone header is left alone. Otherwise it fades out over 250 ms while sliding up 20
     * px. The end action runs only when the animation finishes without being cancelled. It leaves
     * alpha at 0, which animateCollapsedHeaderIn sets again anyway.
     */
    internal fun animateCollapsedHeaderOut() {
        val collapsedHeader = binding.cpCollapsedHeader.root
        if (collapsedHeader.visibility == View.GONE) return

        collapsedHeader.animate()
            .alpha(0f)
            .translationY(-20f)
            .setDuration(250)
            .setInterpolator(AccelerateInterpolator(1.5f))
            .withEndAction {
                collapsedHeader.visibility = View.GONE
                // reset position for next show
                collapsedHeader.translationY = 0f
            }
            .start()
    }

    /**
     * Chooses which content setupCollapsedHeader builds into the shared collapsed header view.
     */
    private enum class CpCollapsedHeaderType {
        Podcast,
        Volume,
        VolumeAudio
    }

    /**
     * Each mode fills the same compose slot, so the last call decides the content.
     */
    private fun setupCollapsedHeader(type: CpCollapsedHeaderType, teaserListViewState: TeaserListViewState?) {

        when (type) {
            CpCollapsedHeaderType.Podcast -> {
                setupPodcastCollapsedHeaderContent(teaserListViewState)
            }
            CpCollapsedHeaderType.Volume -> {
                setupVolumeCollapsedHeaderContent(teaserListViewState)
            }
            CpCollapsedHeaderType.VolumeAudio -> {
                setupVolumeAudioCollapsedHeaderContent(teaserListViewState)
            }
        }
    }

    /**
     * The header background and, on standalone pages, the status bar spacer get the same blended
     * color.
     */
    private fun applyCollapsedHeaderContent(color: String?) {
        binding.cpCollapsedHeader.collapsedHeaderContainer.setBackgroundColor(getBlendedColor(color))
        updateStatusBarSpacerColor(color)
    }

    /**
     * Nothing changes without a header teaser. The color comes from the page metadata, or else the
     * teaser's accent color. A missing follow state for the teaser's uuid falls back to a default
     * FollowButtonState.
     */
    private fun setupPodcastCollapsedHeaderContent(teaserListViewState: TeaserListViewState?) {
        val headerTeaser = teaserListViewModel.cpHeaderTeaser ?: return
        val volumeColor = teaserListViewState?.metadata?.color ?: headerTeaser.accentColor
        applyCollapsedHeaderContent(volumeColor)

        binding.cpCollapsedHeader.collapsedHeaderContent.setContent {
            val followButtonState = teaserListViewModel.followButtonStates
                .value[headerTeaser.followingUuid]
                ?: FollowButtonState()

            CpCollapsedHeader(
                title = headerTeaser.title ?: "",
                config = CollapsedHeaderType.Podcast(
                    followButtonState = followButtonState,
                    onFollowClick = { openFollowingsBottomDialog(headerTeaser) }
                )
            )
        }
    }

    /**
     * Returns early unless the metadata type has a header. A volume page whose following type is
     * volume_audio gets the podcast-with-playlist header instead. The header counts as the current
     * playlist only if the player's source is this page and its active filters equal the page's.
     * For example, a filtered player list against an unfiltered page gives false, so play starts a
     * new list.
     */
    private fun setupVolumeCollapsedHeaderContent(teaserListViewState: TeaserListViewState?) {
        val header = teaserListViewState?.metadata
        if (!teaserListViewModel.hasMetadataHeader(header?.type)) return
        if (header == null) return
        if (header.followingType == FOLLOWING_TYPE_VOLUME_AUDIO) {
            setupVolumeAudioCollapsedHeaderContent(teaserListViewState)
            return
        }

        val playlistId = requireCenterPageId()
        applyCollapsedHeaderContent(header.color)

        binding.cpCollapsedHeader.collapsedHeaderContent.setContent {
            // isPlaying is collected as Compose state, so the play button recomposes when playback
            // starts or stops.
            val isPlaying by audioPlayerViewModel.audioPlayer.isPlaying.collectAsState()
            val filterState = teaserListViewModel.filterState.value
            val playlistManager = audioPlayerViewModel.audioPlayer.playlistManager
            val isCurrentPlaylist = playlistManager.getCurrentSource() == playlistId &&
                    playlistManager.playlistState.filterState?.activeFilters.orEmpty() == filterState.activeFilters

            CpCollapsedHeader(
                title = header.title ?: "",
                config = CollapsedHeaderType.Volume(
                    isPlaying = isPlaying,
                    isCurrentPlaylist = isCurrentPlaylist,
                    filterState = filterState,
                    onPlayClick = { handleVolumeCollapsedHeaderPlayButtonClick(playlistId, header.title) },
                    onFilterToggle = VolumeCollapsedHeaderToggleFilter(this@TeaserListFragment)
                )
            )
        }
    }

    /**
     * Both the header teaser and the metadata are needed, and either one missing leaves the header
     * unchanged. Unlike the volume header, the current-playlist check ignores filters.
     */
    private fun setupVolumeAudioCollapsedHeaderContent(teaserListViewState: TeaserListViewState?) {
        val volumeAudioHeader = teaserListViewModel.cpHeaderTeaser ?: return
        val metadata = teaserListViewState?.metadata ?: return

        val playlistId = requireCenterPageId()
        applyCollapsedHeaderContent(metadata.color)

        binding.cpCollapsedHeader.collapsedHeaderContent.setContent {
            val followButtonState = teaserListViewModel.followButtonStates
                .value[volumeAudioHeader.followingUuid]
                ?: FollowButtonState()

            val isPlaying by audioPlayerViewModel.audioPlayer.isPlaying.collectAsState()
            val playlistManager = audioPlayerViewModel.audioPlayer.playlistManager
            val isCurrentPlaylist = playlistManager.getCurrentSource() == playlistId

            CpCollapsedHeader(
                title = metadata.title ?: "",
                config = CollapsedHeaderType.PodcastWithPlaylist(
                    followButtonState = followButtonState,
                    onFollowClick = { openFollowingsBottomDialog(volumeAudioHeader) },
                    isPlaying = isPlaying,
                    isCurrentPlaylist = isCurrentPlaylist,
                    onPlayClick = { handleVolumeCollapsedHeaderPlayButtonClick(playlistId, metadata.title) }
                )
            )
        }
    }

    /**
     * A teaser that cannot be converted does nothing. A logged-out user is sent to the following
     * login with the teaser's uuid. Otherwise the followings dialog is requested through a
     * navigation event.
     */
    internal fun openFollowingsBottomDialog(cpHeaderTeaser: TeaserViewState.CpHeaderTeaser) {
        val teaserFilled = cpHeaderTeaser.toTeaserFilled() ?: return
        if (!userService.isLoggedIn()) {
            userService.openFollowingLogin(teaserFilled.uuid)
        } else {
            NavigationEventListener.dispatch(
                NavigationEvent.OpenFollowingsBottomDialog(
                    teaserFilled,
                    cpHeaderTeaser.followingType,
                    buttonLocation = "teaser",
                    pageData = null,
                    teaserData = null
                )
            )
        }
    }

    /**
     * The stored color is hex without a leading '#', so "1a2b3c" is parsed as "#1a2b3c".
     * Color.parseColor throws IllegalArgumentException for a value it cannot read. A null color
     * uses background10. The result is then blended for the current context.
     */
    private fun getBlendedColor(volumeColor: String?): Int {
        val basicColor = if (volumeColor != null) {
            Color.parseColor("#$volumeColor")
        } else {
            ContextCompat.getColor(requireContext(), R.color.background10)
        }

        return Util.getBlendedColor(requireContext(), basicColor)
    }

    /**
     * When the player already holds this page with the same active filters, the click toggles play
     * and pause. Any other state starts this page's playlist with the current filter state.
     */
    internal fun handleVolumeCollapsedHeaderPlayButtonClick(
        playlistId: String?,
        title: String?
    ) {
        val playlistManager = audioPlayerViewModel.audioPlayer.playlistManager
        val currentPlaylistId = playlistManager.getCurrentSource()
        val currentFilterState = teaserListViewModel.currentFilterState
        val cached = playlistManager.playlistState
        val isCurrentPlaylist = currentPlaylistId == playlistId &&
                cached.filterState?.activeFilters.orEmpty() == currentFilterState.activeFilters

        if (isCurrentPlaylist) {
            togglePlayPause()
            return
        }

        playPlaylist(
            playlistId = playlistId,
            title = title,
            filterState = currentFilterState,
        )
    }

    private fun togglePlayPause() {
        // The current value of the player's isPlaying state decides whether to pause or resume.
        if (audioPlayerViewModel.audioPlayer.isPlaying.value) {
            audioPlayerViewModel.audioPlayer.pause()
        } else {
            audioPlayerViewModel.audioPlayer.resume()
        }
    }

    /**
     * Uses the same branching as handlePlaylistHeaderClick without returning a result. An empty
     * filtered list shows the warning and plays nothing.
     */
    private fun playPlaylist(
        playlistId: String?,
        title: String?,
        filterState: TeaserFilterState
    ) {
        if (teaserListViewModel.hasActiveFilters()) {
            val filteredCardIds = teaserListViewModel.filteredAudioPlaylist
            if (filteredCardIds.isEmpty()) {
                showFilterEmptyWarning()
            } else {
                audioPlayerViewModel.audioPlayer.loadFilteredPlaylistAndPlay(
                    filteredCardIds = filteredCardIds,
                    source = playlistId,
                    filterState = filterState,
                    playlistTitle = title
                )
            }
        } else {
            audioPlayerViewModel.audioPlayer.fetchPlaylistAndLoadFirstItem(
                source = playlistId,
                playlistTitle = title
            )
        }
    }

    /**
     * The warning is shown as a drop snackbar on this fragment's root, with the warning icon and
     * the two action objects passed through.
     */
    private fun showFilterEmptyWarning() {
        SnackBarUtils.showDropSnackBar(
            SnackBarType.Warning,
            binding.root,
            requireContext(),
            getString(R.string.filter_empty_play_warning),
            null,
            R.drawable.ic_warning,
            FilterEmptyWarningAction1,
            FilterEmptyWarningAction2,
            null
        )
    }

    /**
     * The menu is built with this fragment's view lifecycle owner and the shared home and
     * navigation view models.
     */
    private fun showMenu(menuType: String, anchorView: View) {
        MenuHelper.createAndShowMenu(
            menuType = menuType,
            anchorView = anchorView,
            context = context,
            activity = activity,
            viewLifecycleOwner = viewLifecycleOwner,
            homeViewModel = homeViewModel,
            navigationViewModel = navigationViewModel
        )
    }

    /**
     * The placeholder matches the page type. Under the pager, "news" uses the headline skeleton,
     * "zplus" the square skeleton and any other id the article skeleton. A pager without
     * mainFragmentId, or a parent that is neither type, keeps the current adapter.
     */
    private fun setSkeletonAdapter() {
        if (parentFragment is CenterPagePagerFragment) {
            if (parentFragment?.arguments?.containsKey("mainFragmentId") == true) {
                when (parentFragment?.arguments?.get("mainFragmentId")) {
                    "news" -> binding.teaserRecyclerView.adapter = HeadlineTeaserSkeletonAdapter()
                    "zplus" -> binding.teaserRecyclerView.adapter = SquareTeaserSkeletonAdapter()
                    else -> binding.teaserRecyclerView.adapter = ArticleTeaserSkeletonAdapter()
                }
            }
        } else if (parentFragment is MenuFragment) {
            binding.teaserRecyclerView.adapter = ArticleTeaserSkeletonAdapter()
        }
    }

    /**
     * Every render closes the skeleton trace and replaces it, because a stopped trace cannot be
     * restarted for the next fetch.
     */
    internal fun preloadAdsAndRender(teaserListViewState: TeaserListViewState) {
        skeletonTrace.stop()
        skeletonTrace = Firebase.performance.newTrace("native_skeleton_trace")
        val centerPageId = requireCenterPageId()
        val ads = teaserListViewState.teaserList.filterIsInstance<TeaserViewState.AdvertisementViewState>()

        // The ad entries are handed to preloadAds before the adapter receives the list.
        preloadAds(centerPageId, ads)

        val teasers = teaserListViewState.teaserList

        // The layout manager state is saved before the skeleton adapter is swapped for the real
        // one and restored afterwards, so a reload does not jump back to the top.
        val savedState: Parcelable? = binding.teaserRecyclerView.layoutManager?.onSaveInstanceState()

        teaserAdapter.let { adapter ->
            binding.teaserRecyclerView.adapter = adapter
            adapter.updateTeaser(teasers)
        }

        binding.teaserRecyclerView.layoutManager?.onRestoreInstanceState(savedState)

        // The pull-to-refresh spinner stops on any render, whether the data came from the cache or
        // the network.
        binding.teaserSwipeRefreshLayout.isRefreshing = false

        // Header content is chosen in the order volume, volume audio, podcast. Other pages hide
        // the collapsed header.
        if (teaserListViewModel.isVolumePlaylist) {
            setupCollapsedHeader(CpCollapsedHeaderType.Volume, teaserListViewState)
        } else if (teaserListViewModel.isVolumeAudioPlaylist) {
            setupCollapsedHeader(CpCollapsedHeaderType.VolumeAudio, teaserListViewState)
        } else if (teaserListViewModel.isPodcastCenterPage) {
            setupCollapsedHeader(CpCollapsedHeaderType.Podcast, teaserListViewState)
        } else {
            binding.cpCollapsedHeader.root.visibility = View.GONE
        }

        // Podcast mode applies only to standalone playlist and carousel pages, not to pager pages.
        if (teaserListViewModel.isPodcastCenterPage &&
            (getParentSource() == Parent.CP_PLAYLIST || getParentSource() == Parent.CAROUSEL)) {
            setupPodcastCenterPageMode(centerPageId)
        }

        // The cache stores the unfiltered state when there is one, so the full list is kept and
        // not a filtered subset. Otherwise it stores the state that was just rendered.
        val rawViewState = teaserListViewModel.unfilteredViewState
        if (rawViewState != null) {
            preloadingViewModel.addToCache(centerPageId, rawViewState, getUseAudioViewParam())
        } else {
            preloadingViewModel.addToCache(centerPageId, teaserListViewState, getUseAudioViewParam())
        }
    }

    /**
     * Switches the shared actions view model into podcast mode with this page as the bookmark id.
     * The url is set only when it is not empty. The full action bar is shown instead of the simple
     * one, with the audio button enabled. Both onResume and render call this.
     */
    private fun setupPodcastCenterPageMode(centerPageId: String) {
        articleActionsViewModel.setPodcastCenterPageMode(true)

        // Runs in the fragment's lifecycleScope rather than the view's, so the bookmark refresh is
        // not tied to the view.
        lifecycleScope.launch {
            articleActionsViewModel.apply {
                setBookmarkId(centerPageId)
                refreshBookmarks()
            }
        }

        val url = getUrl()
        if (url.isNotEmpty()) {
            articleActionsViewModel.updateUrl(url)
        }

        val articleActionsView = findArticleActionsView(this)
        articleActionsView.showArticleActionBar()
        articleActionsView.hideSimpleActionBar()

        articleActionsViewModel.enableAudioButton()

        // Every handled action plays the click sound. Tracked actions use "bar" as the source when
        // the action is pinned and "menu" otherwise.
        articleActionsView.setActionClickListener { event ->
            view?.makeSound()
            when (event) {
                is ArticleActionEvent.Bookmark -> {
                    handlePodcastCpBookmarkClick(centerPageId)
                    TrackingEventListener.dispatch(
                        TrackingEvent.ArticleMenuEvent(
                            action = "merkliste-button",
                            target = null,
                            source = if (event.pinned) "bar" else "menu"
                        )
                    )
                }

                is ArticleActionEvent.Share -> {
                    sharePodcastCp(url)
                    TrackingEventListener.dispatch(
                        TrackingEvent.ArticleMenuEvent(
                            action = "share-button",
                            target = null,
                            source = if (event.pinned) "bar" else "menu"
                        )
                    )
                }

                is ArticleActionEvent.Audio -> {
                    handlePodcastCpAudioClick(centerPageId)
                }

                is ArticleActionEvent.Home -> {
                    // The top back stack entry of the parent's child manager is popped
                    // synchronously before navigation switches to the default screen.
                    parentFragment?.childFragmentManager?.popBackStackImmediate()
                    NavigationEventListener.dispatch(NavigationEvent.NavigateToDefaultScreen)
                    TrackingEventListener.dispatch(
                        TrackingEvent.ArticleMenuEvent(
                            action = "home-shortcut",
                            target = null,
                            source = if (event.pinned) "bar" else "menu"
                        )
                    )
                    TrackingEventListener.dispatch(
                        TrackingEvent.Navigation(
                            type = "click",
                            category = "bottom_navigation_stacked",
                            target = "home"
                        )
                    )
                }

                is ArticleActionEvent.UserMenu -> {
                    // The user menu needs an attached fragment with a live view as its anchor.
                    // Otherwise the click is ignored and not tracked.
                    if (isAdded && view != null) {
                        view?.let { anchor ->
                            MenuHelper.createAndShowMenu(
                                menuType = "user-menu",
                                anchorView = anchor,
                                context = context,
                                activity = activity,
                                viewLifecycleOwner = viewLifecycleOwner,
                                homeViewModel = homeViewModel,
                                navigationViewModel = navigationViewModel
                            )
                        }
                        TrackingEventListener.dispatch(
                            TrackingEvent.Navigation(
                                type = "click",
                                category = "bottom_navigation_stacked",
                                target = "settings"
                            )
                        )
                    }
                }

                // Any other action does nothing here.
                else -> Unit
            }
        }
    }

    /**
     * A logged-out user goes to the bookmark login for this page id. Otherwise the bookmark is
     * toggled in a coroutine, the action bar state is refreshed and a snackbar shows the new
     * state, which is the inverse of the state read before the toggle.
     */
    private fun handlePodcastCpBookmarkClick(cpUuid: String) {
        if (!userService.isLoggedIn()) {
            userService.openBookmarkLogin(cpUuid)
            return
        }

        lifecycleScope.launch {
            val isBookmarked = bookmarkRepository.containsBookmark(cpUuid)

            if (isBookmarked) {
                bookmarkRepository.deleteBookmark(cpUuid, "bottom_navigation")
            } else {
                bookmarkRepository.addBookmark(cpUuid, "bottom_navigation")
            }

            articleActionsViewModel.refreshBookmarks()

            // The coroutine may resume after the view is gone, and in that case no snackbar is
            // shown.
            view?.let { v ->
                SnackBarUtils.showBookmarkSnackbarMsg(
                    currentView = v,
                    context = requireContext(),
                    bookmarked = !isBookmarked,
                    action = PodcastCpBookmarkClick(this@TeaserListFragment, isBookmarked, cpUuid)
                )
            }
        }
    }

    /**
     * A null url shares nothing. Any other value is passed to the share extension of the context.
     */
    private fun sharePodcastCp(cpUrl: String?) {
        cpUrl?.let {
            requireContext().share(it)
        }
    }

    /**
     * Does nothing when the list has no podcast audio item. Otherwise the first item is loaded
     * into the player under this page's id and title without starting playback.
     */
    private fun handlePodcastCpAudioClick(cpId: String) {
        val firstAudioItem = teaserListViewModel.firstPodcastAudioItem
            ?: return

        val title = getTitle()

        audioPlayerViewModel.audioPlayer.loadFirstItemFromTeaserList(
            teaserListAudioData = firstAudioItem,
            source = cpId,
            playlistTitle = title,
            playImmediately = false
        )
    }


    /**
     * The ad configs are observed with the view lifecycle. The observer gets this render's ad
     * entries together with the fragment and the page id.
     */
    private fun preloadAds(centerPageId: String, adViewStates: List<TeaserViewState.AdvertisementViewState>) {
        advertisementViewModel.adConfigs.observe(
            viewLifecycleOwner,
            Observer(PreloadAdsAction(adViewStates, this, centerPageId))
        )
    }

    /**
     * The pager factory stores the id as the resort id, and the single factory stores it as
     * source. When neither exists, or there are no arguments, an IllegalStateException is thrown.
     */
    internal fun requireCenterPageId(): String {
        return requireArguments().getString(BUNDLE_EXTRA_RESORT_ID)
            ?: requireArguments().getString(MENU_ITEM_SOURCE)
            ?: throw IllegalStateException("TeaserListFragment requires a resortId")
    }

    fun scrollToPosition(position: Int) {
        // Scrolls smoothly, so a long list animates through the items in between.
        binding.teaserRecyclerView.smoothScrollToPosition(position)
    }

    /**
     * An empty adapter is polled every 2 seconds, up to 5 times, before tracking anyway. For
     * example, content that arrives after 3 s is seen at the 4 s check and tracked then. After 10
     * s the page is tracked even if it is still empty. The loop runs in the fragment scope, not
     * the view scope.
     */
    fun trackPage() {
        lifecycleScope.launch {
            if (!teaserAdapter.isEmpty) {
                track()
            } else {
                var i = 0
                while (teaserAdapter.isEmpty && i < 5) {
                    delay(2_000L)
                    i++
                }
                track()
            }
        }
    }

    private fun track() {
        val title = getTitle()
        val cpId = getCPId()
        val url = getUrl()

        trackingViewModel.track(TrackingEvent.CenterPage(title, cpId, url))
    }

    /**
     * A non-empty resortTitle wins over the title key, and the result is empty when both are
     * missing.
     */
    private fun getTitle(): String {
        return arguments?.let { arguments ->
            if (arguments.getString(BUNDLE_EXTRA_RESORT_TITLE)
                    .isNullOrEmpty()
            ) {
                arguments.getString("title") ?: ""
            } else {
                "${arguments.getString(BUNDLE_EXTRA_RESORT_TITLE)}"
            }
        } ?: ""
    }

    /**
     * Bundle.getString with a default also returns the default for a stored null. So a single page
     * built with a null url yields "" and not null.
     */
    private fun getUrl(): String {
        return arguments?.let { arguments ->
            arguments.getString(BUNDLE_EXTRA_RESORT_URL, null) ?: arguments.getString(MENU_ITEM_URL, "")
        } ?: ""
    }

    /**
     * Same fallback as requireCenterPageId, but it returns "" instead of throwing.
     */
    private fun getCPId(): String {
        return arguments?.let { arguments ->
            arguments.getString(BUNDLE_EXTRA_RESORT_ID, null)
                ?: arguments.getString(MENU_ITEM_SOURCE, "")
        } ?: ""
    }

    /**
     * Returns without effect when no view exists. The real adapter is reattached first so that
     * isEmpty reflects the loaded teasers and not the skeleton.
     */
    fun reloadTeasers() {
        if (_binding == null) return
        binding.teaserRecyclerView.adapter = teaserAdapter
        // A page never activated runs the full activation once. Otherwise the content is refetched
        // behind a skeleton.
        if (teaserAdapter.isEmpty && !isActivated) {
            maybeActivate()
        } else {
            val centerPageId = requireCenterPageId()
            skeletonTrace.start()
            setSkeletonAdapter()
            teaserListViewModel.event(
                TeaserListEvent.FetchCenterPageItems(
                    centerPageId = centerPageId,
                    useAudioViewParam = getUseAudioViewParam()
                )
            )
        }
    }

    /**
     * True when the list can still scroll upward, which means it is not at its top.
     */
    fun canScrollToTop(): Boolean = binding.teaserRecyclerView.canScrollVertically(-1)

    /**
     * Null when the view is gone or has no teaserListFragment child.
     */
    override fun getSnackbarAnchorLayout(): View? {
        return view?.findViewById(R.id.teaserListFragment)
    }

    /**
     * A missing value counts as CENTER_PAGE. A stored name such as "CP_PLAYLIST" maps directly to
     * its enum value, since both factories store parent.name.
     */
    fun getParentSource(): Parent {
        val parentSource = arguments?.getString(PARENT_SOURCE)
        return try {
            Parent.valueOf(parentSource ?: "CENTER_PAGE")
        } catch (e: IllegalArgumentException) {
            // unknown stored value: menu entries carry a source, everything else is a center page
            if (arguments?.getString(MENU_ITEM_SOURCE) != null) Parent.MENU else Parent.CENTER_PAGE
        }
    }

    /**
     * Exposes the view model's flag to callers outside this fragment.
     */
    fun isPodcastCenterPage(): Boolean {
        return teaserListViewModel.isPodcastCenterPage
    }

    /**
     * The two factories write different keys, and the getters above fall back from the pager keys
     * to the single-page keys.
     */
    companion object {
        const val TAG = "TeaserListFragment"
        const val SEPARATOR = "---"
        private const val PARENT_SOURCE = "parentSource"
        private const val RESORT_TYPE_UNDEFINED = "UNDEFINED"
        private const val BUNDLE_EXTRA_RESORT_TYPE = "bundle_extra_resort_type"
        private const val BUNDLE_EXTRA_RESORT_ID = "bundle_extra_resort_id"
        private const val BUNDLE_EXTRA_RESORT_TITLE = "resortTitle"
        private const val BUNDLE_EXTRA_RESORT_URL = "bundle_extra_resort_url"
        private const val ACTIVATE_DIRECTLY = "activateDirectly"
        private const val MENU_ITEM_SOURCE = "source"
        private const val MENU_ITEM_URL = "url"
        private const val REQUEST_TIMING_INITIAL = "initial"
        private const val USE_AUDIO_VIEW_PARAM = "useAudioViewParam"
        private const val FOLLOWING_TYPE_PODCAST = "podcast"
        private const val FOLLOWING_TYPE_VOLUME_AUDIO = "volume_audio"

        /**
         * Nullable flags are written only when not null, and a key that is absent later reads
         * false. This is the only factory that can enable the refresh snackbar.
         */
        fun newInstance(
            type: String,
            id: String,
            title: String,
            url: String?,
            activateDirectly: Boolean?,
            shouldShowRefreshSnackbar: Boolean? = false,
            parent: Parent = Parent.CENTER_PAGE
        ): TeaserListFragment {
            val args = Bundle().apply {
                putString(BUNDLE_EXTRA_RESORT_ID, id)
                putString(BUNDLE_EXTRA_RESORT_TYPE, type)
                putString(BUNDLE_EXTRA_RESORT_TITLE, title)
                putString(PARENT_SOURCE, parent.name)
                activateDirectly?.let { putBoolean(ACTIVATE_DIRECTLY, it) }
                shouldShowRefreshSnackbar?.let { putBoolean("showRefreshSnackbar", it) }
                url?.let { putString(BUNDLE_EXTRA_RESORT_URL, it) }
            }
            return TeaserListFragment().apply { arguments = args }
        }

        /**
         * Always writes the audio view flag and the title key, with MENU as the default parent. A
         * null source stores no usable id, so requireCenterPageId throws for such a page.
         */
        fun newSingleInstance(
            source: String?,
            url: String?,
            title: String?,
            activateDirectly: Boolean?,
            parent: Parent = Parent.MENU,
            useAudioViewParam: Boolean = false
        ): TeaserListFragment {
            val args = Bundle().apply {
                putString(MENU_ITEM_SOURCE, source)
                putString(MENU_ITEM_URL, url)
                putString("title", title)
                putString(PARENT_SOURCE, parent.name)
                putBoolean(USE_AUDIO_VIEW_PARAM, useAudioViewParam)
            }
            if (activateDirectly != null) {
                args.putBoolean(ACTIVATE_DIRECTLY, activateDirectly)
            }
            return TeaserListFragment().apply { arguments = args }
        }
    }
}
