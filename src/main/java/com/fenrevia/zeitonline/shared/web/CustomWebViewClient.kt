/*
 * Routes the navigations, errors and page loads of a WebView that shows site content. Any URL the
 * WebView is about to load first gets debug query parameters if its host matches, and then goes
 * to, in order: the app-link handler, the purchase, login and mailto schemes, and the global link
 * handler. If none of these takes it, a main-frame load is re-issued with loadUrl. A purchase URL
 * stores a redirect target in redirectPair, and a purchase-completed observer reads it and clears
 * it once it has loaded that target. After each page finishes, the view model is told the content
 * is ready and a print override script is injected.
 */
package com.fenrevia.zeitonline.shared.web

import android.content.SharedPreferences
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.billing.BillingViewModel
import com.fenrevia.zeitonline.billing.data.model.BillingEvent
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuHeaderView
import com.fenrevia.zeitonline.util.AppLinkHandler
import com.fenrevia.zeitonline.util.CookieUtils
import com.fenrevia.zeitonline.util.Util
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

/**
 * The nullable sharedPreferences feeds both the error-logging flag and the debug parameters; when
 * it is null, neither feature is active.
 */
class CustomWebViewClient(
    private val sharedPreferences: SharedPreferences?,
    private val navigationViewModel: NavigationViewModel,
    private val activityViewLifecycleOwner: LifecycleOwner,
    private val webViewModel: WebViewModel,
    private val parentPageData: TrackingModels.PageData?,
    private val appLinkHandler: AppLinkHandler
) : WebViewClient() {

    /**
     * Holds the redirect URL (first) and the product id (second) between a purchase URL and its
     * completion event; null means no redirect is pending.
     */
    private var redirectPair: Pair<String, String>? = null

    /**
     * Read once at construction, so a later change to the preference has no effect on this client.
     */
    private val shouldLogWebViewErrors = sharedPreferences?.getBoolean(WEB_VIEW_ERROR_CRASHLYTICS, false) == true

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A request with no URL is left to the WebView to load normally.
        val url = request?.url?.toString() ?: return false
        return handleShouldOverrideUrlLoading(view, url, request)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        return if (url != null) {
            // This older callback gives no request, so the helper treats the navigation as user
            // initiated and never reaches the main-frame reload.
            handleShouldOverrideUrlLoading(view, url, null)
        } else {
            false
        }
    }

    private fun handleShouldOverrideUrlLoading(
        view: WebView?,
        originalUrl: String,
        request: WebResourceRequest?
    ): Boolean {
        try {
            // The debug-parameter URL is used for every check; clearUrl is compared only against
            // the purchase routes.
            val appendedUrl = maybeAddDebugParameters(originalUrl)
            val clearUrl = Util.getUrlWithoutParameters(appendedUrl)

            if (appLinkHandler.shouldHandle(appendedUrl)) {
                // If shouldHandle is true but handle returns false, the URL still goes through the
                // checks below.
                if (appLinkHandler.handle(appendedUrl)) return true
            }

            // Requests without gesture information are treated as user initiated
            val shouldHandle = request?.hasGesture() ?: true

            when {
                isPurchaseUrl(clearUrl) -> {
                    handlePurchaseUrl(clearUrl, appendedUrl)
                    observeOnPurchaseCompleted(view)
                    return true
                }
                isLoginCallback(appendedUrl) -> {
                    handleLoginCallback(appendedUrl)
                    return true
                }
                isEmailLink(appendedUrl) -> {
                    parseDataAndSendEmail(appendedUrl)
                    return true
                }
                // The ordering matters: purchase, login and mailto URLs return before this check,
                // so the global link handler never sees them.
                shouldHandleLink(shouldHandle, appendedUrl) -> {
                    maybeResetLinkHandlingProperty(appendedUrl)
                    ZeitApplication.instance.linkHandler?.let {
                        if (it.hasRules()) {
                            // When the handler is null or has no rules, control falls through to
                            // the registration tracking and the main-frame load below.
                            return ZeitApplication.instance.linkHandler?.handleLink(appendedUrl, "", parentPageData)
                                ?: false
                        }
                    }
                }
            }

            if (isRegistrationUrl(appendedUrl)) {
                TrackingEventListener.dispatch.invoke(TrackingEvent.RegistrationClick)
            }

            request?.run {
                if (isForMainFrame) {
                    // Returning true cancels the WebView's own navigation in favour of loadUrl,
                    // which carries any appended debug parameters. Subframe loads return false and
                    // load the URL as it was.
                    return loadUrlIfValid(appendedUrl, view)
                }
            }

            return false
        } catch (exception: Exception) {
            // Any exception lets the WebView load the URL itself.
            return false
        }
    }

    private fun loadUrlIfValid(url: String, webView: WebView?): Boolean {
        return if (isValidUrl(url)) {
            webView?.loadUrl(url)
            if (url == MenuHeaderView.myProfileUrl) {
                // Opening the profile page is reported as a possible change of login state.
                HomeEventListener.dispatch.invoke(HomeEvent.OnUserStatusChange)
            }
            true
        } else {
            false
        }
    }

    private fun isValidUrl(url: String): Boolean {
        if (url.startsWith(HTML_DATA_URL)) return false
        return try {
            URL(url)
            true
        } catch (ex: MalformedURLException) {
            false
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // The WebView reports HTTP errors for subresources as well, so a single page can log
        // several errors.
        super.onReceivedHttpError(view, request, errorResponse)
        logError(errorResponse?.reasonPhrase, view?.originalUrl)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Reloading and returning true keeps the app alive after a renderer crash. Returning false
        // when the renderer was killed for other reasons leaves the platform's default handling in
        // place.
        if (detail?.didCrash() == true) {
            detail.rendererPriorityAtExit()
            view?.reload()
            return true
        }

        return false
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The base implementation cancels the load, so the page with the certificate error is not
        // shown. A null error is logged as the text "null".
        super.onReceivedSslError(view, handler, error)
        logError(error.toString(), view?.originalUrl)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        Log.e("WebView onReceivedError", "Error: ${error?.description}, Code: ${error?.errorCode}")
        super.onReceivedError(view, request, error)
        logError(error?.description, view?.originalUrl)
    }

    /**
     * The logged URL is the view's original URL, not necessarily the resource that failed.
     */
    private fun logError(description: CharSequence?, url: String?) {
        if (shouldLogWebViewErrors) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Caught WebView error: $description, URL: $url"))
        }
    }

    private fun maybeResetLinkHandlingProperty(originalUrl: String): String {
        return if (originalUrl.contains(APP_LINK_HANDLING_TRUE)) {
            originalUrl.replace(APP_LINK_HANDLING_TRUE, APP_LINK_HANDLING_FALSE)
        } else originalUrl
    }

    /**
     * mailto links fail isValidUrl's check anyway, so they are caught here before that.
     */
    private fun isEmailLink(url: String): Boolean {
        return url.startsWith(MAIL_TO_LINK_SCHEMA)
    }

    private fun parseDataAndSendEmail(url: String) {
        try {
            val queries = Util.getQueryParameters(url)
            val parameterMap = Util.getParameterKeyValues(queries)

            val subject = parameterMap[MAIL_TO_LINK_SUBJECT]
            val body = parameterMap[MAIL_TO_LINK_BODY]
            val cc = parameterMap[MAIL_TO_LINK_CC]?.split(",")
            val bcc = parameterMap[MAIL_TO_LINK_BCC]?.split(",")
            val uri = Uri.parse(url)
            HomeEventListener.dispatch.invoke(
                HomeEvent.SendEmail(
                    uri,
                    subject,
                    body,
                    cc,
                    bcc
                )
            )
        } catch (exception: Exception) { // Continue
        }
    }

    private fun isLoginCallback(url: String): Boolean {
        return url.contains("zeitapp://login-success")
    }

    private fun isRegistrationUrl(url: String): Boolean {
        return url.contains(REGISTRATION_URL) or url.contains(REGISTRATION_URL_STAGING)
    }

    private fun shouldHandleLink(shouldHandle: Boolean, url: String): Boolean {
        return shouldHandle or url.contains(APP_LINK_HANDLING_TRUE)
    }

    private fun handleLoginCallback(url: String) {
        var bookmarkId: String? = null
        if (url.contains("#bookmark=")) {
            bookmarkId = url.substringAfter("#bookmark=")
        }

        var followingId: String? = null
        if (url.contains("#following=")) {
            followingId = url.substringAfter("#following=")
        }

        HomeEventListener.dispatch.invoke(HomeEvent.Login(bookmarkId, followingId))
    }

    private fun handlePurchaseUrl(clearUrl: String, appendedUrl: String) {
        // Any other purchase path sends no event, yet the caller still consumes the URL and
        // registers an observer. Restore leaves redirectPair unchanged.
        when (clearUrl) {
            "zeitapp://purchase/restore" -> {
                BillingViewModel.BillingEventListener.dispatch.invoke(BillingEvent.PurchaseRestore)
            }
            "zeitapp://purchase/digital-abo" -> {
                redirectPair = getRedirectPair(appendedUrl, "monat_abo_zona")
                BillingViewModel.BillingEventListener.dispatch.invoke(BillingEvent.Purchase("monat_abo_zona"))
            }
            "zeitapp://purchase/pur-abo" -> {
                redirectPair = getRedirectPair(appendedUrl, "monat_abo_pur")
                BillingViewModel.BillingEventListener.dispatch.invoke(BillingEvent.Purchase("monat_abo_pur"))
            }
        }
    }

    private fun isPurchaseUrl(url: String): Boolean {
        return url.startsWith("zeitapp://purchase")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        webViewModel.dispatch(WebViewModel.WebViewEvent.SetContentLoaded(url))
        // The content-loaded event is dispatched before the cached JavaScript runs.
        webViewModel.dispatch(WebViewModel.WebViewEvent.ExecuteCachedJsOperations)
        CookieUtils.flushCookies()
        injectPrintOverride(view)
    }

    /**
     * Each page load creates a new window object, so the override has to be injected again after
     * every finished page. Without appInterface, print does nothing.
     */
    private fun injectPrintOverride(view: WebView?) {
        val script = """
        window.print = function() {
            if (window.appInterface) {
                window.appInterface.handlePageEvent(JSON.stringify({ type: "print" }));
            }
        };
    """.trimIndent()

        view?.evaluateJavascript(script, null)
    }

    private fun getRedirectPair(appendedUrl: String, productId: String): Pair<String, String>? {
        return try {
            // If there is no "?", indexOf returns -1 and the whole URL is scanned as the query
            // string.
            val queryString = appendedUrl.substring(appendedUrl.indexOf("?") + 1)
            val pairs = queryString.split("&")
            var url = ""
            for (pair in pairs) {
                val keyValue = pair.split("=")
                if (keyValue[0] == "url") {
                    url = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8.toString())
                } else {
                    // Missing not necessary query param
                }
            }
            // With no url parameter, the pair holds an empty URL, which the completion observer
            // never loads.
            Pair(url, productId)
        } catch (ignored: Exception) {
            null
        }
    }

    private fun observeOnPurchaseCompleted(webView: WebView?) {
        // A new observer is added each time this is called, and all of them read the shared
        // redirectPair.
        navigationViewModel.onPurchaseCompleted
            .observe(activityViewLifecycleOwner) { purchaseRestoreEvent ->
                redirectPair?.let { pair ->
                    if (pair.first.isNotEmpty() and (purchaseRestoreEvent.productId == pair.second)) {
                        webView?.loadUrl(pair.first)
                        redirectPair = null
                    }
                }
            }
    }

    // Appends the debug parameters stored in the preferences to URLs of the accepted host
    private fun maybeAddDebugParameters(url: String): String {
        // For a URI with no host, such as mailto:, host is null and contains throws, so the catch
        // returns the URL unchanged.
        try {
            val uri = URI(url)
            val host = uri.host
            var newUrl = url
            if (host.contains(ACCEPTED_HOST_FOR_DEBUGGING_PARAMETERS)) {
                val debugParameters = sharedPreferences?.getString("KEY_VALUES", "")
                if (!debugParameters.isNullOrEmpty()) {
                    newUrl += if (url.contains("?")) "&$debugParameters" else "?$debugParameters"
                }
            }
            return newUrl
        } catch (exception: Exception) {
            return url
        }
    }

    private fun returnWildcardCharacterCount(url: String?): Int {
        val pattern = Pattern.compile("([*])")
        val matcher = pattern.matcher(url)
        var count = 0
        while (matcher.find()) {
            count++
        }
        return count
    }

    companion object {
        /**
         * Public, so other code can write the same preference key this client reads.
         */
        const val WEB_VIEW_ERROR_CRASHLYTICS = "logWebViewErrorsToCrashlytics"

        private const val HTML_DATA_URL = "data:text/html"
        private const val APP_LINK_HANDLING_TRUE = "appLinkHandling=true"
        private const val APP_LINK_HANDLING_FALSE = "appLinkHandling=false"
        private const val MAIL_TO_LINK_SCHEMA = "mailto:"
        private const val MAIL_TO_LINK_SUBJECT = "subject"
        private const val MAIL_TO_LINK_BODY = "body"
        private const val MAIL_TO_LINK_CC = "cc"
        private const val MAIL_TO_LINK_BCC = "bcc"
        private const val ACCEPTED_HOST_FOR_DEBUGGING_PARAMETERS = ".zeit.de"
        private const val REGISTRATION_URL = "meine.zeit.de/registrieren"
        private const val REGISTRATION_URL_STAGING = "meine.staging.zeit.de/registrieren"
    }
}
