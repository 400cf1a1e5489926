/*
 * Wires the app's view models at creation and then routes two event streams: NavigationEvents
 * observed from NavigationViewModel go to NavigationHelper, and HomeEvents posted through the
 * global HomeEventListener.dispatch arrive on the UI thread and are either handled here or
 * forwarded to HomeViewModel. Tabs come from HomeViewModel.tabs; renderTabs fills the bottom
 * navigation, selects a tab and then signals the end of the initial loading, which hides the
 * splash screen and only then handles the launch intent. The active tab id lives in
 * NavigationViewModel.activeMainFragmentId and is read by back handling, navigation and adjustUi
 * alike. Back presses are resolved in a fixed priority order, from a fullscreen video down to
 * finishing the activity.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.advertisement.model.AdvertisementEvent
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.billing.BillingHelper
import com.fenrevia.zeitonline.billing.BillingSharedPref
import com.fenrevia.zeitonline.billing.BillingViewModel
import com.fenrevia.zeitonline.billing.data.model.BillingEvent
import com.fenrevia.zeitonline.billing.lib.AlertManager
import com.fenrevia.zeitonline.cmp.ConsentManager
import com.fenrevia.zeitonline.databinding.HomeActivityBinding
import com.fenrevia.zeitonline.databinding.MainFragmentContainerBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationHelper
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.preloading.PreloadingViewModel
import com.fenrevia.zeitonline.preloading.model.PreloadingEvent
import com.fenrevia.zeitonline.push.PushViewModel
import com.fenrevia.zeitonline.push.SilentPushHelper
import com.fenrevia.zeitonline.push.data.model.PushEvent
import com.fenrevia.zeitonline.push.utils.AirshipHelper
import com.fenrevia.zeitonline.shared.Parent
import com.fenrevia.zeitonline.tracking.TrackingViewModel
import com.fenrevia.zeitonline.tracking.services.TrackingServiceSnowplow
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ArticleAllowanceService
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabContentType
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.AppLinkHandler
import com.fenrevia.zeitonline.util.IntentConstants
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's only activity: hosts the main tab fragments, the bottom navigation, the full-screen
 * container for modals and the splash screen shown until the initial loading is finished. It
 * carries out the NavigationEvents (through NavigationHelper) and the UI HomeEvents.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Attached to BillingViewModel in onCreate and asked to query subscriptions on
     * RefreshIapAndInvalidate.
     */
    @Inject
    lateinit var billingHelper: BillingHelper

    /**
     * hilt injected shared preferences for *theme-settings*
     */
    @Inject
    lateinit var themeSharedPreferences: SharedPreferences

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var articleAllowanceService: ArticleAllowanceService

    /**
     * This one, bookmarkRepository, bookmarkEventHandler, audioDownloadManager and
     * audioDownloadHandler are used here only to be handed to
     * NavigationHelper.showAudioTeaserModal.
     */
    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var silentPushHelper: SilentPushHelper

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    /**
     * setup in onCreate is paired with onActivityDestroy in onDestroy.
     */
    @Inject
    lateinit var consentManager: ConsentManager

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var trackingServiceSnowplow: TrackingServiceSnowplow

    @Inject
    lateinit var airshipHelper: AirshipHelper

    @Inject
    lateinit var audioDownloadManager: AudioDownloadManager

    @Inject
    lateinit var audioDownloadHandler: AudioTeaserDownloadHandler

    /**
     * Decides in handleIntent whether a plain link is an app link and opens it.
     */
    @Inject
    lateinit var appLinkHandler: AppLinkHandler

    /**
     * Activity-scoped: MenuFragment's activityViewModels() resolves to the same HomeViewModel and
     * NavigationViewModel instances as these.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by viewModels()
    /**
     * Created in onCreate in either branch of the player check, so its event listener is wired
     * before any audio event arrives.
     */
    private val audioPlayerViewModel: AudioPlayerViewModel by viewModels()
    private val articleGiftViewModel: ArticleGiftViewModel by viewModels()
    private val advertisementViewModel: AdvertisementViewModel by viewModels()
    private val billingViewModel: BillingViewModel by viewModels()
    private val preloadingViewModel: PreloadingViewModel by viewModels()
    private val pushViewModel: PushViewModel by viewModels()

    private lateinit var binding: HomeActivityBinding
    /**
     * Built in onCreate before any observer is registered, so every navigation and home event
     * finds it set.
     */
    private lateinit var navigationHelper: NavigationHelper

    /**
     * Lazy because a property initializer runs while the activity is constructed, before it has a
     * window; decorView is first read at the first alert.
     */
    private val alertManager by lazy {
        AlertManager(this, window.decorView, userService, articleGiftViewModel)
    }

    /**
     * The tabs shown in the bottom navigation; a menu item's id is its index here.
     */
    private var tabs: List<TabMenu> = emptyList()

    /**
     * The launch or new intent, handled once the initial loading is finished.
     */
    private var pendingIntent: Intent? = null
    /**
     * Set once by finishInitialLoading; until then onNewIntent only stores the intent.
     */
    private var initialLoadingFinished = false
    /**
     * Non-null exactly while a video view added by openFullscreenVideo sits in
     * fullScreenContainer; onBack checks it before anything else.
     */
    private var fullscreenVideoView: View? = null
    private var fullscreenVideoCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Kept in a field so onDestroy can compare by identity; runOnUiThread lets events be posted
     * from any thread.
     */
    private val homeEventHandler: (HomeEvent) -> Unit = { event -> runOnUiThread { onHomeEvent(event) } }

    /**
     * Always enabled, so every back press goes to onBack, which also decides when to finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // BillingHelper, injected in super.onCreate, reads and writes these preferences.
        BillingSharedPref.init(applicationContext)
        // Injected fields can be read only from here on, which is why BillingSharedPref is
        // initialised before this call and consentManager and billingHelper are used after it.
        super.onCreate(savedInstanceState)
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The main fragments (tabs) go into mainFragmentContainer (FragmentManager.stackMainFragment).
        MainFragmentContainerBinding.inflate(layoutInflater, binding.contentContainer, true)
        // Registers this instance as the current activity on the application object.
        ZeitApplication.instance.setCurrentActivity(this)

        // Modals go into fullScreenContainer, tab fragments into the container inflated above.
        navigationHelper = NavigationHelper(supportFragmentManager, binding.fullScreenContainer)
        // Replaces any handler a previous instance left; from here on HomeEvents from anywhere in
        // the app reach onHomeEvent.
        HomeEventListener.dispatch = homeEventHandler
        // Created here so that TrackingEventListener (TrackingViewModel) and
        // AudioPlayerEventListener (AudioPlayerViewModel) are wired from the start.
        ViewModelProvider(this)[TrackingViewModel::class.java]
        // Either branch creates AudioPlayerViewModel; only the first also restores the last player
        // state.
        if (AudioPreferences.shouldLoadPlayerOnStart(this)) {
            audioPlayerViewModel.event(AudioPlayerEvent.LoadLastPlayerState(applicationContext))
        } else {
            ViewModelProvider(this)[AudioPlayerViewModel::class.java]
        }
        consentManager.setup(this)
        // purchase links of web pages reach the store through the billing view model
        billingViewModel.attach(this, billingHelper)
        // Only success and blocking alerts are shown here; other billing events are ignored by
        // this observer.
        billingViewModel.alertEvent.observe(this) { event ->
            when (event) {
                is BillingEvent.SuccessAlert -> alertManager.showSuccessAlert(event.sku)
                BillingEvent.BlockingAlert -> alertManager.showBlockingAlert()
                else -> Unit
            }
        }
        // The permission launcher has to be registered before the activity starts; the view model
        // also takes the push events (PushEventListener) from here on.
        pushViewModel.initPermissionManager(this)

        // The item id is the tab's index in tabs. Example: with three tabs, id 1 shows tabs[1]; an
        // id with no tab returns false and the selection is not taken.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            tabs.getOrNull(item.itemId)?.let {
                showTab(it)
                true
            } ?: false
        }
        // Registered with this lifecycle owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // After a recreation the intent has been handled already.
        pendingIntent = if (savedInstanceState == null) intent else null
        // Null values on the navigation stream are ignored.
        navigationViewModel.navigationEvent.observe(this) { event -> event?.let(::onNavigationEvent) }
        // Every emission reaches renderTabs, which rebuilds the menu only when the visible tabs
        // change.
        homeViewModel.tabs.observe(this, ::renderTabs)
        // the ad slots of the teaser lists take their sizes from the config's center-page ad infos
        homeViewModel.config.observe(this) { config ->
            config?.ads?.centerpage?.let { advertisementViewModel.event(AdvertisementEvent.SetAdConfigs(it)) }
            // the center pages the config names are loaded ahead for the teaser lists
            config?.preloading?.let { preloadingViewModel.event(PreloadingEvent.PreloadCenterPages(it)) }
        }
    }

    /**
     * Runs on every return to the foreground: push channels are synced and the preload cache is
     * cleaned if needed.
     */
    override fun onResume() {
        super.onResume()
        pushViewModel.addEvent(PushEvent.SyncPushChannelsOnAppResume)
        preloadingViewModel.event(PreloadingEvent.CleanCacheIfNeeded)
    }

    /**
     * setIntent makes getIntent return the newest intent. Before loading has finished only the
     * latest intent is kept: a second one replaces the first in pendingIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (initialLoadingFinished) handleIntent(intent) else pendingIntent = intent
    }

    /**
     * The handler is cleared only if it is still this instance's, so one installed by another
     * HomeActivity is left in place; the no-op drops events sent after destruction.
     */
    override fun onDestroy() {
        if (HomeEventListener.dispatch === homeEventHandler) {
            HomeEventListener.dispatch = { }
        }
        consentManager.onActivityDestroy()
        super.onDestroy()
    }

    /**
     * Called by AddToBookmarkAction when a push bookmarked an article.
     */
    fun handleBookmarkEvent(articleId: String, bookMarksFromPush: Int) {
        // Routed through NavigationViewModel so the dialog is opened by onNavigationEvent like any
        // other navigation.
        navigationViewModel.dispatch(NavigationEvent.OpenBookmarkAlertBottomDialog(articleId, bookMarksFromPush))
    }

    /**
     * Tabs beyond the bottom navigation's maxItemCount are dropped: with seven tabs and a limit of
     * five, only the first five are kept. The menu is rebuilt only when the kept list differs by
     * equals from the current one.
     */
    private fun renderTabs(newTabs: List<TabMenu>) {
        val shownTabs = newTabs.take(binding.bottomNavigationView.maxItemCount)
        if (shownTabs != tabs) {
            tabs = shownTabs
            val menu = binding.bottomNavigationView.menu
            menu.clear()
            shownTabs.forEachIndexed { index, tab ->
                menu.add(Menu.NONE, index, index, tab.title).apply {
                    // 0 is not a valid resource id, so an unresolved icon leaves the item without
                    // one.
                    if (tab.icon != 0) setIcon(tab.icon)
                }
            }
            // Keeps the active tab across reloads and recreations; the first tab at start.
            val activeId = navigationViewModel.activeMainFragmentId.value
            (shownTabs.firstOrNull { it.id == activeId } ?: shownTabs.firstOrNull())?.let(::selectTab)
        }
        // Sent on every emission, not only the first; finishInitialLoading ignores repeats. It
        // travels through HomeEventListener.dispatch, so it is handled only while that still
        // points to this activity's handler.
        HomeEventListener.dispatch(HomeEvent.OnInitialLoadingFinished())
    }

    /**
     * indexOf relies on the tab being in tabs; for any other tab findItem gets -1, finds nothing,
     * and only showTab runs.
     */
    private fun selectTab(tab: TabMenu) {
        binding.bottomNavigationView.menu.findItem(tabs.indexOf(tab))?.isChecked = true
        showTab(tab)
    }

    /**
     * The active menu entry is the first resort section's id for a center page, otherwise the tab
     * id. Example: a center-page tab "news" whose first section has id "politics" sets the entry
     * to "politics"; a story tab "audio" sets "audio".
     */
    private fun showTab(tab: TabMenu) {
        val previousMainFragmentId = navigationViewModel.activeMainFragmentId.value
        // Set first: addMainFragment already sends AdjustUi, which reads the active id.
        navigationViewModel.activeMainFragmentId.value = tab.id
        // previousMainFragmentId was read before the active id was overwritten, so it still names
        // the tab being left.
        navigationHelper.addMainFragment(tab.id, previousMainFragmentId, tab.type, tab.hideHeader, tab.logo)
        navigationViewModel.activeMenuEntryId.value =
            (tab.contentType as? TabContentType.CenterPage)?.resortSections?.firstOrNull()?.id ?: tab.id
    }

    private fun activeMainFragmentId() = navigationViewModel.activeMainFragmentId.value

    /**
     * Runs once; the guard makes the repeated signals from renderTabs harmless.
     */
    private fun finishInitialLoading(shouldCheckForDeepLinks: Boolean) {
        if (initialLoadingFinished) return
        initialLoadingFinished = true
        binding.splashScreen.root.isVisible = false
        // The consent manager is started only after the splash screen is gone.
        homeViewModel.dispatch(HomeEvent.StartConsentManager)
        // Links open inside the active tab's fragment: its transaction has to have run.
        supportFragmentManager.executePendingTransactions()
        // pendingIntent is cleared in both cases, so with shouldCheckForDeepLinks false the stored
        // intent is discarded rather than kept for later.
        if (shouldCheckForDeepLinks) handleIntent(pendingIntent)
        pendingIntent = null
    }

    /**
     * Widget taps ("openArticle", "openHeadlinesTeaser") and app links.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // An article needs its url extra and a teaser list its source extra; without them nothing
        // happens. Any other action falls back to the intent's data, opened only if appLinkHandler
        // accepts it.
        when (intent.action) {
            IntentConstants.OPEN_ARTICLE_ACTION -> intent.getStringExtra(IntentConstants.EXTRA_ITEM_URL)?.let { url ->
                navigationViewModel.dispatch(
                    NavigationEvent.OpenArticle(url = url, id = intent.getStringExtra(IntentConstants.EXTRA_ITEM_ID))
                )
            }
            IntentConstants.OPEN_HEADLINES_TEASER_ACTION -> intent.getStringExtra(IntentConstants.HEADLINE_WIDGET_SOURCE)?.let { source ->
                navigationViewModel.dispatch(
                    NavigationEvent.OpenTeaserList(
                        source = source,
                        title = intent.getStringExtra(IntentConstants.WIDGET_TITLE),
                        parent = Parent.DEEPLINK
                    )
                )
            }
            else -> intent.dataString?.let { link ->
                if (appLinkHandler.shouldHandle(link)) appLinkHandler.handle(link)
            }
        }
    }

    /**
     * Checks run in this order and each back press does one thing. Example: with a video
     * fullscreen over an open modal, the first press closes the video and the second the modal.
     */
    private fun onBack() {
        val articleActions = binding.articleActions
        val activeMainFragmentId = activeMainFragmentId()
        when {
            fullscreenVideoView != null -> closeFullscreenVideo(fullscreenVideoCallback)
            binding.fullScreenContainer.childCount > 0 -> navigationHelper.clearModal()
            // An expanded player or menu sheet is collapsed before any fragment is popped.
            articleActions.playerStateHolder?.isExpanded() == true ||
                articleActions.menuStateHolder?.isExpanded() == true -> articleActions.hideSheet()
            // Pops the audio fragment together with every entry added above it.
            supportFragmentManager.findFragmentByTag(AUDIO_FRAGMENT_TAG) != null ->
                supportFragmentManager.popBackStack(AUDIO_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // popFrom returns whether it popped something from the active tab's stack; if not, the
            // checks go on.
            activeMainFragmentId != null &&
                navigationHelper.popFrom(navigationHelper.getLastFragment(activeMainFragmentId)) -> Unit
            // Back on any other tab first returns to the first tab; only on the first tab does
            // back finish the activity.
            tabs.isNotEmpty() && activeMainFragmentId != tabs.first().id -> selectTab(tabs.first())
            else -> finish()
        }
    }

    /**
     * The active tab id is read once per event and passed on as is, null included, to the helpers
     * that stack screens inside a tab.
     */
    private fun onNavigationEvent(event: NavigationEvent) {
        val activeMainFragmentId = activeMainFragmentId()
        when (event) {
            is NavigationEvent.OpenArticle -> navigationHelper.openArticle(event, activeMainFragmentId)
            is NavigationEvent.OpenTeaserList -> navigationHelper.openTeaserList(event, activeMainFragmentId)
            is NavigationEvent.OpenWebsite -> navigationHelper.openWebsite(event, activeMainFragmentId)
            is NavigationEvent.OpenLinkStacked ->
                navigationHelper.openWebsite(NavigationEvent.OpenWebsite(url = event.url), activeMainFragmentId)
            is NavigationEvent.OpenLinkExternal -> navigationHelper.openInBrowser(event.url)
            is NavigationEvent.OpenLogin -> navigationHelper.openLogin(activeMainFragmentId, event)
            is NavigationEvent.OpenMenu -> navigationHelper.openMenu(event, activeMainFragmentId)
            is NavigationEvent.NavigateToSecondaryFragment -> navigationHelper.addSecondaryFragment(event)
            // The menu opens as a secondary fragment under the id content-menu over the active
            // tab.
            NavigationEvent.NavigateToMenu -> navigationHelper.addSecondaryFragment(
                NavigationEvent.NavigateToSecondaryFragment(CONTENT_MENU_ID, activeMainFragmentId, event)
            )
            NavigationEvent.CloseMenus -> navigationHelper.closeMenus()
            is NavigationEvent.OpenBookmarks -> navigationHelper.openBookmarks(activeMainFragmentId, event.category)
            is NavigationEvent.OpenSubmenu ->
                navigationHelper.openSubmenu(event.id, event.items, event.title, activeMainFragmentId)
            is NavigationEvent.OpenBookmarkAlertBottomDialog -> navigationHelper.openBookmarkAlertBottomDialog(event)
            is NavigationEvent.OpenArticleFreebiesBottomDialog -> navigationHelper.openArticleFreebiesBottomDialog(event)
            is NavigationEvent.OpenFollowingsBottomDialog -> navigationHelper.openFollowingsBottomDialog(event)
            is NavigationEvent.OpenContextMenuBottomDialog -> navigationHelper.openContextMenuBottomDialog(event)
            is NavigationEvent.OpenAudioBottomDialogMenu -> navigationHelper.openContextMenuBottomDialog(
                NavigationEvent.OpenContextMenuBottomDialog(
                    audioTeaserViewState = event.audioViewState,
                    id = event.id,
                    url = event.sharingLink,
                    title = event.title,
                    seriesUrl = event.seriesUrl,
                    isAudio = true
                )
            )
            is NavigationEvent.ShowContextMenu -> navigationHelper.openContextMenuBottomDialog(
                NavigationEvent.OpenContextMenuBottomDialog(audioTeaserViewState = event.audioTeaserViewState, isAudio = true)
            )
            is NavigationEvent.OpenGallery -> navigationHelper.openGallery(
                event.url, activeMainFragmentId, event.entryImageIndex, event.galleryTitle, event.images
            )
            is NavigationEvent.OpenVideoFullScreen -> navigationHelper.openVideoFullScreen(event)
            NavigationEvent.OpenNotificationSettings -> navigationHelper.openNotificationSettings(activeMainFragmentId)
            is NavigationEvent.OpenNotificationSettingsDetails ->
                navigationHelper.openNotificationSettingsDetails(activeMainFragmentId, event.destinationPage)
            is NavigationEvent.OpenPermissionsModal -> navigationHelper.openPermissionsModal(event.channelId)
            NavigationEvent.ShowDownloadSettingsScreen -> navigationHelper.openDownloadSettings(activeMainFragmentId)
            NavigationEvent.NavigateToOfflineDownloads -> navigationHelper.openDownloadedAudios(activeMainFragmentId)
            NavigationEvent.ShowWidgetsOverview -> navigationHelper.openWidgetSettings(activeMainFragmentId)
            is NavigationEvent.ShowAudioTeaserModalView -> navigationHelper.showAudioTeaserModal(
                context = this,
                rootView = binding.root,
                teaserViewState = event.teaserViewState,
                bookmarkRepository = bookmarkRepository,
                audioPlayer = audioPlayer,
                audioPlayerViewModel = audioPlayerViewModel,
                bookmarkEventHandler = bookmarkEventHandler,
                audioDownloadManager = audioDownloadManager,
                downloadHandler = audioDownloadHandler
            )
            NavigationEvent.OpenSearch -> navigationHelper.openSearch(activeMainFragmentId)
            NavigationEvent.OpenDebugView -> navigationHelper.openDebugView(activeMainFragmentId)
            NavigationEvent.OpenThemeSettings -> navigationHelper.openThemeSettings(activeMainFragmentId)
            NavigationEvent.OpenFontSizeSettings -> navigationHelper.openFontSizeSettings(activeMainFragmentId)
            NavigationEvent.OpenContinueListeningList -> navigationHelper.openContinueListeningList(activeMainFragmentId)
            NavigationEvent.OpenFollowedPodcastEpisodesList ->
                navigationHelper.openFollowedPodcastEpisodesList(activeMainFragmentId)
            is NavigationEvent.OpenPodcastEpisodes ->
                navigationHelper.openPodcastEpisodes(activeMainFragmentId, event.podcastUuid, event.fullPath)
            // The audio queue and close-player events below act on the article actions view
            // directly rather than through NavigationHelper.
            NavigationEvent.OpenAudioPlayerBigViewDialog -> navigationHelper.openAudioBigViewDialog()
            // The queue is part of the expanded player sheet.
            NavigationEvent.OpenAudioQueue -> binding.articleActions.showSheet()
            NavigationEvent.ClosePlayer -> binding.articleActions.closePlayer()
            // The paywall text comes from the loaded config and is null while no config has
            // arrived.
            NavigationEvent.OpenAudioPaywallDialog ->
                alertManager.showAudioPaywallAlertDialog(homeViewModel.config.value?.audioPaywall)
            is NavigationEvent.OnPurchaseCompleted -> alertManager.showSuccessAlert(event.productId)
            is NavigationEvent.NavigateDeepLinkTab -> {
                // zeitapp://tab/<tab id>/...
                val tabId = event.url?.removePrefix(AppLinkHandler.DEEPLINK_TAB)?.substringBefore('/')?.substringBefore('?')
                // After the prefix is removed the id ends at the first '/' or '?': a remainder
                // "audio/x?y=1" and one of "audio?y=1" both give "audio". An id that matches no
                // shown tab is ignored.
                tabs.firstOrNull { it.id == tabId }?.let(::selectTab)
            }
            // Always the first shown tab; nothing happens while there are no tabs.
            NavigationEvent.NavigateToDefaultScreen -> tabs.firstOrNull()?.let(::selectTab)
            // Scrolling down hides the bottom navigation, scrolling up shows it again.
            is NavigationEvent.OnScrollEvent -> if (event.dy != 0) setBottomNavigationVisible(event.dy < 0)
        }
    }

    /**
     * UI-bound events are handled here; every event not listed is forwarded to HomeViewModel
     * unchanged.
     */
    private fun onHomeEvent(event: HomeEvent) {
        when (event) {
            is HomeEvent.AdjustUi -> adjustUi(event.fragment)
            is HomeEvent.ShowSnackBar -> SnackBarUtils.showDropSnackBar(
                type = event.type,
                view = event.view ?: binding.homeContent,
                context = this,
                text = event.text,
                actionText = event.actionText,
                drawable = event.drawable,
                action = event.action,
                onDismissed = event.onDismissed,
                edgePadding = event.edgePadding
            )
            is HomeEvent.OpenFullscreenVideo -> openFullscreenVideo(event.view, event.closeCallback)
            is HomeEvent.CloseFullscreenVideo -> closeFullscreenVideo(event.closeCallback)
            is HomeEvent.SendEmail -> sendEmail(event)
            is HomeEvent.OnInitialLoadingFinished -> finishInitialLoading(event.shouldCheckForDeepLinks)
            // Re-queries the subscription status through BillingHelper.
            HomeEvent.RefreshIapAndInvalidate -> billingHelper.querySubscriptionsStatus()
            is HomeEvent.Login -> {
                // The login screens are closed before the view model sees the login.
                navigationHelper.closeLoginStack(activeMainFragmentId())
                homeViewModel.dispatch(event)
            }
            is HomeEvent.LoggedUserStatusChange -> {
                // Only a login action closes the login stack; every status change is still
                // forwarded.
                if (event.pageEvent.action == USER_EVENT_ACTION_LOGIN) {
                    navigationHelper.closeLoginStack(activeMainFragmentId())
                }
                homeViewModel.dispatch(event)
            }
            // fresh user data after a login, cleared user data after a logout: the push contact follows
            HomeEvent.OnUserStatusChange, HomeEvent.InvalidateWebViews -> {
                // Both events also trigger a push status update before being forwarded.
                pushViewModel.addEvent(PushEvent.HandleUserStatusChange)
                homeViewModel.dispatch(event)
            }
            else -> homeViewModel.dispatch(event)
        }
    }

    /**
     * Shows the article action bar while an article is on top, the simple action bar over other
     * stacked screens, and neither on a tab's own page.
     */
    private fun adjustUi(fragment: Fragment?) {
        // The stack depth is the back-stack count of the active tab fragment's child fragment
        // manager. Example: an article stacked on a tab gives count 1 and the article tag, so the
        // article bar shows; a gallery at the same depth hides both bars.
        val mainFragment = activeMainFragmentId()?.let(navigationHelper::getLastFragment)
        val hasStackedFragments = (mainFragment?.childFragmentManager?.backStackEntryCount ?: 0) > 0
        val articleActions = binding.articleActions
        when {
            hasStackedFragments && fragment?.tag == ARTICLE_FRAGMENT_TAG -> articleActions.showArticleActionBar()
            // The gallery has its own close button, and its texts at the bottom would lie under the bar.
            hasStackedFragments && fragment?.tag != GALLERY_FRAGMENT_TAG -> {
                articleActions.hideArticleActionBar()
                articleActions.showSimpleActionBar()
            }
            else -> {
                articleActions.hideArticleActionBar()
                articleActions.hideSimpleActionBar()
            }
        }
        // Runs in every case so the action views know where the bottom navigation stands.
        articleActions.isBottomNavigationVisible(binding.bottomNavigationView.isVisible)
    }

    /**
     * Returns early when nothing changes, so repeated scroll events in one direction do no work.
     */
    private fun setBottomNavigationVisible(isVisible: Boolean) {
        if (binding.bottomNavigationView.isVisible == isVisible) return
        binding.bottomNavigationView.isVisible = isVisible
        binding.articleActions.isBottomNavigationVisible(isVisible)
    }

    /**
     * A null view is ignored. Any video already shown is closed first and its callback told, so at
     * most one video view sits in the container.
     */
    private fun openFullscreenVideo(view: View?, closeCallback: WebChromeClient.CustomViewCallback?) {
        view ?: return
        closeFullscreenVideo(fullscreenVideoCallback)
        binding.fullScreenContainer.addView(
            view,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        binding.fullScreenContainer.isVisible = true
        fullscreenVideoView = view
        fullscreenVideoCallback = closeCallback
    }

    /**
     * The fields are cleared before the callback runs. onBack passes the stored callback, while
     * the CloseFullscreenVideo event passes its own.
     */
    private fun closeFullscreenVideo(closeCallback: WebChromeClient.CustomViewCallback?) {
        fullscreenVideoView?.let { binding.fullScreenContainer.removeView(it) }
        fullscreenVideoView = null
        fullscreenVideoCallback = null
        closeCallback?.onCustomViewHidden()
    }

    /**
     * uri is a mailto link; its recipients stay in the data, the other fields go into extras.
     */
    private fun sendEmail(event: HomeEvent.SendEmail) {
        // Example: for "mailto:x?subject=y" the scheme-specific part is "x?subject=y" and the
        // recipients are "x"; subject, body, cc and bcc are taken from the event, not from the
        // query.
        val recipients = event.uri.schemeSpecificPart.orEmpty().substringBefore('?')
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$recipients")).apply {
            event.subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            event.body?.let { putExtra(Intent.EXTRA_TEXT, it) }
            // The mail extras take cc and bcc as string arrays, hence the conversion from lists.
            event.cc?.let { putExtra(Intent.EXTRA_CC, it.toTypedArray()) }
            event.bcc?.let { putExtra(Intent.EXTRA_BCC, it.toTypedArray()) }
        }
        // When no app handles ACTION_SENDTO the tap does nothing and no message is shown.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no mail app installed
        }
    }

    /**
     * These tags have to match the tags the fragments are stacked with, since onBack and adjustUi
     * find and compare fragments by them.
     */
    companion object {
        // AudioPlayerBigFragment.AUDIO_FRAGMENT_TAG
        private const val AUDIO_FRAGMENT_TAG = "audio_tag"

        // the tag NavigationHelper.openArticle stacks articles with
        private const val ARTICLE_FRAGMENT_TAG = "ArticleFragment"
        private const val GALLERY_FRAGMENT_TAG = "ImageGalleryFragment"
        /**
         * Same string as MenuFragment's default menu type and as one of the menu tab types in
         * TabContentTypeMapper.
         */
        private const val CONTENT_MENU_ID = "content-menu"

        // WebInterface.USER_EVENT_ACTION_LOGIN
        private const val USER_EVENT_ACTION_LOGIN = "login"
    }
}
