/*
 * Drives the app's navigation between screens. A main tab fragment is shown or created on the
 * activity's FragmentManager, and detail screens are pushed onto that tab's child back stack.
 * Bottom sheets and dialogs are shown on the activity manager, tablet menus appear as popups, and
 * a Compose modal is shown in a full-screen container. Back stack listeners, kept in a cache keyed
 * by tag, dispatch HomeEvent.AdjustUi whenever the main stack or a tab's child stack changes. The
 * cache is filled in init for entries already on the stack. After that, stackChildFragment adds a
 * listener to a parent before the first push onto it.
 */
package com.fenrevia.zeitonline.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.compose.TeaserOverviewDialog
import com.fenrevia.zeitonline.fontsettings.FontSizeSettingsFragment
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import com.fenrevia.zeitonline.offline.data.presentation.downloaded.DownloadedAudiosFragment
import com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadSettingsFragment
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler
import com.fenrevia.zeitonline.push.data.model.DestinationPage
import com.fenrevia.zeitonline.push.ui.NotificationFragment
import com.fenrevia.zeitonline.push.ui.NotificationScreenType
import com.fenrevia.zeitonline.shared.extensions.animateBackFragmentTopIn
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.hideChildContentContainer
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.extensions.maybeRemoveUserMenuFragment
import com.fenrevia.zeitonline.shared.extensions.showFragment
import com.fenrevia.zeitonline.shared.extensions.stackChildFragment
import com.fenrevia.zeitonline.shared.extensions.stackMainFragment
import com.fenrevia.zeitonline.shared.web.WebFragment
import com.fenrevia.zeitonline.ui.article.ArticleFragment
import com.fenrevia.zeitonline.ui.article.AudioPlayerBigViewDialog
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toFollowBottomSheetDto
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkFragment
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.debug.DebugFragment
import com.fenrevia.zeitonline.ui.imagegallery.ImageGalleryFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageGalleryViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start.CenterPagePagerFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureItemNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuFragment
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuHelper
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.BookmarkAlertBottomDialogFragment
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftBottomDialogFragment
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context.ContextMenuBottomDialogFragment
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetDialogFragment
import com.fenrevia.zeitonline.ui.mainscreens.story.StoryFragment
import com.fenrevia.zeitonline.ui.search.SearchFragment
import com.fenrevia.zeitonline.ui.search.SearchView
import com.fenrevia.zeitonline.ui.search.SearchViewModel
import com.fenrevia.zeitonline.ui.submenu.SubmenuFragment
import com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation.ContinueListeningFragment
import com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation.FollowedPodcastEpisodesFragment
import com.fenrevia.zeitonline.ui.podcastepisodes.presentation.PodcastEpisodesFragment
import com.fenrevia.zeitonline.ui.themesettings.ThemeSettingsFragment
import com.fenrevia.zeitonline.util.Util
import com.fenrevia.zeitonline.widgets.shared.WidgetSettingsFragment
import timber.log.Timber
import unnamed.NotificationPermissionDialogFragment

/**
 * Holds the activity-level FragmentManager that owns the main tab fragments, bottom sheets and
 * dialogs, and the FrameLayout into which showModal adds its Compose view.
 */
class NavigationHelper(
    private val supportFragmentManager: FragmentManager,
    private val fullScreenContainer: FrameLayout,
) {

    /**
     * Maps a main fragment id to the tab fragment that createFragmentAndCache built for it.
     * stackMainFragment reuses an entry instead of building a new fragment, and addMainFragment
     * reads the previous tab's entry to remove its user menu.
     */
    private val mainFragmentCache: MutableMap<String, Fragment> = mutableMapOf()
    /**
     * Keyed by main fragment tag, plus the fixed key "main" for the listener on
     * supportFragmentManager itself. A key being present is what keeps stackChildFragment and
     * createBackStackListeners from registering another listener for the same tag.
     */
    private val backStackListenerCache: MutableMap<String, FragmentManager.OnBackStackChangedListener> = mutableMapOf()
    /**
     * The ComposeView that showModal last added to fullScreenContainer, or null when no modal is
     * shown. clearModal only acts while it is set.
     */
    private var currentModalView: ComposeView? = null

    /**
     * Runs during construction, so entries already on the main back stack when the helper is built
     * get child listeners before any navigation call is made.
     */
    init {
        createBackStackListeners()
    }

    /**
     * Creates backStackListeners if necessary and adds them to the cache.
     */
    private fun createBackStackListeners() {
        // The cache is emptied first, so the loop below sees an empty cache. Every named main back
        // stack entry whose fragment is found gets a listener on its child manager, and "main" is
        // registered again further down.
        backStackListenerCache.clear()
        if (backStackListenerCache.isEmpty()) {
            val count = supportFragmentManager.backStackEntryCount
            // Walks the main back stack from index 0 (bottom) to count - 1 (top). Entries with a
            // null name, or whose name finds no fragment by tag, are skipped.
            for (i in 0 until count) {
                val fragmentName = supportFragmentManager.getBackStackEntryAt(i).name

                // When two entries carry the same name, only the first one reached gets a
                // listener, because the key is then already cached.
                if (!backStackListenerCache.containsKey(fragmentName)) {
                    if (fragmentName != null) {
                        val fragment = supportFragmentManager.findFragmentByTag(fragmentName)
                        if (fragment != null) {
                            // The listener goes on the fragment's own child manager, so pushes and
                            // pops inside that tab report the new top child rather than the tab
                            // itself.
                            val newListener = createChildBackStackListener(fragment.childFragmentManager)
                            fragment.childFragmentManager.addOnBackStackChangedListener(newListener)
                            backStackListenerCache[fragmentName] = newListener
                        }
                    }
                }
            }
        }

        /**
         * Main listener: adjusts the UI whenever the main back stack changes.
         */
        if (!backStackListenerCache.containsKey("main")) {
            // Any change of the main stack, whether a push or a pop, dispatches AdjustUi without a
            // fragment argument.
            val newListener = FragmentManager.OnBackStackChangedListener {
                HomeEventListener.dispatch(HomeEvent.AdjustUi())
            }
            supportFragmentManager.addOnBackStackChangedListener(newListener)
            backStackListenerCache["main"] = newListener
        }
    }

    /**
     * Child listener: adjusts the UI for the fragment on top of the given child back stack.
     */
    private fun createChildBackStackListener(childFragmentManager: FragmentManager): FragmentManager.OnBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener {
            // Index backStackEntryCount - 1 is the top entry. With three child entries, index 2 is
            // read and its name is looked up as a tag.
            if (childFragmentManager.backStackEntryCount > 0) {
                val fragmentEntry =
                    childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1)
                // The top entry's name is used as a fragment tag. If the entry has no name or its
                // fragment is gone, no event is sent.
                val fragment = childFragmentManager.findFragmentByTag(fragmentEntry.name)
                fragment?.let {
                    HomeEventListener.dispatch(HomeEvent.AdjustUi(it))
                }
            } else {
                // An empty child stack shows the tab's own page again: its bars as on a fresh start.
                HomeEventListener.dispatch(HomeEvent.AdjustUi())
            }
        }

    /**
     * Builds an ArticleFragment from the event data and pushes it onto the child back stack of the
     * main fragment tagged currentMainFragmentId, under the fixed tag "ArticleFragment". The new
     * instance is returned to the caller.
     */
    fun openArticle(
        event: NavigationEvent.OpenArticle,
        currentMainFragmentId: String?,
    ): Fragment {
        val fragment = ArticleFragment.newInstance(
            url = event.url,
            articleId = event.id,
            title = event.title,
            commentCount = event.commentCount,
            openFromStory = event.openFromStory,
            parentPageData = event.parentPageData,
        )
        // openFromBottom selects animation type 1, and every other article gets type 2. The number
        // is passed unchanged to the FragmentManager stacking extension.
        val animation = if (event.openFromBottom) {
            1
        } else {
            2
        }
        // Among the stacking calls in this class, only this one sets animateWithBackFragment; all
        // others keep the default false.
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "ArticleFragment",
            animationType = animation,
            animateWithBackFragment = true
        )

        return fragment
    }

    /**
     * Returns null without stacking anything when the event carries no source, because
     * TeaserListFragment.newSingleInstance takes a non-null source.
     */
    fun openTeaserList(
        event: NavigationEvent.OpenTeaserList,
        currentMainFragmentId: String?,
    ): Fragment? {
        // On the non-null path the let block leaves the function through its own return, so the
        // elvis branch is reached only when source is null.
        event.source?.let { source ->
            val fragment = TeaserListFragment.newSingleInstance(
                source = source,
                url = event.url,
                title = event.title,
                activateDirectly = event.activateDirectly,
                parent = event.parent,
                useAudioViewParam = event.useAudioViewParam,
            )
            stackChildFragment(
                fragment = fragment,
                parentTag = currentMainFragmentId,
                tag = "TeaserListFragment",
                animationType = 2,
            )

            return fragment
        } ?: return null
    }

    /**
     * Unlike most openers here, the tag depends on the URL. getWebsiteFragmentTag gives account
     * URLs the tag "LoginFragment", so closeLoginStack can pop a page opened here as well as one
     * opened through openLogin.
     */
    fun openWebsite(
        event: NavigationEvent.OpenWebsite,
        currentMainFragmentId: String?,
    ): Fragment {
        val fragment = WebFragment.newInstance(
            WebFragment.WebFragmentDataModel(
                url = event.url, title = event.title, logo = event.logo,
                shouldShowRefreshSnackbar = event.shouldShowRefreshSnackbar,
                shouldShowHeader = event.shouldShowHeader, activateDirectly = event.activateDirectly,
                menuType = event.menuType, parentPageData = event.parentPageData
            )
        )

        // Computed before stacking so the tag and the fragment's URL stay consistent; a null url
        // gets "WebFragment".
        val tag = getWebsiteFragmentTag(event.url)
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = tag,
            animationType = 2,
        )

        return fragment
    }

    /**
     * Returns "LoginFragment" when url starts with the account prefix tested in isLoginUrl, and
     * "WebFragment" otherwise, including for a null url. For example, the prefix followed by
     * "/login?x=1" still yields "LoginFragment", because only the start of the string is compared.
     */
    private fun getWebsiteFragmentTag(url: String?): String {
        if (url != null) {
            // startsWith is case-sensitive and exact, so a URL with an http scheme or an
            // upper-case host does not match and ends up as "WebFragment".
            val isLoginUrl = url.startsWith("https://account.newsportal.example")
            url.startsWith("https://account.staging.newsportal.example")
            if (isLoginUrl) {
                return "LoginFragment"
            }
        }
        return "WebFragment"
    }

    /**
     * Pushes a fresh SearchFragment on the active main fragment under tag "SearchFragment" with
     * animation type 2. Each call creates a new instance rather than reusing an existing one.
     */
    fun openSearch(
        currentMainFragmentId: String?
    ): Fragment {
        val fragment = SearchFragment()
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "SearchFragment",
            animationType = 2
        )
        return fragment
    }

    /**
     * Same pattern as openSearch for DebugFragment: new instance, fixed tag "DebugFragment",
     * animation type 2.
     */
    fun openDebugView(
        currentMainFragmentId: String?
    ): Fragment {
        val fragment = DebugFragment()
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "DebugFragment",
            animationType = 2
        )
        return fragment
    }

    /**
     * items is only checked for null and is not passed on. An empty list still opens the submenu,
     * while null stacks nothing and returns null. The fragment receives only id and title.
     */
    fun openSubmenu(
        id: String,
        items: List<StructureItemNetworkData>?,
        title: String?,
        currentMainFragmentId: String?
    ): Fragment? {
        return if (items != null) {
            val fragment = SubmenuFragment.newInstance(id = id, title = title)
            stackChildFragment(
                fragment = fragment,
                parentTag = currentMainFragmentId,
                tag = "SubmenuFragment",
                animationType = 2
            )
            fragment
        } else {
            null
        }
    }

    /**
     * startCategory is handed unchanged to BookmarkFragment.newInstance; the fragment is stacked
     * under "BookmarkFragment" with animation type 2.
     */
    fun openBookmarks(
        currentMainFragmentId: String?,
        startCategory: String
    ): Fragment {
        val fragment = BookmarkFragment.newInstance(startCategory = startCategory)
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "BookmarkFragment",
            animationType = 2
        )
        return fragment
    }

    /**
     * Opens the link outside the app through an implicit intent. The intent is started from the
     * application context, which is why FLAG_ACTIVITY_NEW_TASK is set on both branches. A null url
     * does nothing.
     */
    fun openInBrowser(url: String?) {
        url?.let {
            val url: String = if (!it.startsWith("http"))
                "https://$it"
            else
                it

            try {
                ZeitApplication.instance.apply {
                    // Any url containing "pdf" anywhere, not only as the file extension, goes
                    // through a chooser with MIME type application/pdf instead of a plain
                    // ACTION_VIEW intent.
                    if (url.contains("pdf")) {
                        val intentUrl = Uri.parse(url)
                        val intent = Intent()
                        intent.setDataAndType(intentUrl, "application/pdf")
                        val browserIntent = Intent.createChooser(intent, "Choose app to open Pdf")
                        browserIntent.apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }

                        startActivity(browserIntent)
                    } else {
                        // Non-PDF links use ACTION_VIEW, so the system picks the default handler
                        // for the URL scheme.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Pushes a new ThemeSettingsFragment under "ThemeSettingsFragment" with animation type 2 and
     * returns it.
     */
    fun openThemeSettings(currentMainFragmentId: String?): Fragment {
        val fragment = ThemeSettingsFragment()
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "ThemeSettingsFragment",
            animationType = 2
        )
        return fragment
    }

    /**
     * Pushes a new FontSizeSettingsFragment under "FontSizeSettingsFragment". This path uses the
     * constructor, while addSecondaryFragment uses FontSizeSettingsFragment.newInstance.
     */
    fun openFontSizeSettings(currentMainFragmentId: String?): Fragment {
        val fragment = FontSizeSettingsFragment()
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "FontSizeSettingsFragment",
            animationType = 2
        )
        return fragment
    }

    /**
     * Always uses the tag "LoginFragment" and menuType "user-menu", with no logo and no
     * parentPageData. closeLoginStack relies on that tag to find the entry to pop.
     */
    fun openLogin(
        currentMainFragmentId: String?,
        event: NavigationEvent.OpenLogin
    ): WebFragment {
        val fragment = WebFragment.newInstance(
            WebFragment.WebFragmentDataModel(
                url = event.url, title = event.title, logo = null,
                shouldShowRefreshSnackbar = event.shouldShowRefreshSnackbar,
                shouldShowHeader = event.shouldShowHeader, activateDirectly = event.activateDirectly,
                menuType = "user-menu"
            )
        )
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "LoginFragment",
            animationType = 2
        )
        return fragment
    }

    /**
     * Removes the LoginFragment, together with everything stacked on top of it, from the child
     * back stack of the active fragment and returns the fragment that is shown afterwards.
     * */
    fun closeLoginStack(activeFragmentTag: String?): Fragment? {
        var fragment: Fragment? = null
        activeFragmentTag?.let {
            try {
                // getLastFragment only looks the tag up in supportFragmentManager. The login page
                // is then expected on that main fragment's child back stack.
                val lastFragment = getLastFragment(activeFragmentTag)
                if (lastFragment != null) {
                    // POP_BACK_STACK_INCLUSIVE also removes the entry named "LoginFragment", not
                    // just those above it. When no entry has that name, nothing is popped and the
                    // branch below still picks the fragment to return.
                    lastFragment.childFragmentManager.popBackStackImmediate(
                        "LoginFragment",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    // With an empty child stack, the main fragment itself is visible again, so its
                    // child content container is hidden and the main fragment is returned.
                    // Otherwise the last fragment in the child manager's list is returned.
                    if (lastFragment.childFragmentManager.backStackEntryCount == 0) {
                        lastFragment.hideChildContentContainer()
                        fragment = lastFragment
                    } else {
                        val list = lastFragment.childFragmentManager.fragments
                        fragment = list.lastOrNull()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error while closing login stack")
            }

        }
        return fragment
    }

    /**
     * Dims the content behind a popup by adding FLAG_DIM_BEHIND with dimAmount 0.3 to the popup
     * window's layout params. It has to run after the popup is shown, because only then is the
     * root view attached to a window and carrying WindowManager.LayoutParams that updateViewLayout
     * accepts.
     */
    private fun PopupWindow.dimBehind() {
        val container = contentView.rootView
        val context = contentView.context
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p = container.layoutParams as WindowManager.LayoutParams
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = 0.3f
        wm.updateViewLayout(container, p)
    }

    /**
     * Inflates search_view_container as a SearchView, wires it to the given view models and
     * lifecycle owner, and adds it to MenuHelper's child content container after making that
     * container visible. Nothing happens when currentMainFragmentId is null, the main fragment is
     * not found, or MenuHelper returns no container. Each call adds another view to the container.
     */
    fun openSearchMenu(
        context: Context,
        currentMainFragmentId: String?,
        searchViewModel: SearchViewModel,
        navigationViewModel: NavigationViewModel,
        lifecycleOwner: LifecycleOwner,
        advertisementViewModel: AdvertisementViewModel,
    ) {
        currentMainFragmentId?.let {
            val lastFragment = getLastFragment(currentMainFragmentId)
            lastFragment?.childFragmentManager?.let {
                val childContentContainer = MenuHelper.getChildContentContainer()
                childContentContainer?.let {

                    childContentContainer.visibility = View.VISIBLE
                    // Inflated with a null parent, so the layout root's params are only resolved
                    // when addView attaches it. The cast throws ClassCastException if the layout
                    // root is not a SearchView.
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.search_view_container, null, false) as SearchView

                    view.setup(
                        searchViewModel = searchViewModel,
                        navigationViewModel = navigationViewModel,
                        lifecycleOwner = lifecycleOwner,
                        advertisementViewModel = advertisementViewModel
                    )
                    childContentContainer.addView(view)
                }
            }
        }
    }

    /**
     * On phones the menu is added as a secondary fragment on top of the active main fragment.
     * On tablets the menu is shown in a popup window below the anchor view, aligned to the end
     * for the user menu and to the start for all other menus.
     * */
    fun openMenu(
        event: NavigationEvent.OpenMenu,
        activeMainFragmentId: String?
    ): Fragment? {
        try {
            // On phones, the menu id and parent tag travel in a NavigateToSecondaryFragment event
            // with NavigateToMenu. The phone result is whatever addSecondaryFragment returns: an
            // existing fragment, a new one, or null.
            if (!ZeitApplication.instance.isTablet()) {
                return addSecondaryFragment(
                    NavigationEvent.NavigateToSecondaryFragment(
                        id = event.menuId, parentTag = activeMainFragmentId,
                        navEvent = NavigationEvent.NavigateToMenu
                    )
                )
            } else {
                val display = ZeitApplication.instance.applicationContext
                val deviceHeight = Util.getDeviceHeightInPx(display)
                // The popup is 320 dp wide and as tall as the device minus 72 dp. For example,
                // with a device height of 2000 px and 72 dp converting to 189 px at density 2.625,
                // the popup is 1811 px tall.
                val popUpWindow =
                    PopupWindow(
                        event.popupView, 320.dpToPx,
                        deviceHeight - 72.dpToPx
                    )

                with(popUpWindow) {
                    // The popup does not react to touches outside it, but it is focusable, so it
                    // takes focus and can handle the back key.
                    isOutsideTouchable = false
                    isFocusable = true

                    if (event.menuId == "user-menu") {
                        // The user menu is aligned to the anchor's end edge and every other menu
                        // to its start edge. Both are moved 45 dp upward from the anchor's bottom.
                        showAsDropDown( event.anchorView, 0.dpToPx, (-45).dpToPx, Gravity.END)
                    } else {
                        showAsDropDown( event.anchorView, 0.dpToPx, (-45).dpToPx, Gravity.START)
                    }
                    // Called after showAsDropDown because it needs the shown popup's window layout
                    // params.
                    dimBehind()
                }

                // MenuHelper keeps the popup under the menu id. Only the tablet path registers a
                // reference here.
                MenuHelper.setMenuReference(event.menuId, popUpWindow)
            }

        } catch (exception: Exception) {
            // Errors from either branch are logged. Afterwards the method falls through to null,
            // the same result the tablet path returns on success.
            Timber.e(exception)
        }
        return null
    }

    /**
     * Shows the context menu bottom sheet for the teaser described by the event.
     * */
    fun openContextMenuBottomDialog(event: NavigationEvent.OpenContextMenuBottomDialog) {
        // Builds the context menu sheet from the event's teaser fields and shows it on the
        // activity manager under a fixed tag. Unlike openArticleFreebiesBottomDialog, there is no
        // check for an open sheet, so each call shows a new instance.
        val bottomSheetDialogFragment =
            ContextMenuBottomDialogFragment.newInstance(
                audioTeaserViewState = event.audioTeaserViewState,
                id = event.id,
                url = event.url,
                title = event.title,
                superTitle = event.superTitle,
                image = event.image,
                seriesUrl = event.seriesUrl,
                linkedUuid = event.linkedUuid,
                isBookmarked = event.isBookmarked,
                viewType = event.viewType,
                followInfo = event.followInfo,
                showSquareImage = event.showSquareImage,
                isPodcast = event.isPodcast
            )
        bottomSheetDialogFragment.show(
            supportFragmentManager, "AudioBottomDialogMenuFragment"
        )
    }

    /**
     * The event's uuid is passed as id, together with size. The sheet is shown on the activity
     * manager under "BookmarkAlertBottomMenuFragment".
     */
    fun openBookmarkAlertBottomDialog(event: NavigationEvent.OpenBookmarkAlertBottomDialog) {
        val bookmarkAlertBottomDialogFragment =
            BookmarkAlertBottomDialogFragment.newInstance(
                id = event.uuid,
                size = event.size
            )
        bookmarkAlertBottomDialogFragment.show(
            supportFragmentManager, "BookmarkAlertBottomMenuFragment"
        )
    }

    fun openArticleFreebiesBottomDialog(event: NavigationEvent.OpenArticleFreebiesBottomDialog) {
        // 1. check if dialog is already open
        for (item in supportFragmentManager.fragments) {
            // Only the top-level fragments of supportFragmentManager are scanned. A fragment whose
            // tag is null compares unequal, because Kotlin's equals on a nullable String returns
            // false for null.
            if (item.tag.equals("ArticleGiftBottomDialogFragment")) {
                return
            }
        }
        // 2. open only if dialog is not already open
        val articleGiftBottomDialogFragment =
            ArticleGiftBottomDialogFragment.newInstance(
                event.articleId,
                event.url,
                event.used,
                event.allowance
            )
        articleGiftBottomDialogFragment.show(
            supportFragmentManager, "ArticleGiftBottomDialogFragment"
        )
    }

    /**
     * The teaser is converted with toFollowBottomSheetDto, together with following type, button
     * location, page data and teaser data, before the sheet is created and shown.
     */
    fun openFollowingsBottomDialog(event: NavigationEvent.OpenFollowingsBottomDialog) {
        val followingsBottomMenuDialogFragment =
            FollowingsBottomSheetDialogFragment.newInstance(
                dto = event.teaser.toFollowBottomSheetDto(
                    followingType = event.followingType,
                    buttonLocation = event.buttonLocation,
                    pageData = event.pageData,
                    teaserData = event.teaserData),
            )
        followingsBottomMenuDialogFragment.show(
            supportFragmentManager, "FollowingsBottomSheetDialogFragment"
        )
    }

    /**
     * Hides every fragment currently in supportFragmentManager, each in its own committed
     * transaction. commit only queues the transaction, so the hides take effect after this method
     * returns. Any exception stops the loop and is ignored.
     */
    private fun hideFragments() {
        try {
            supportFragmentManager.fragments.forEach {
                supportFragmentManager.beginTransaction().hide(it).commit()
            }
        } catch (e: Exception) {
            // Errors while hiding are ignored
        }
    }

    // Child fragments are stacked on a main fragment that is visible
    private fun stackChildFragment(
        fragment: Fragment,
        parentTag: String?,
        tag: String,
        animationType: Int = 0,
        animateWithBackFragment: Boolean = false
    ) {
        // Adds a child back stack listener the first time a tag is used as a parent. The listener
        // is stored only under a non-null tag, so later pushes on the same parent skip this block.
        if (!backStackListenerCache.containsKey(parentTag)) {
            val fragment = supportFragmentManager.findFragmentByTag(parentTag)
            fragment?.let {
                val newListener = createChildBackStackListener(it.childFragmentManager)
                it.childFragmentManager.addOnBackStackChangedListener(newListener)
                if (parentTag != null) {
                    backStackListenerCache[parentTag] = newListener
                }
            }
        }
        // Delegates the transaction to the FragmentManager extension of the same name. The
        // listener above is in place first, so this very push already triggers AdjustUi for the
        // new top child.
        supportFragmentManager.stackChildFragment(
            fragment = fragment, parentTag = parentTag, tag = tag,
            animation = animationType, animateWithBackFragment = animateWithBackFragment
        )

    }

    /**
     * Shows the fragment tagged id in supportFragmentManager and dispatches AdjustUi for it.
     * Returns null when no fragment has that tag; callers use null to decide whether to create
     * one.
     */
    private fun showFragment(id: String): Fragment? {
        val fragment = supportFragmentManager.findFragmentByTag(id)
        return if (fragment != null) {
            supportFragmentManager.showFragment(fragment)
            HomeEventListener.dispatch(HomeEvent.AdjustUi(fragment))
            fragment
        } else {
            null
        }
    }

    /**
     * Looks the tag up only in supportFragmentManager; child managers are not searched.
     */
    fun getLastFragment(activeFragmentTag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(activeFragmentTag)
    }

    /**
     * Pops one entry from the child back stack of lastFragment and plays the back-fragment
     * animation. Returns true when an entry was popped, and false for a null fragment or an empty
     * child stack, meaning nothing was popped here.
     */
    fun popFrom(lastFragment: Fragment?): Boolean {
        if (lastFragment != null) {
            with(lastFragment) {
                val count = childFragmentManager.backStackEntryCount
                if (count > 0) {
                    // popBackStackImmediate finishes the pop before the animation call, so the
                    // child listener has already dispatched AdjustUi by then.
                    childFragmentManager.popBackStackImmediate()
                    animateBackFragmentTopIn(lastFragment)
                    return true
                }
            }
        }

        return false
    }

    // Tab is clicked and shown
    fun addMainFragment(
        newMainFragmentId: String,
        previousMainFragmentId: String?,
        type: String,
        hideHeader: Boolean,
        logo: String?
    ) {
        // Order matters here. All fragments are hidden and menus closed first, then an existing
        // tab fragment is shown. A main fragment is stacked only when no fragment carries the new
        // id.
        hideFragments()
        MenuHelper.closeMenus()
        // When previousMainFragmentId is null or has no cache entry, the lookup yields null and
        // nothing is removed.
        mainFragmentCache[previousMainFragmentId]?.maybeRemoveUserMenuFragment()
        // A non-null result means the tab was added before. Switching back to it reuses its
        // fragment and its child back stack, and the method ends.
        showFragment(newMainFragmentId)?.let {
            return
        }

        stackMainFragment(newMainFragmentId, type, hideHeader, logo)
    }

    // Tab fragment is taken from the cache or created, then stacked
    private fun stackMainFragment(
        id: String,
        type: String,
        hideHeader: Boolean,
        logo: String?
    ) {
        // A cached fragment is reused. Otherwise createFragmentAndCache builds one, but only for
        // "tab-centerpage" or "tab-story". Any other type yields null and nothing is stacked,
        // after addMainFragment has already hidden every fragment.
        val fragment = if (mainFragmentCache.containsKey(id)) {
            mainFragmentCache[id]
        } else {
            createFragmentAndCache(id, type, hideHeader, logo)
        }
        val fragmentTag = mainFragmentCache[id]
        fragment?.let {
            // The main fragment is stacked with id as its tag, which is the tag showFragment and
            // getLastFragment later look up.
            supportFragmentManager.stackMainFragment(it, id)
        }
    }

    // SECONDARY FRAGMENTS - they are stacked on top of a main fragment

    /**
     * Creates the fragment for the navigation target of the event. If a fragment with the same
     * tag already exists it is shown, otherwise the new fragment is stacked on the parent and
     * returned.
     * */
    fun addSecondaryFragment(event: NavigationEvent.NavigateToSecondaryFragment): Fragment? {
        // Get the fragment and fragment tag from the navEvent
        val (fragmentTag, fragment) = when (val navEvent = event.navEvent) {
            is NavigationEvent.OpenWebsite -> {
                // Every supported event pairs event.tag with a newly built fragment; the
                // WebFragment here gets the same data model fields as in openWebsite.
                Pair(
                    first = event.tag,
                    second = WebFragment.newInstance(
                        WebFragment.WebFragmentDataModel(
                            url = navEvent.url, title = navEvent.title, logo = navEvent.logo,
                            shouldShowRefreshSnackbar = navEvent.shouldShowRefreshSnackbar,
                            shouldShowHeader = navEvent.shouldShowHeader,
                            activateDirectly = navEvent.activateDirectly, menuType = navEvent.menuType,
                            parentPageData = navEvent.parentPageData
                        )
                    ),
                )
            }
            is NavigationEvent.OpenTeaserList -> {
                // An OpenTeaserList without a source gives null, which makes addSecondaryFragment
                // return null below.
                navEvent.source?.let {
                    Pair(
                        first = event.tag,
                        second = TeaserListFragment.newSingleInstance(
                            source = it,
                            url = navEvent.url,
                            title = navEvent.title,
                            activateDirectly = navEvent.activateDirectly,
                            parent = navEvent.parent,
                            useAudioViewParam = navEvent.useAudioViewParam,
                        ),
                    )
                }
            }
            is NavigationEvent.OpenSubmenu -> {
                // Mirrors openSubmenu: null items give null, while any non-null list, empty or
                // not, builds a SubmenuFragment from id and title.
                if (navEvent.items != null) {
                    val fragment = SubmenuFragment.newInstance(
                        id = navEvent.id, title = navEvent.title
                    )
                    Pair(
                        first = event.tag,
                        second = fragment,
                    )
                } else {
                    null
                }
            }
            is NavigationEvent.OpenDebugView -> Pair(
                first = event.tag,
                second = DebugFragment(),
            )
            is NavigationEvent.OpenSearch -> Pair(
                first = event.tag,
                second = SearchFragment(),
            )
            is NavigationEvent.OpenBookmarks -> Pair(
                first = event.tag,
                second = BookmarkFragment.newInstance(startCategory = navEvent.category),
            )
            is NavigationEvent.OpenThemeSettings -> Pair(
                first = event.tag,
                second = ThemeSettingsFragment(),
            )
            is NavigationEvent.OpenFontSizeSettings -> Pair(
                first = event.tag,
                second = FontSizeSettingsFragment.newInstance(),
            )
            is NavigationEvent.NavigateToMenu -> Pair(
                first = event.tag,
                second = MenuFragment(activeFragmentTag = event.tag)
            )
            is NavigationEvent.OpenNotificationSettings -> Pair(
                first = event.tag,
                second = NotificationFragment.newInstance(NotificationScreenType.MAIN_SETTINGS),
            )
            else -> null
        } ?: return null

        // showFragment() returns the existing fragment or null
        val existingFragment = showFragment(fragmentTag)
        // When supportFragmentManager already holds a fragment with this tag, the freshly built
        // fragment is discarded and the existing one is shown and returned instead.
        return existingFragment
            ?: // otherwise the newly created fragment is added to the backstack and returned
            stackSecondaryFragment(fragmentTag, event.parentTag, fragment)
    }

    /**
     * Stacks without an animation type, so the default 0 is used, unlike the public openX methods,
     * which pass 2.
     */
    private fun stackSecondaryFragment(tag: String, parentTag: String?, fragment: Fragment): Fragment {
        stackChildFragment(fragment = fragment, tag = tag, parentTag = parentTag)
        return fragment
    }

    private fun createFragmentAndCache(
        id: String,
        type: String,
        hideHeader: Boolean,
        logo: String?,
        args: Bundle? = null
    ): Fragment? {
        // Only the two tab types create a fragment, and only those are stored in mainFragmentCache
        // under id. Any other type returns null and caches nothing.
        return if (type == "tab-centerpage") {
            val fragment = createCenterPageFragment(id, hideHeader, logo)
            mainFragmentCache[id] = fragment
            fragment
        } else if (type == "tab-story") {
            val fragment = createStoryFragment(id)
            mainFragmentCache[id] = fragment
            fragment
        } else {
            null
        }
    }

    private fun createCenterPageFragment(id: String, hideHeader: Boolean, logo: String?): Fragment {
        // The arguments carry mainFragmentId, hideHeader and logo. A null logo is stored as a null
        // string in the Bundle.
        val args = Bundle().apply {
            putString("mainFragmentId", id)
            putBoolean("hideHeader", hideHeader)
            putString("logo", logo)
        }
        return CenterPagePagerFragment().apply {
            arguments = args
        }
    }

    private fun createStoryFragment(id: String): Fragment {
        // Story tabs receive only mainFragmentId. hideHeader and logo are not passed to them.
        val args = Bundle().apply {
            putString("mainFragmentId", id)
        }
        return StoryFragment().apply {
            arguments = args
        }
    }

    fun closeMenus() {
        // Closes menus only on tablets, where openMenu shows them as popups. On phones, menus are
        // fragments and are not touched by this method.
        if (ZeitApplication.instance.isTablet()) {
            MenuHelper.closeMenus()
        }
    }

    fun openGallery(
        url: String?, currentMainFragmentId: String?,
        entryImageIndex: Int?, galleryTitle: String?, images: ArrayList<ImageGalleryViewState>?
    ): Fragment {
        // url, entryImageIndex, galleryTitle and images are all nullable and passed through as
        // given. The call below passes tag "ImageGalleryFragment" and animation type 2 by
        // position.
        val fragment = ImageGalleryFragment.newInstance(
            url, entryImageIndex, galleryTitle, images
        )
        stackChildFragment(fragment, currentMainFragmentId, "ImageGalleryFragment", 2)
        return fragment
    }

    fun openAudioBigViewDialog() {
        // Each call shows a new AudioPlayerBigViewDialog on the activity manager under
        // "audio_player_dialog".
        val dialog = AudioPlayerBigViewDialog()
        dialog.show(supportFragmentManager, "audio_player_dialog")
    }

    fun openNotificationSettings(currentMainFragmentId: String?): NotificationFragment {
        // Both notification screens use the class name as their tag, so the main settings and the
        // details screen share one tag. They differ only in screen type and destinationPage.
        val fragment = NotificationFragment.newInstance(NotificationScreenType.MAIN_SETTINGS)
        stackChildFragment(
            fragment = fragment, parentTag = currentMainFragmentId, tag = NotificationFragment::class.java.name,
            animationType = 2
        )
        return fragment
    }

    fun openNotificationSettingsDetails(currentMainFragmentId: String?, destinationPage: DestinationPage?): NotificationFragment {
        // destinationPage may be null and is handed to newInstance unchanged.
        val fragment = NotificationFragment.newInstance(NotificationScreenType.SETTINGS_DETAILS, destinationPage)
        stackChildFragment(
            fragment = fragment, parentTag = currentMainFragmentId, tag = NotificationFragment::class.java.name,
            animationType = 2
        )
        return fragment
    }

    fun openDownloadSettings(currentMainFragmentId: String?): DownloadSettingsFragment {
        // Pushes a new DownloadSettingsFragment under "DownloadSettingsFragment" with animation
        // type 2.
        val fragment = DownloadSettingsFragment.newInstance()
        stackChildFragment(
            fragment = fragment, parentTag = currentMainFragmentId, tag = "DownloadSettingsFragment",
            animationType = 2
        )
        return fragment
    }
    fun openWidgetSettings(currentMainFragmentId: String?): WidgetSettingsFragment {
        // Pushes a new WidgetSettingsFragment under "WidgetSettingsFragment" with animation type
        // 2.
        val fragment = WidgetSettingsFragment.newInstance()
        stackChildFragment(
            fragment = fragment, parentTag = currentMainFragmentId, tag= "WidgetSettingsFragment",
            animationType = 2
        )
        return fragment
    }

    fun openPermissionsModal(channelId: String?) {
        // channelId, possibly null, goes straight to the dialog's constructor, and the dialog is
        // shown on the activity manager.
        NotificationPermissionDialogFragment(channelId).show(supportFragmentManager, "NotificationPermissionDialog")
    }

    /**
     * Shows a TeaserOverviewDialog for one audio teaser through showModal. The content collects
     * downloaded audios, download states, download progress, playing state, player time and the
     * audio queue as Compose state, so the dialog recomposes when any of them changes. Bookmark
     * status comes from a plain repository call made during composition. The teaser counts as
     * downloaded when its audioUuid is in the downloaded list. A missing state defaults to
     * DownloadState.NONE, and queue membership defaults to false while the queue is null.
     * Dismissing the dialog calls clearModal.
     */
    fun showAudioTeaserModal(
        context: Context,
        rootView: View,
        teaserViewState: TeaserViewState.BaseAudioTeaserViewState,
        bookmarkRepository: BookmarkRepository,
        audioPlayer: AudioPlayer,
        audioPlayerViewModel: AudioPlayerViewModel,
        bookmarkEventHandler: BookmarkEventHandler,
        audioDownloadManager: AudioDownloadManager,
        downloadHandler: AudioTeaserDownloadHandler

        ) {
        // Show the modal with necessary parameters
        showModal(
            context = context,
            content = {
                val downloads by audioDownloadManager.downloadedAudiosFlow.collectAsState(emptyList())

                val downloadedUuids = downloads.map { it.audioUuid }
                val alreadyDownloaded = teaserViewState.audioState.audioUuid in downloadedUuids

                val alreadyBookmarked = bookmarkRepository.containsBookmark(teaserViewState.id)

                val downloadStates by audioDownloadManager.downloadStatesFlow.collectAsState(emptyMap())
                val downloadState = downloadStates.getOrDefault(teaserViewState.audioState.audioUuid, DownloadState.NONE)

                val downloadProgresses by audioDownloadManager.downloadProgressFlow.collectAsState(emptyMap())
                val downloadProgress = downloadProgresses[teaserViewState.audioState.audioUuid]

                val isPlaying by audioPlayerViewModel.isPlaying.collectAsState()
                val currentTime by audioPlayerViewModel.audioPlayer.playerTimeStateFlow().collectAsState(
                    PlayerTimeState.empty()
                )
                val isInQueue = (audioPlayer.audioQueueController.audioQueue.observeAsState()).value?.map{it.id}?.contains(teaserViewState.id)?: false

                // Call the Compose TeaserOverviewDialog
                TeaserOverviewDialog(
                    audioPosterTeaser = teaserViewState,
                    isBookmarked = alreadyBookmarked,
                    onDismiss = { clearModal() },
                    isPlaying = isPlaying,
                    playerTimeState = currentTime,
                    isAudioPlayerPlayingThisId = { id -> audioPlayerViewModel.isThisViewPlaying(id) },
                    isDownloaded = alreadyDownloaded,
                    downloadState = downloadState,
                    downloadProgress = downloadProgress,
                    onPlay = {audioPlayer.updatePlayerAsync(
                        playerViewState = teaserViewState.toAudioPlayerViewState(),
                        startPlayer = true,
                        openPlayer = true,
                        onPlayerUpdated = { AudioPlayerEventListener.dispatch(AudioPlayerEvent.ShowPlayerEvent(showExpanded = false)) }
                    ) },
                    onPause = { audioPlayerViewModel.audioPlayer.pause() },
                    onResume = { audioPlayerViewModel.audioPlayer.resume() },
                    isInQueue = isInQueue,
                    addToPlaylist = {
                        audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
                            teaserViewState.toAudioPlaylistTeaserViewState(),
                            rootView, shouldShowSnackBar = false
                        )
                    },
                    toggleBookmark = { teaserId ->
                        bookmarkEventHandler.bookmarkChanged(teaserId, "TeaserListFragment", null)
                    },
                    onDownload = {
                        // Retrieve the current download state from the manager:
                        val currentState =
                            audioDownloadManager.getDownloadState(teaserViewState.audioState.audioUuid)

                        // Let the download handler process the click with the current state.
                        downloadHandler.handleDownloadClick(
                            view = rootView,
                            audioTeaserViewState = teaserViewState,

                            // Provide the current download state:
                            currentDownloadState = currentState,

                            // If the handler calls back with a changed state, update the manager:
                            onStateChanged = { newState ->
                                teaserViewState.audioState.audioUuid?.let { audioUuid ->
                                    audioDownloadManager.updateDownloadState(audioUuid, newState)
                                }
                            },

                            // If the handler calls back with progress changes, update the manager:
                            onProgressUpdate = { progress ->
                                teaserViewState.audioState.audioUuid?.let { audioUuid ->
                                    audioDownloadManager.updateDownloadProgress(audioUuid, progress)

                                }
                            }
                        )
                    }
                )
            }
        )
    }

    fun openVideoFullScreen(event: NavigationEvent.OpenVideoFullScreen) {
        // Does nothing at the moment.
    }

    /**
     * Pushes a new DownloadedAudiosFragment under "DownloadedAudiosFragment" with animation type
     * 2.
     */
    fun openDownloadedAudios(currentMainFragmentId: String?): DownloadedAudiosFragment {
        val fragment = DownloadedAudiosFragment.newInstance()
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "DownloadedAudiosFragment",
            animationType = 2
        )
        return fragment
    }

    // Helper function to show modal in the full screen container
    private fun showModal(
        context: Context,
        content: @Composable () -> Unit
    ) {

        // Removing the previous modal first means the container holds at most one view that
        // currentModalView tracks.
        clearModal() // Clear previous modal if any

        // Create and configure the ComposeView
        val view = ComposeView(context).apply {
            // MATCH_PARENT in both directions makes the modal fill the whole container.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // setContent only stores the composable. Composition starts once the view is attached
            // to a window, which happens when it is added below.
            setContent {
                content() // Pass the Compose UI
            }
        }

        // Add the ComposeView to the FrameLayout and make it visible
        fullScreenContainer.visibility = View.VISIBLE
        // The container is made visible before the view is added; clearModal sets it to GONE
        // again.
        fullScreenContainer.addView(view)
        // Remembered so that clearModal removes exactly this view.
        currentModalView = view
    }

    // Helper function to clear modal
    fun clearModal() {
        // Has no effect when no modal is shown, so a second call, for example after onDismiss
        // already cleared the modal, does nothing.
        currentModalView?.let { view ->
            fullScreenContainer.removeView(view)
            // The container is set to GONE along with removing the view, which hides the whole
            // full-screen area again.
            fullScreenContainer.visibility = View.GONE
            currentModalView = null
        }
    }

    fun openContinueListeningList(currentMainFragmentId: String?): Fragment {
        // Pushes a new ContinueListeningFragment under "ContinueListeningFragment" with animation
        // type 2.
        val fragment = ContinueListeningFragment()
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "ContinueListeningFragment",
            animationType = 2
        )
        return fragment
    }

    fun openFollowedPodcastEpisodesList(currentMainFragmentId: String?): Fragment {
        // Pushes a new FollowedPodcastEpisodesFragment under "FollowedPodcastEpisodesFragment"
        // with animation type 2.
        val fragment = FollowedPodcastEpisodesFragment()
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = "FollowedPodcastEpisodesFragment",
            animationType = 2
        )
        return fragment
    }

    fun openPodcastEpisodes(currentMainFragmentId: String?, podcastUuid: String, fullPath: String): Fragment {
        // podcastUuid and fullPath go to newInstance. The tag comes from the fragment's TAG
        // constant rather than a literal.
        val fragment = PodcastEpisodesFragment.newInstance(podcastUuid, fullPath)
        stackChildFragment(
            fragment = fragment,
            parentTag = currentMainFragmentId,
            tag = PodcastEpisodesFragment.TAG,
            animationType = 2
        )
        return fragment
    }

}
