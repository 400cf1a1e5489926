/*
 * Order matters here: loading stops before the view leaves its parent, and the page is blanked
 * before destroy.
 */
package com.fenrevia.zeitonline.shared.web

import android.annotation.SuppressLint
import android.content.Context
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent

/**
 * Detaches the WebView from its parent, clears its content and destroys it.
 */
fun WebView.destroySafely() {
    stopLoading()
    (parent as? ViewGroup)?.removeView(this)
    loadUrl("about:blank")
    removeAllViews()
    destroy()
}

/**
 * Settings the app's pages need: JavaScript and DOM storage for the page scripts, cookies for the
 * login, the given client for links, and full-screen video shown by the activity.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setupAppWebView(client: WebViewClient) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    webViewClient = client
    webChromeClient = object : WebChromeClient() {
        private var customViewCallback: CustomViewCallback? = null

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            customViewCallback = callback
            HomeEventListener.dispatch(HomeEvent.OpenFullscreenVideo(view, callback))
        }

        override fun onHideCustomView() {
            HomeEventListener.dispatch(HomeEvent.CloseFullscreenVideo(customViewCallback))
            customViewCallback = null
        }
    }
}

/**
 * Hands the page to the system print dialog; the page asks for it through window.print().
 */
fun WebView.printPage(jobName: String) {
    val printManager = context.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return
    printManager.print(jobName, createPrintDocumentAdapter(jobName), null)
}
