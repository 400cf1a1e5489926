package com.fenrevia.zeitonline.shared.web.helpers

import android.webkit.WebView

class JsWebViewCaller(private val webView: WebView?) {

    /**
     * Sends channel information to the JavaScript web view.
     *
     * @param channelId Unique identifier for the channel.
     * @param optIn Boolean representing if the user has opted in to notifications.
     * @param tags Push subscriptions of the channel, inserted into the script as a JavaScript value.
     * @param callback Lambda function to be invoked with the success status of the operation.
     */

    fun sendChannelInfo(
        channelId: String,
        optIn: Boolean,
        tags: String,
        callback: (Boolean) -> Unit
    ) {
        // False is reported only for exceptions thrown while building or submitting the script.
        try {
            val script = """window.dispatchEvent(
                        new CustomEvent(
                            "airship",
                            {
                                detail: {
                                    "type": "channelInfo",
                                    "channelId": "${channelId}",
                                    "optin": ${optIn},
                                    "pushSubscriptions": ${tags}
                                }
                            }
                        )
                   )""".trimMargin()

            // With a null web view nothing is evaluated and the callback is never invoked.
            webView?.evaluateJavascript(script) {
                // True only means the script was evaluated; the value it returns is ignored.
                callback(true)
            }
        } catch (e: Exception) {
            callback(false)
        }
    }
}
