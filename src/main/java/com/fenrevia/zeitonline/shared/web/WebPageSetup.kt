package com.fenrevia.zeitonline.shared.web

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.util.AppLinkHandler

// Debug parameters and the error-logging switch live here (see Util.maybeToggleWebViewDebugging).
private const val WEB_SETTINGS_PREFERENCES = "webSettingsPrefs"

// The page counts as shown once its DOM is ready, before images and ads have loaded.
private const val PAGE_READY_STATE = "interactive"

/**
 * Wires a page WebView of this fragment: CustomWebViewClient for links and load state, WebInterface
 * as the page's JavaScript bridge, both reporting to [webViewModel].
 */
internal fun Fragment.setupWebPage(
    webView: WebView,
    webInterface: WebInterface,
    webViewModel: WebViewModel,
    navigationViewModel: NavigationViewModel,
    appLinkHandler: AppLinkHandler,
    parentPageData: TrackingModels.PageData?,
    printJobName: String,
) {
    val webSettings = requireContext().getSharedPreferences(WEB_SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
    webView.setupAppWebView(
        CustomWebViewClient(
            webSettings,
            navigationViewModel,
            viewLifecycleOwner,
            webViewModel,
            parentPageData,
            appLinkHandler
        )
    )
    webInterface.setWebViewData(
        webView,
        viewLifecycleOwner,
        PAGE_READY_STATE,
        webViewModel,
        openFollowingsBottomSheet = { openFollowingsBottomSheet(it, webInterface) },
        onPrintRequested = { webView.printPage(printJobName) }
    )
}
