/*
 * Order matters here: loading stops before the view leaves its parent, and the page is blanked
 * before destroy.
 */
package com.fenrevia.zeitonline.shared.web

import android.view.ViewGroup
import android.webkit.WebView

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
