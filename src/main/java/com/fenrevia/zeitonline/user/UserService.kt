/*
 * Tracks the signed-in account user by reading SSO cookies from the WebView CookieManager,
 * fetching the user profile over the network and caching it as JSON in shared preferences. Every
 * cookie name, URL and preference key is chosen by the debug API level: LIVE selects the live
 * values and any other level selects staging, so the two environments keep separate state. Login
 * is detected by polling for the login cookie. fetchUserData then loads the profile on a
 * background coroutine, sets the tracker's user id, dispatches a home event and persists the
 * result. Logout loads the logout page in a detached WebView and clears the cached data when that
 * page finishes. syncCookies copies SSO cookies from network responses into the WebView store and
 * triggers the same refresh.
 */
package com.fenrevia.zeitonline.user

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.UserDataService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.userdata.UserNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.util.CookieUtils
import com.fenrevia.zeitonline.util.Util
import com.snowplowanalytics.snowplow.Snowplow
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers
import timber.log.Timber

@Singleton
class UserService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userDataService: UserDataService,
) {
    private val sharedPreferences = context.getSharedPreferences("mainSharedPreferences", Context.MODE_PRIVATE)
    /**
     * The scope is built from a plain Job with no dispatcher, so launched coroutines start on
     * Dispatchers.Default; this class never cancels the scope.
     */
    private val viewScope = CoroutineScope(Job())

    companion object {
        const val MEINE_ZEIT_BASE_URL_STAGING = "https://account.staging.newsportal.example"
        const val MEINE_ZEIT_BASE_URL_LIVE = "https://account.newsportal.example"

        const val LOGIN_PATH_LIVE = "$MEINE_ZEIT_BASE_URL_LIVE/anmelden"
        const val LOGIN_PATH_STAGING = "${MEINE_ZEIT_BASE_URL_STAGING}/anmelden"

        const val LOGOUT_PATH_LIVE = "$MEINE_ZEIT_BASE_URL_LIVE/abmelden"
        const val LOGOUT_PATH_STAGING = "${MEINE_ZEIT_BASE_URL_STAGING}/abmelden"

        const val COOKIE_URL_LIVE = "https://www.newsportal.example"
        const val COOKIE_URL_STAGING = "https://www.staging.newsportal.example"

        const val LOGIN_WEBVIEW_CALLBACK = "zeitapp://login-success"

        //  Format: url=zeitapp://login-success
        const val LOGIN_SUCCESS_REDIRECT_PARAMETER = "url=$LOGIN_WEBVIEW_CALLBACK"

        const val CLIENT_LOGIN_COOKIE_LIVE = "zeit_sso_201501"
        const val CLIENT_LOGIN_COOKIE_STAGGING = "zeit_staging_sso_201501"

        const val CLIENT_SESSION_COOKIE_LIVE = "zeit_sso_session_201501"
        const val CLIENT_SESSION_COOKIE_STAGING = "zeit_staging_sso_session_201501"

        const val USER_SHARED_PREFS_KEY_LIVE = "zeitUserLive"
        const val USER_SHARED_PREFS_KEY_STAGING = "zeitUserStaging"

        const val FOLLOWING_LOGIN_SUFFIX = "#following="
        const val BOOKMARK_LOGIN_SUFFIX = "#bookmark="
        const val NOTIFICATION_UUIDS_PREFIX = "user_notification_uuids_"
        const val LOGIN_FRAGMENT_TAG = "LoginFragment"
    }

    /**
     * Runs at construction, after sharedPreferences is initialised, so the cached profile comes
     * from the key of the API level active at that moment.
     */
    var userData: UserNetworkData? = getUserDataFromSharedPrefs()

    fun getUserEntitlements() = userData?.entitlements ?: emptyList()

    private fun fetchUserData() {
        viewScope.launch {
            try {

                withContext(Dispatchers.Default) {
                    // Without a login cookie, the fetch stops here and leaves userData untouched;
                    // the return leaves only this withContext block.
                    if (!isLoggedIn()) return@withContext
                    val url = "${Util.getOrCreateBaseUrl(context)}user"
                    userData = userDataService.getUser(
                        getLoginAndSessionCookie(),
                        url
                    )
                    // The tracker update, the OnUserStatusChange dispatch and the persisting all
                    // run on the main thread, after userData has been replaced.
                    withContext(Dispatchers.Main){
                        // Sets the tracker's user id from the freshly fetched user data.
                        getUserSsoId()?.let {
                            Snowplow.getDefaultTracker()?.subject?.setUserId(it.toString())
                        }
                        HomeEventListener.dispatch(
                            HomeEvent.OnUserStatusChange
                        )
                        persistUserData(userData)
                    }
                }

            } catch (ex: Exception) {
                // Only failures whose message contains "401" log the user out, on Main because
                // logout creates a WebView; other failures are swallowed and the old userData
                // stays.
                if (ex.message?.contains("401") == true) {
                    withContext(Dispatchers.Main) {
                        logout()
                    }
                }
            }
        }
    }

    /**
     * A null profile writes nothing, so the existing cache is kept; serialisation errors are
     * ignored.
     */
    private fun persistUserData(it: UserNetworkData?) {
        try {
            // async persist user data
            it?.let {
                val userDataString = Gson().toJson(it).toString()
                sharedPreferences.edit().run {
                    putString(getUserSharedPrefsKey(), userDataString)
                    apply()
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Malformed cached JSON is logged and yields null, which is treated the same as having no
     * cached profile.
     */
    private fun getUserDataFromSharedPrefs() = try {
        sharedPreferences.getString(getUserSharedPrefsKey(), null)?.let {
            Gson().fromJson(it, UserNetworkData::class.java)
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }

    fun reloadUserDataAndRefreshIap() {
        // fetchUserData returns immediately, so RefreshIapAndInvalidate is dispatched before the
        // new user data has arrived.
        fetchUserData()
        HomeEventListener.dispatch(
            HomeEvent.RefreshIapAndInvalidate
        )
        // The tracker's user id is set by fetchUserData once the new user data has arrived.
    }

    fun isPurUser(): Boolean {
        val entitlements = userData?.entitlements
        val subscriptions = userData?.subscriptions

        // Either source is enough, for example entitlements ["adfree"] with no subscriptions gives
        // true; a null userData gives false.
        return when {
            entitlements?.contains("adfree") == true -> true

            subscriptions?.contains("pur") == true -> true
            else -> false
        }
    }

    fun isDigitalSubscriptionUser(): Boolean {
        val entitlements = userData?.entitlements
        val subscriptions = userData?.subscriptions

        // Uses the same rule as isPurUser, with "zplus" as the entitlement and "digital" as the
        // subscription.
        return when {
            entitlements?.contains("zplus") == true -> true

            subscriptions?.contains("digital") == true -> true
            else -> false
        }
    }

    /**
     * Login state depends only on the cookie being present, not on any profile having been
     * fetched.
     */
    fun isLoggedIn() = getClientLoginCookie() != null

    /**
     * True only when a login cookie exists but no profile is cached; the non-short-circuit and
     * evaluates both sides.
     */
    fun userDataNeedsFetching() = isLoggedIn() and (userData == null)

    /**
     * With no profile loaded, the user counts as anonymous.
     */
    fun isAnonymous() = userData?.anonymous ?: true

    /**
     * Must be called on the main thread, since it constructs a WebView; the WebView is never
     * attached to a window and exists only to run the logout page.
     */
    fun logout() {
        // load the logout page in a WebView and clean up once it has finished
        val webView = WebView(context).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    cleanUserData()
                    HomeEventListener.dispatch(
                        HomeEvent.InvalidateWebViews
                    )
                    // Posting the destroy defers it until onPageFinished has returned, so the
                    // WebView is not torn down inside its own callback.
                    view?.post { view.destroy() }
                }
            }
            loadUrl(getLogoutUrl())
        }
    }

    private fun cleanUserData() {
        userData = null
        sharedPreferences.edit().run {
            // Putting a null string removes the key, so getUserDataFromSharedPrefs will return
            // null afterwards.
            putString(getUserSharedPrefsKey(), null)
            apply()
        }
    }

    fun openBookmarkLogin(id: String? = null) {
        val loginUrl = loginUrl(id, BOOKMARK_LOGIN_SUFFIX)
        // Both tracking events are dispatched before navigation starts, which the following-login
        // variant does not do.
        TrackingEventListener.dispatch(TrackingEvent.LoginClick)
        TrackingEventListener.dispatch(TrackingEvent.BookmarkLoginOverlay)
        NavigationEventListener.dispatch(NavigationEvent.OpenLogin(loginUrl, true))
    }

    fun openFollowingLogin(id: String? = null) {
        val loginUrl = loginUrl(id, FOLLOWING_LOGIN_SUFFIX)
        NavigationEventListener.dispatch(NavigationEvent.OpenLogin(loginUrl, true))
    }

    /**
     * Suspends with no timeout, checking every 300 ms until the login cookie appears; cancelling
     * the calling coroutine ends the wait at delay.
     */
    suspend fun login() {
        while (getClientLoginCookie() == null)
            delay(300)
        reloadUserDataAndRefreshIap()
    }

    fun getUserSsoId() = userData?.ssoid

    fun getClientLoginCookie(): String? {
        // Expired cookies are purged first, so a stale login cookie does not count as being logged
        // in.
        CookieUtils.removeExpiredCookies()
        val cookie = CookieManager.getInstance().getCookie(getCookieDomain())
        // Returns the whole "name=value" segment or null; the match uses contains, so the name may
        // appear anywhere within a segment.
        cookie?.split("; ")?.find { it.contains(getClientLoginCookieName()) }.apply {
            return this
        }

    }

    private fun getSessionCookie() =
        CookieManager.getInstance().getCookie(getCookieDomain())
            ?.split("; ")
            ?.find { it.contains(getClientSessionCookieName()) }

    /**
     * Joins the login cookie and the session cookie with ";".
     */
    fun getLoginAndSessionCookie(): String {
        // For example, login "zeit_sso_201501=x" and session "zeit_sso_session_201501=y" give
        // "zeit_sso_201501=x;zeit_sso_session_201501=y"; a lone cookie has no separator, and
        // having neither gives an empty string.
        val sb = StringBuilder()
        getClientLoginCookie()?.let(sb::append)
        getSessionCookie()?.let {
            if (sb.isNotEmpty()) sb.append(";$it")
            else sb.append(it)
        }
        return sb.toString()
    }

    fun getAuthIdFromCookies(): String? {
        try {
            val cookieString =
                CookieManager.getInstance().getCookie(getCookieDomain())
            // Unlike the SSO lookups, this requires an exact name before "=".
            val authIdCookie = cookieString?.split("; ")?.find {
                it.substringBefore("=") == "authId"
            }
            if (authIdCookie != null && authIdCookie.contains("=")) {
                // Takes everything after the first "=", so "authId=ab=c" yields "ab=c".
                return authIdCookie.split("=", limit = 2)[1]
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while getting cookies")
        }
        return null
    }

    fun getC1IdFromCookies(): String? {
        // Uses the same exact-name parsing as getAuthIdFromCookies but has no exception handling.
        val cookieString = CookieManager.getInstance().getCookie(getCookieDomain())
        val authIdCookie = cookieString?.split("; ")?.find {
            it.substringBefore("=") == "creid"
        }
        if (authIdCookie != null && authIdCookie.contains("=")) {
            return authIdCookie.split("=", limit = 2)[1]
        }
        return null
    }

    private fun loginUrl(id: String?, suffix: String): String {
        val loginUrl = getLoginUrlWithRedirectParameter()

        // Append the id to the url, with the suffix URL-encoded
        return if (id.isNullOrBlank()) {
            loginUrl
        } else {
            // Only the suffix is encoded and the id is appended raw; for example, id "42" with the
            // bookmark suffix appends "%23bookmark%3D42" after the redirect parameter. A null or
            // blank id returns the plain login URL.
            loginUrl + URLEncoder.encode(suffix, "UTF-8") + id
        }
    }

    private fun getLogoutUrl(): String {
        return when (DebugPrefs.getApiLevel(context)) {
            ApiLevel.LIVE -> LOGOUT_PATH_LIVE
            else -> LOGOUT_PATH_STAGING
        }
    }

    fun getLoginUrlWithRedirectParameter() = when (DebugPrefs.getApiLevel(context)) {
        ApiLevel.LIVE -> LOGIN_PATH_LIVE + "?$LOGIN_SUCCESS_REDIRECT_PARAMETER"
        else -> LOGIN_PATH_STAGING + "?$LOGIN_SUCCESS_REDIRECT_PARAMETER"
    }

    fun getLoginUrl() = when (DebugPrefs.getApiLevel(context)) {
        ApiLevel.LIVE -> LOGIN_PATH_LIVE
        else -> LOGIN_PATH_STAGING
    }

    fun syncCookies(headers: Headers?) {
        val cookieManager = CookieManager.getInstance()
        // Only header values are checked, so any header whose value contains either SSO cookie
        // name is written to the cookie store.
        headers?.forEach { header ->
            if (header.second.contains(getClientSessionCookieName()) or
                header.second.contains(getClientLoginCookieName())
            ) {
                cookieManager.setCookie(getCookieDomain(), header.second)
            }
        }
        // The flush, the refetch and the WebView invalidation run even when headers is null or no
        // cookie was copied.
        CookieUtils.flushCookies()
        fetchUserData()
        HomeEventListener.dispatch(
            HomeEvent.InvalidateWebViews
        )

    }

    private fun getClientLoginCookieName(): String {
        return when (DebugPrefs.getApiLevel(context)) {
            ApiLevel.LIVE -> CLIENT_LOGIN_COOKIE_LIVE
            else -> CLIENT_LOGIN_COOKIE_STAGGING
        }
    }

    private fun getClientSessionCookieName(): String {
        return when (DebugPrefs.getApiLevel(context)) {
            ApiLevel.LIVE -> CLIENT_SESSION_COOKIE_LIVE
            else -> CLIENT_SESSION_COOKIE_STAGING
        }
    }

    /**
     * The same domain is used for reading cookies in every getter and for writing them in
     * syncCookies.
     */
    fun getCookieDomain(): String {
        return when (DebugPrefs.getApiLevel(context)) {
            ApiLevel.LIVE -> COOKIE_URL_LIVE
            else -> COOKIE_URL_STAGING
        }
    }

    /**
     * Separate keys keep the live and staging profiles apart; userData itself is read from storage
     * only at construction.
     */
    private fun getUserSharedPrefsKey(): String {
        return when (DebugPrefs.getApiLevel(context)) {
            ApiLevel.LIVE -> USER_SHARED_PREFS_KEY_LIVE
            else -> USER_SHARED_PREFS_KEY_STAGING
        }
    }
}
