/*
 * Passes the channel ID, opt-in flag and subscriptions as JSON text to the page, logging the
 * result; skipped without jsCaller.
 */
package com.fenrevia.zeitonline.shared.web

import org.json.JSONObject

internal fun WebInterface.sendChannelInfoToWebView(
    channelId: String,
    optedIn: Boolean,
    pushSubscriptions: JSONObject
) {
    jsCaller?.sendChannelInfo(
        channelId = channelId,
        optIn = optedIn,
        tags = pushSubscriptions.toString(),
        callback = ChannelInfoSentLogger
    )
}
