/*
 * Hosts one web page in a WebView with a header, a loading skeleton, pull-to-refresh and an
 * offline overlay. A WebFragmentDataModel in the arguments sets the URL, the header and the logo,
 * and decides whether loading starts in onViewCreated or waits for maybeActivate. activate either
 * shows the offline overlay or loads the URL; the view model's contentLoaded then hides the
 * skeleton and ends refreshing. isActivated gates bookmark sync and reloads after a login change.
 * Each public method checks _binding, so calls made while there is no view are ignored.
 */
package com.fenrevia.zeitonline.shared.web

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.fenrevia.zeitonline.abtests.ABTester
import com.fenrevia.zeitonline.databinding.WebFragmentBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.offline.data.presentation.offline.OfflineAudioScreen
import com.fenrevia.zeitonline.offline.util.NetworkStateManager
import com.fenrevia.zeitonline.shared.IconMapper
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.AppLinkHandler
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * A web page: a page of the center-page pager or a stacked website or login page. The page is
 * loaded when the fragment is activated, directly or by the pager through [maybeActivate].
 */
@AndroidEntryPoint(Fragment::class)
class WebFragment : Hilt_WebFragment() {

    @Inject
    lateinit var webInterface: WebInterface

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var abTestHelper: ABTester

    @Inject
    lateinit var themePreferences: SharedPreferences

    @Inject
    lateinit var networkStateManager: NetworkStateManager

    @Inject
    lateinit var appLinkHandler: AppLinkHandler

    /**
     * Scoped to this fragment, so each page keeps its own loading and header state; the navigation
     * and home view models are shared across the activity.
     */
    private val webViewModel: WebViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView. binding throws outside that window,
     * which is why the public methods check _binding first.
     */
    private var _binding: WebFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * True once activate has run for the current view. It is reset in onViewCreated because the
     * fragment can outlive its view, and a new WebView starts empty.
     */
    private var isActivated = false

    /**
     * Missing arguments give a model without a URL, for which activate loads nothing.
     */
    private val dataModel: WebFragmentDataModel by lazy {
        readDataModel() ?: WebFragmentDataModel(url = null)
    }

    /**
     * Parcelable so that newInstance can put it into the arguments bundle.
     */
    @Parcelize
    data class WebFragmentDataModel(
        val url: String?,
        val title: String? = null,
        val logo: String? = null,
        val shouldShowRefreshSnackbar: Boolean = false,
        val shouldShowHeader: Boolean = true,
        val activateDirectly: Boolean = true,
        val menuType: String? = null,
        val parentPageData: TrackingModels.PageData? = null,
    ) : Parcelable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isActivated = false
        setupHeader()
        // With no title, the print job is named after the URL, or after an empty string if there
        // is no URL either.
        setupWebPage(
            webView = binding.webView,
            webInterface = webInterface,
            webViewModel = webViewModel,
            navigationViewModel = navigationViewModel,
            appLinkHandler = appLinkHandler,
            parentPageData = dataModel.parentPageData,
            printJobName = dataModel.title ?: dataModel.url.orEmpty()
        )
        // Pull-to-refresh reloads the current page, not the start URL; the spinner stops when
        // contentLoaded fires.
        binding.webSwipeToRefreshLayout.setOnRefreshListener { binding.webView.reload() }
        observeWebViewModel()
        observeUserStatusChange()

        // When this is false, nothing loads until maybeActivate or resetAndReload is called.
        if (dataModel.activateDirectly) {
            activate()
        }
    }

    override fun onDestroyView() {
        // The interface is reset and the WebView destroyed while the binding still points at them;
        // after _binding is set to null they can no longer be reached.
        webInterface.resetWebView()
        binding.webView.destroySafely()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Loads the page unless it is already loaded or the view does not exist yet.
     */
    fun maybeActivate() {
        if (!isActivated && _binding != null) {
            activate()
        }
    }

    /**
     * Loads the page's start URL again.
     */
    fun resetAndReload() {
        // Unlike maybeActivate, this ignores isActivated, so a page that is already loaded is
        // loaded again from its start URL.
        if (_binding != null) {
            activate()
        }
    }

    /**
     * Sends the current bookmark list to the page, so its bookmark icons match the app.
     */
    fun syncBookmarksWithWebView() {
        // Before activation no page has been loaded, so there is nothing to update.
        if (isActivated && _binding != null) {
            webInterface.sendJsBookmarkEvent(WebInterface.BOOKMARK_LIST_EVENT)
        }
    }

    private fun activate() {
        // This is set before the offline check, so an offline page still counts as activated and
        // maybeActivate will not retry. The overlay's onConnectionRestored retries instead.
        isActivated = true
        if (networkStateManager.isOffline()) {
            showOfflineOverlay()
            return
        }
        hideOfflineOverlay()
        // With no URL the overlay is hidden, but nothing loads and the skeleton stays hidden.
        val url = dataModel.url ?: return
        binding.webViewSkeletonContainer.isVisible = true
        binding.webView.loadUrl(url)
    }

    private fun setupHeader() {
        binding.webFragmentHeader.isVisible = dataModel.shouldShowHeader
        binding.webFragmentTitle.text = dataModel.title
        binding.webFragmentTitle.isVisible = !dataModel.title.isNullOrEmpty()

        // The logo name ("logo.zeit", ...) replaces the default logo; an unknown name keeps it.
        val logo = IconMapper().mapIcon(dataModel.logo)
        if (logo != 0) {
            binding.webFragmentLogo.setImageResource(logo)
        }
        // The logo shows whenever a name is set. An unknown name then shows the default logo.
        binding.webFragmentLogo.isVisible = dataModel.logo != null

        binding.drawerButtonWeb.setOnClickListener {
            it.makeSound()
            NavigationEventListener.dispatch(
                NavigationEvent.OpenMenu(menuId = dataModel.menuType ?: CONTENT_MENU, anchorView = it)
            )
        }
        binding.userIcon.setOnClickListener {
            it.makeSound()
            NavigationEventListener.dispatch(NavigationEvent.OpenMenu(menuId = USER_MENU, anchorView = it))
        }

        // In the pager the pager's header covers the status bar; a page with its own header does.
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerStatusBarSpacer) { v, insets ->
            val top = InsetsHolder.getTopInset(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            v.updateLayoutParams { height = if (dataModel.shouldShowHeader) top else 0 }
            // The insets are returned unconsumed, so other listeners still receive them.
            insets
        }
    }

    private fun observeWebViewModel() {
        // This fires after each load or reload, so every newly loaded page is sent the font scale.
        webViewModel.contentLoaded.observe(viewLifecycleOwner) {
            binding.webViewSkeletonContainer.isVisible = false
            binding.webSwipeToRefreshLayout.isRefreshing = false
            webInterface.sendFontScale()
        }
        webViewModel.swipeRefreshEnabled.observe(viewLifecycleOwner) {
            binding.webSwipeToRefreshLayout.isEnabled = it
        }
        webViewModel.headerVisible.observe(viewLifecycleOwner) {
            // The page can hide the header, but it never shows a header that the data model turned
            // off.
            binding.webFragmentHeader.isVisible = dataModel.shouldShowHeader && it
        }
        webViewModel.bookmarkSnackbar.observe(viewLifecycleOwner) { event ->
            showBookmarkSnackbar(event)
        }
    }

    /**
     * A login or logout changes what the page shows, so it is loaded again.
     */
    private fun observeUserStatusChange() {
        // A change from before this view existed is already part of the first load.
        var skipCurrent = homeViewModel.userStatusChange.value != null
        homeViewModel.userStatusChange.observe(viewLifecycleOwner) {
            if (skipCurrent) {
                skipCurrent = false
            } else if (isActivated && networkStateManager.isOnline()) {
                // reload keeps the current page rather than going back to the start URL. Pages
                // that are offline or not yet activated are left alone, because activation loads
                // them fresh.
                binding.webView.reload()
            }
        }
    }

    private fun showBookmarkSnackbar(event: WebViewModel.WebViewEvent) {
        // Events that arrive while the fragment is detached are dropped.
        val context = context ?: return
        when (event) {
            // Add offers a link to the bookmarks list; any event other than Add or Remove shows
            // nothing.
            WebViewModel.WebViewEvent.ShowSnackbarAdd -> SnackBarUtils.showBookmarkSnackbarMsg(
                currentView = view,
                context = context,
                bookmarked = true,
                action = { NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks()) }
            )
            is WebViewModel.WebViewEvent.ShowSnackbarRemove -> SnackBarUtils.showBookmarkSnackbarMsg(
                currentView = view,
                context = context,
                bookmarked = false,
                action = {
                    // Undo: the bookmark is added again, in the app and on the page.
                    Util.syncBookmarkUpdate(bookmarkRepository, true, event.uuid, context, "web_teaser")
                    webInterface.sendJsBookmarkEvent(WebInterface.BOOKMARK_ADD_EVENT, event.uuid)
                }
            )
            else -> Unit
        }
    }

    private fun showOfflineOverlay() {
        binding.composeOfflineOverlay.isVisible = true
        binding.webSwipeToRefreshLayout.isVisible = false
        // The content is set each time the overlay is shown. Once the connection is back, activate
        // runs only if the view still exists; it then hides the overlay and loads the URL.
        binding.composeOfflineOverlay.setContent {
            MaterialTheme {
                OfflineAudioScreen(onConnectionRestored = { if (_binding != null) activate() })
            }
        }
    }

    private fun hideOfflineOverlay() {
        binding.composeOfflineOverlay.isVisible = false
        binding.webSwipeToRefreshLayout.isVisible = true
    }

    // API 33 added the type-safe getParcelable; older releases only have the untyped form.
    private fun readDataModel(): WebFragmentDataModel? = if (Build.VERSION.SDK_INT >= 33) {
        arguments?.getParcelable(ARG_DATA_MODEL, WebFragmentDataModel::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getParcelable(ARG_DATA_MODEL)
    }

    companion object {
        private const val ARG_DATA_MODEL = "webFragmentDataModel"
        private const val CONTENT_MENU = "content-menu"
        private const val USER_MENU = "user-menu"

        /**
         * The data model is stored in the arguments, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(dataModel: WebFragmentDataModel): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_DATA_MODEL, dataModel) }
            }
        }
    }
}
