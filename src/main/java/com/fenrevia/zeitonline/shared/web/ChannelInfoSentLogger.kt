/*
 * Logs whether channel info reached the web view: debug on success, error otherwise.
 */
package com.fenrevia.zeitonline.shared.web

import timber.log.Timber

internal val ChannelInfoSentLogger: (Boolean) -> Unit = { isSuccess ->
    if (isSuccess) {
        Timber.d("Sent channel info to webview")
    } else {
        Timber.e("Error while sending channel info to webview")
    }
}
