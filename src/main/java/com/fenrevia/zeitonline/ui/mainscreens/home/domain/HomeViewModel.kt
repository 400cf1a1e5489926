package com.fenrevia.zeitonline.ui.mainscreens.home.domain

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.cmp.ConsentManager
import com.fenrevia.zeitonline.linkhandling.LinkHandler
import com.fenrevia.zeitonline.offline.data.manager.OfflineConfigManager
import com.fenrevia.zeitonline.offline.util.NetworkStateManager
import com.fenrevia.zeitonline.push.PushRepository
import com.fenrevia.zeitonline.push.utils.AirshipHelper
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.Config
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.MenuItem
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabContentType
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.TabMenu
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.Login
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.Logout
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs.GetHomeTabs
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.AppLinkHandler
import com.fenrevia.zeitonline.util.Util
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Activity-scoped home data: the config, the structure (bottom navigation tabs and menus) and the
 * user state, loaded at creation. The last config and structure are kept for offline starts.
 * airshipHelper is what the committed factory supplies; push tags go through pushRepository.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getHomeTabs: GetHomeTabs,
    private val configRepository: ConfigRepository,
    private val userService: UserService,
    private val homeViewModelFilter: HomeViewModelFilter,
    private val logout: Logout,
    private val login: Login,
    private val consentManager: ConsentManager,
    private val bookmarkRepository: BookmarkRepository,
    private val pushRepository: PushRepository,
    private val networkStateManager: NetworkStateManager,
    private val offlineConfigManager: OfflineConfigManager,
    private val appLinkHandler: AppLinkHandler,
    airshipHelper: AirshipHelper,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val gson = Gson()

    private val mutableConfig = MutableLiveData(configRepository.getCurrentConfig())
    val config: LiveData<Config?> = mutableConfig

    /**
     * Every top-level entry of the structure: tabs and menus.
     */
    private val structure = MutableLiveData<List<TabMenu>>()

    private val mutableTabs = MutableLiveData<List<TabMenu>>()

    /**
     * The visible tabs of the bottom navigation; empty when neither the network nor the cache
     * had a structure.
     */
    val tabs: LiveData<List<TabMenu>> = mutableTabs

    /**
     * Emits whenever the login state or the user data changed.
     */
    private val mutableUserStatusChange = MutableLiveData<Unit>()
    val userStatusChange: LiveData<Unit> = mutableUserStatusChange

    init {
        load()
    }

    /**
     * Rows of the menu of type menuType ("content-menu", "user-menu"), without entries outside
     * their visibility window. The entry of the active tab, if the menu has one, is marked selected.
     */
    fun getMenuData(activeMainFragmentId: String?, menuType: String): LiveData<List<MenuItem>> =
        structure.map { entries ->
            val menu = entries.firstOrNull { it.type == menuType }
            val menuItems = (menu?.contentType as? TabContentType.Menu)?.menuItems.orEmpty()
            homeViewModelFilter.filterMenuItems(menuItems).map { item ->
                if (item is MenuItem.MenuSection) {
                    item.copy(items = item.items.map { it.copy(isSelected = it.id == activeMainFragmentId) })
                } else {
                    item
                }
            }
        }

    /**
     * Handles the data events; the UI events are HomeActivity's.
     */
    fun dispatch(event: HomeEvent) {
        when (event) {
            // UserService sends it once fresh user data is there, so the user's cached push tags
            // are known then (none without a user).
            HomeEvent.OnUserStatusChange -> {
                mutableUserStatusChange.postValue(Unit)
                pushRepository.syncNotificationUuidsWithLocalStorage()
                reloadBookmarksIfNeeded()
            }
            // Logout clears the user data and then invalidates the web views; that changes what
            // the menus show.
            HomeEvent.InvalidateWebViews -> mutableUserStatusChange.postValue(Unit)
            HomeEvent.RefreshUserSettings -> {
                userService.reloadUserDataAndRefreshIap()
                reloadBookmarksIfNeeded()
            }
            is HomeEvent.Login -> viewModelScope.launch {
                login.execute()
                addBookmarksWaitingForLogin(event.bookmarkId)
                event.followingId?.let { bookmarkRepository.addFollowing(it) }
                bookmarkRepository.fetchAllBookmarkIds()
            }
            // The page reloads the bookmarks itself (WebInterface.handleLoginStatusChange).
            is HomeEvent.LoggedUserStatusChange -> {
                if (event.pageEvent.action == USER_EVENT_ACTION_LOGIN ||
                    config.value?.androidAlwaysCallUserEndpointOnUpdateEvent == true ||
                    userService.userDataNeedsFetching()
                ) {
                    userService.reloadUserDataAndRefreshIap()
                }
            }
            HomeEvent.Logout -> logout.execute()
            HomeEvent.StartConsentManager -> consentManager.run(userService.getAuthIdFromCookies())
            HomeEvent.Reload -> load()
            else -> Unit
        }
    }

    private fun load() {
        viewModelScope.launch {
            loadConfig()?.let { config ->
                mutableConfig.value = config
                ZeitApplication.instance.config = config
                ZeitApplication.instance.linkHandler = LinkHandler(config.links.orEmpty(), appLinkHandler)
            }
            val entries = loadStructure()
            structure.value = entries
            mutableTabs.value = homeViewModelFilter.filterTabs(entries.filter { it.type.startsWith(TAB_TYPE_PREFIX) })

            if (userService.isLoggedIn()) {
                userService.reloadUserDataAndRefreshIap()
                // reloadBookmarksIfNeeded never does the first download.
                bookmarkRepository.fetchAllBookmarkIds()
            }
        }
    }

    /**
     * The fetched config, or the cached one when offline or when the fetch failed.
     */
    private suspend fun loadConfig(): Config? {
        if (networkStateManager.isOnline()) {
            try {
                return configRepository.fetchConfig().also { offlineConfigManager.saveAppConfig(gson.toJson(it)) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // falls back to the cached config
            }
        }
        val cached = offlineConfigManager.getCachedAppConfig() ?: return null
        return runCatching { gson.fromJson(cached, Config::class.java) }.getOrNull()
            ?.also(configRepository::setConfig)
    }

    private suspend fun loadStructure(): List<TabMenu> {
        if (networkStateManager.isOnline()) {
            try {
                val structure = getHomeTabs.fetchStructure()
                offlineConfigManager.saveNavigationConfig(gson.toJson(structure))
                return getHomeTabs.execute(structure)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // falls back to the cached structure
            }
        }
        val cached = offlineConfigManager.getCachedNavigationConfig() ?: return emptyList()
        return runCatching {
            getHomeTabs.execute(gson.fromJson(cached, StructureNetworkData::class.java))
        }.getOrDefault(emptyList())
    }

    /**
     * Adds the bookmark the login was started for and the ones a push asked for while the user was
     * logged out (see AddToBookmarkAction).
     */
    private suspend fun addBookmarksWaitingForLogin(bookmarkId: String?) {
        val pushPrefs = context.getSharedPreferences(BOOKMARK_PUSH_PREFS, Context.MODE_PRIVATE)
        val ids = (listOfNotNull(bookmarkId) + Util.getTempBookmarksIdsFromPush(pushPrefs)).distinct()
        ids.forEach { bookmarkRepository.addBookmark(it, BOOKMARK_TRIGGER_LOGIN) }
        Util.removeAllTempBookmarkIdsFromPush(context)
    }

    private fun reloadBookmarksIfNeeded() {
        viewModelScope.launch {
            bookmarkRepository.reloadBookmarksIfNeeded(config.value?.bookmarkCacheTime)
        }
    }

    companion object {
        private const val TAB_TYPE_PREFIX = "tab-"

        // WebInterface.USER_EVENT_ACTION_LOGIN
        private const val USER_EVENT_ACTION_LOGIN = "login"
        private const val BOOKMARK_PUSH_PREFS = "bookmarkPushSharedPrefs"
        private const val BOOKMARK_TRIGGER_LOGIN = "login"
    }
}
