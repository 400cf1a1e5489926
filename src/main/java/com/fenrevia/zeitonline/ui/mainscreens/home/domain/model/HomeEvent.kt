/*
 * Defines a closed set of events; because HomeEvent is sealed, a when over it can be exhaustive,
 * with payload-free cases as singleton objects and data-carrying cases as data classes.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.model

import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import com.fenrevia.zeitonline.shared.web.PageEvent
import com.fenrevia.zeitonline.util.SnackBarType

sealed class HomeEvent {

    object OpenErrorScreen : HomeEvent()
    object StartConsentManager : HomeEvent()
    object SendAirshipChannelInfo : HomeEvent()
    object InvalidateWebViews : HomeEvent()
    object OnUserStatusChange : HomeEvent()
    /**
     * Defaults to true, so OnInitialLoadingFinished() with no argument requests the deep-link
     * check.
     */
    data class OnInitialLoadingFinished(val shouldCheckForDeepLinks: Boolean = true) : HomeEvent()
    object RefreshIapAndInvalidate : HomeEvent()
    object RefreshUserSettings : HomeEvent()
    object OnFirstRun : HomeEvent()
    object Reload : HomeEvent()

    // signals that the status of the logged
    // in user has changed(either log in or logout)
    data class LoggedUserStatusChange(val pageEvent: PageEvent) : HomeEvent()

    /**
     * Both ids default to null, so Login() carries neither a bookmark nor a following id.
     */
    data class Login(val bookmarkId: String? = null, val followingId: String? = null) : HomeEvent()
    data class OpenFullscreenVideo(
        val view: View?,
        val closeCallback: WebChromeClient.CustomViewCallback?
    ) : HomeEvent()
    data class CloseFullscreenVideo(val closeCallback: WebChromeClient.CustomViewCallback?) :
        HomeEvent()

    data class SetActiveDeviceType(val activeDeviceType: String) : HomeEvent()
    data class AdjustUi(val fragment: Fragment? = null) : HomeEvent()
    object Logout : HomeEvent()
    data class SendEmail(
        val uri: Uri,
        val subject: String?,
        val body: String?,
        val cc: List<String>?,
        val bcc: List<String>?
    ) : HomeEvent()

    /**
     * action and onDismissed default to no-op lambdas; since data-class equality includes them and
     * lambdas compare by reference, two events with equal text but separate lambda instances are
     * not equal.
     */
    data class ShowSnackBar(
        val type: SnackBarType,
        val view: View? = null,
        val text: String,
        val actionText: String? = null,
        val drawable: Int,
        val action: () -> Unit = {},
        val onDismissed: () -> Unit = {},
        val edgePadding: Boolean? = null
    ) : HomeEvent()
}
