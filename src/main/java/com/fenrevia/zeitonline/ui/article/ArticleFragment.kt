/*
 * Shows one article's web page and connects it to the article action bar, which belongs to the
 * activity. The newInstance arguments are read through getters whenever they are needed. The view
 * is set up in a fixed order: the WebView is configured, the comment count passed in is pushed to
 * the bar, the observers start, and then the page loads or the offline overlay appears. The page's
 * reports reach this fragment through its own WebViewModel and are forwarded to the
 * activity-scoped ArticleActionsMenuViewModel. Clicks on the bar come back through
 * onArticleAction. onDestroyView releases the WebView before it clears the binding.
 */
package com.fenrevia.zeitonline.ui.article

import android.os.Build
import android.os.Bundle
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
import androidx.lifecycle.lifecycleScope
import com.fenrevia.zeitonline.databinding.ArticleFragmentBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.data.presentation.offline.OfflineAudioScreen
import com.fenrevia.zeitonline.offline.util.NetworkStateManager
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.shared.web.WebInterface
import com.fenrevia.zeitonline.shared.web.WebViewModel
import com.fenrevia.zeitonline.shared.web.destroySafely
import com.fenrevia.zeitonline.shared.web.setupWebPage
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.article.actions.findArticleActionsView
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel
import com.fenrevia.zeitonline.ui.article.actions.menu.CommentState
import com.fenrevia.zeitonline.ui.article.actions.menu.composables.ArticleActionEvent
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.AppLinkHandler
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * An article, shown as its web page and stacked over the current tab. While it is on top, the
 * activity's article action bar acts on it.
 */
@AndroidEntryPoint(Fragment::class)
class ArticleFragment : Hilt_ArticleFragment() {

    /**
     * Hilt injects these fields when the fragment attaches, so no property initializer or
     * constructor code may read them.
     */
    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    @Inject
    lateinit var networkStateManager: NetworkStateManager

    @Inject
    lateinit var webInterface: WebInterface

    @Inject
    lateinit var appLinkHandler: AppLinkHandler

    @Inject
    lateinit var audioDownloadManager: AudioDownloadManager

    /**
     * This model belongs to this fragment, so each stacked article keeps its own page state. The
     * three models below belong to the activity and are shared with other screens.
     */
    private val webViewModel: WebViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val articleActionsViewModel: ArticleActionsMenuViewModel by activityViewModels()

    private var _binding: ArticleFragmentBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView. Callbacks that can fire later
     * use _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    /**
     * Each getter reads the arguments bundle on every access. It returns null when the fragment
     * was not built through newInstance or the value stored was null.
     */
    private val url: String? get() = arguments?.getString(ARG_URL)
    private val articleId: String? get() = arguments?.getString(ARG_ARTICLE_ID)
    private val title: String? get() = arguments?.getString(ARG_TITLE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ArticleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spacer's height follows the top system bar inset. The insets are returned
        // unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarSpacer) { v, insets ->
            val top = InsetsHolder.getTopInset(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            v.updateLayoutParams { height = top }
            insets
        }

        // The title is used as the print job name when there is one; otherwise the URL, or an
        // empty string.
        setupWebPage(
            webView = binding.articleWebView,
            webInterface = webInterface,
            webViewModel = webViewModel,
            navigationViewModel = navigationViewModel,
            appLinkHandler = appLinkHandler,
            parentPageData = readParentPageData(),
            printJobName = title ?: url.orEmpty()
        )
        // Pull-to-refresh reloads the current page directly, so it skips the offline check in
        // loadArticle.
        binding.webSwipeToRefreshLayout.setOnRefreshListener { binding.articleWebView.reload() }

        // The count passed in is shown until the page reports its own.
        arguments?.getString(ARG_COMMENT_COUNT)?.toIntOrNull()?.let {
            // "12" becomes Enabled(12). A missing or non-numeric value sets nothing, so the bar
            // keeps whatever it showed before.
            articleActionsViewModel.setComments(CommentState.Enabled(it))
        }

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // It gets the latest value again when a new view is created.
        observeWebViewModel()
        observeUserStatusChange()
        loadArticle()
    }

    override fun onResume() {
        super.onResume()
        // Other screens use the same action bar, so it is taken over again on every return.
        findArticleActionsView(this).setActionClickListener { event -> onArticleAction(event) }
        // Login state and comment count are set again here, because another screen may have
        // changed the shared bar in the meantime.
        articleActionsViewModel.setLoginState(userService.isLoggedIn())
        webViewModel.commentCount.value?.let { articleActionsViewModel.setComments(CommentState.Enabled(it)) }
        // setBookmarkId is called from a coroutine. The id reported by the page wins over the
        // argument id.
        lifecycleScope.launch {
            articleActionsViewModel.setBookmarkId(webViewModel.bookmarkableId.value ?: articleId)
        }
    }

    override fun onDestroyView() {
        // Both calls need the binding, so they must run before it is cleared. Any binding access
        // after that line throws.
        webInterface.resetWebView()
        binding.articleWebView.destroySafely()
        _binding = null
        super.onDestroyView()
    }

    private fun loadArticle() {
        // When offline, nothing is loaded. The overlay's onConnectionRestored calls this method
        // again.
        if (networkStateManager.isOffline()) {
            showOfflineOverlay()
            return
        }
        hideOfflineOverlay()
        // Without a URL the overlay stays hidden and no skeleton is shown.
        val url = url ?: return
        // The skeleton stays visible until the contentLoaded observer hides it.
        binding.articleSkeleton.root.isVisible = true
        binding.articleWebView.loadUrl(url)
    }

    private fun observeWebViewModel() {
        // Each finished load, including a pull-to-refresh, hides the skeleton and stops the
        // refresh spinner.
        webViewModel.contentLoaded.observe(viewLifecycleOwner) { loadedUrl ->
            binding.articleSkeleton.root.isVisible = false
            binding.webSwipeToRefreshLayout.isRefreshing = false
            // The font scale is sent again after every load, because each load starts a fresh
            // page.
            webInterface.sendFontScale()
            // The client reports the URL after redirects, which is the one to share or gift.
            if (!loadedUrl.isNullOrEmpty()) {
                articleActionsViewModel.updateUrl(loadedUrl)
            }
        }
        webViewModel.swipeRefreshEnabled.observe(viewLifecycleOwner) {
            binding.webSwipeToRefreshLayout.isEnabled = it
        }
        // The launch uses the view's scope, so it is cancelled together with the view.
        webViewModel.bookmarkableId.observe(viewLifecycleOwner) { id ->
            viewLifecycleOwner.lifecycleScope.launch { articleActionsViewModel.setBookmarkId(id) }
        }
        // Here a null count disables comments. The argument path in onViewCreated, by contrast,
        // only ever enables them.
        webViewModel.commentCount.observe(viewLifecycleOwner) { count ->
            articleActionsViewModel.setComments(
                if (count == null) CommentState.Disabled else CommentState.Enabled(count)
            )
        }
        // Gift state is loaded only when the page offers the gift button. It uses the WebView's
        // current URL and the login cookie.
        webViewModel.showFreebieButton.observe(viewLifecycleOwner) { showFreebie ->
            articleActionsViewModel.enableGift(showFreebie)
            if (showFreebie) {
                articleActionsViewModel.loadGiftState(
                    articleId,
                    currentUrl(),
                    userService.getClientLoginCookie(),
                    requireContext()
                )
            }
        }
        // Any audio reported by the page enables the audio button. The play-next button is updated
        // for that audio's id.
        webViewModel.audio.observe(viewLifecycleOwner) { audio ->
            articleActionsViewModel.enableAudioButton()
            articleActionsViewModel.updatePlayNextButton(audio.id)
        }
        webViewModel.loginStatusChange.observe(viewLifecycleOwner) {
            articleActionsViewModel.setLoginState(userService.isLoggedIn())
        }
        // Only ShowSnackbarAdd produces the "added" message; every other event produces the
        // "removed" one.
        webViewModel.bookmarkSnackbar.observe(viewLifecycleOwner) { event ->
            SnackBarUtils.showBookmarkSnackbarMsg(
                currentView = view,
                context = requireContext(),
                bookmarked = event == WebViewModel.WebViewEvent.ShowSnackbarAdd
            )
        }
    }

    /**
     * A login or logout changes what the article shows (paywall, comments), so it is loaded again.
     */
    private fun observeUserStatusChange() {
        // A change from before this view existed is already part of the first load.
        var skipCurrent = homeViewModel.userStatusChange.value != null
        // LiveData hands the stored value to a new observer right away. skipCurrent swallows that
        // first delivery, so only later changes trigger a reload.
        homeViewModel.userStatusChange.observe(viewLifecycleOwner) {
            if (skipCurrent) {
                skipCurrent = false
            } else if (networkStateManager.isOnline()) {
                articleActionsViewModel.setLoginState(userService.isLoggedIn())
                binding.articleWebView.reload()
            }
        }
    }

    private fun onArticleAction(event: ArticleActionEvent) {
        // Every action plays the click sound, including actions that fall into the else branch.
        view?.makeSound()
        when (event) {
            is ArticleActionEvent.Bookmark -> toggleBookmark()
            is ArticleActionEvent.Share -> currentUrl()?.let { requireContext().share(it) }
            is ArticleActionEvent.Comment -> {
                // The comment section of an article page carries the anchor "comments".
                _binding?.articleWebView?.evaluateJavascript("location.hash = 'comments'", null)
            }
            is ArticleActionEvent.Audio -> playArticleAudio()
            is ArticleActionEvent.PlayNext -> addArticleAudioToQueue()
            is ArticleActionEvent.Home -> {
                // Pops the top entry of the parent's child back stack, if there is a parent, and
                // then asks for the default screen.
                parentFragment?.childFragmentManager?.popBackStackImmediate()
                NavigationEventListener.dispatch(NavigationEvent.NavigateToDefaultScreen)
            }
            is ArticleActionEvent.UserMenu -> view?.let { anchor ->
                NavigationEventListener.dispatch(NavigationEvent.OpenMenu(menuId = USER_MENU, anchorView = anchor))
            }
            // Gift, menu and bookmark list open sheets of the action bar itself.
            else -> Unit
        }
    }

    private fun toggleBookmark() {
        // The id is taken from the action bar first, then from the page, then from the arguments.
        // If none of them has one, the tap does nothing.
        val id = articleActionsViewModel.viewState.value.bookmarkState.id
            ?: webViewModel.bookmarkableId.value
            ?: articleId
            ?: return
        // A logged-out user is sent to the bookmark login with this id, and nothing changes yet.
        if (!userService.isLoggedIn()) {
            userService.openBookmarkLogin(id)
            return
        }
        // The repository's current state decides the direction. isBookmarked is captured, so the
        // snackbar action reverses the state that existed before the tap.
        val isBookmarked = bookmarkRepository.containsBookmark(id)
        setBookmark(id, !isBookmarked)
        SnackBarUtils.showBookmarkSnackbarMsg(
            currentView = view,
            context = requireContext(),
            bookmarked = !isBookmarked,
            action = {
                // Removed: the action undoes it; added: it opens the bookmark list.
                if (isBookmarked) {
                    // Undo adds the bookmark back through the same path, so the repository, the
                    // bar and the page are updated together.
                    setBookmark(id, true)
                } else {
                    NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                }
            }
        )
    }

    private fun setBookmark(id: String, bookmarked: Boolean) {
        // The repository is synced with the bookmarked flag. The bar's toggleBookmark flips its
        // state rather than setting it to the given value.
        Util.syncBookmarkUpdate(bookmarkRepository, bookmarked, id, context, BOOKMARK_TRIGGER_SOURCE)
        articleActionsViewModel.toggleBookmark()
        // The page shows its own bookmark state, so it is told as well.
        webInterface.sendJsBookmarkEvent(
            if (bookmarked) WebInterface.BOOKMARK_ADD_EVENT else WebInterface.BOOKMARK_REMOVE_EVENT,
            id
        )
    }

    private fun playArticleAudio() {
        // Without audio reported by the page, the tap does nothing.
        val audio = webViewModel.audio.value ?: return
        AudioPlayerEventListener.dispatch(AudioPlayerEvent.UpdatePlayerEvent(audio.toAudioTeaserViewState()))
    }

    private fun addArticleAudioToQueue() {
        val audio = webViewModel.audio.value ?: return
        // Adds the audio to the queue and, if needed, starts its download. The view may be null
        // here.
        webInterface.audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
            audio.toAudioPlaylistTeaserViewState(),
            view
        )
        // If the audio belongs to a playlist, the playlist is fetched behind it.
        audio.playList?.let { webInterface.audioPlayer.fetchPlaylist(it) }
        articleActionsViewModel.updatePlayNextButton(audio.id)
    }

    /**
     * Prefers the URL the WebView currently shows, which follows redirects and in-page navigation,
     * over the argument URL. After onDestroyView only the argument URL is left.
     */
    private fun currentUrl(): String? = _binding?.articleWebView?.url ?: url

    private fun showOfflineOverlay() {
        // The overlay replaces both the page and the skeleton. hideOfflineOverlay brings back only
        // the page; loadArticle shows the skeleton again.
        binding.composeOfflineOverlay.isVisible = true
        binding.webSwipeToRefreshLayout.isVisible = false
        binding.articleSkeleton.root.isVisible = false
        binding.composeOfflineOverlay.setContent {
            MaterialTheme {
                // The callback can run after the view is gone. loadArticle would then throw on
                // binding, so it is skipped.
                OfflineAudioScreen(onConnectionRestored = { if (_binding != null) loadArticle() })
            }
        }
    }

    private fun hideOfflineOverlay() {
        binding.composeOfflineOverlay.isVisible = false
        binding.webSwipeToRefreshLayout.isVisible = true
    }

    // API 33 added the type-safe getParcelable; older releases only have the untyped form.
    private fun readParentPageData(): TrackingModels.PageData? = if (Build.VERSION.SDK_INT >= 33) {
        arguments?.getParcelable(ARG_PARENT_PAGE_DATA, TrackingModels.PageData::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getParcelable(ARG_PARENT_PAGE_DATA)
    }

    companion object {
        /**
         * newInstance and the getters share these keys, so renaming one on only one side makes the
         * matching getter return null.
         */
        private const val ARG_URL = "url"
        private const val ARG_ARTICLE_ID = "articleId"
        private const val ARG_TITLE = "title"
        private const val ARG_COMMENT_COUNT = "commentCount"
        private const val ARG_OPEN_FROM_STORY = "openFromStory"
        private const val ARG_PARENT_PAGE_DATA = "parentPageData"
        private const val USER_MENU = "user-menu"
        /**
         * This value is passed to syncBookmarkUpdate as the trigger source of bookmarks set from
         * the bar.
         */
        private const val BOOKMARK_TRIGGER_SOURCE = "bottom_navigation"

        /**
         * Every value goes into the arguments bundle, so it survives when the fragment is
         * recreated. Null strings are stored as null and read back as null.
         */
        fun newInstance(
            url: String?,
            articleId: String?,
            title: String?,
            commentCount: String?,
            openFromStory: Boolean,
            parentPageData: TrackingModels.PageData?,
        ): ArticleFragment {
            return ArticleFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_ARTICLE_ID, articleId)
                    putString(ARG_TITLE, title)
                    putString(ARG_COMMENT_COUNT, commentCount)
                    putBoolean(ARG_OPEN_FROM_STORY, openFromStory)
                    putParcelable(ARG_PARENT_PAGE_DATA, parentPageData)
                }
            }
        }
    }
}
