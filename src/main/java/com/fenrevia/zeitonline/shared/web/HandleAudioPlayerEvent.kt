/*
 * Dispatches a web page audio event to the matching WebInterface handler by its type string;
 * unknown types only log a warning.
 */
package com.fenrevia.zeitonline.shared.web

import com.fenrevia.zeitonline.util.audio.AudioPreferences

import timber.log.Timber

fun WebInterface.handleAudioPlayerEvent(pageEvent: PageEvent) {
    when (pageEvent.type) {
        "play" -> handlePlayEvent(pageEvent)
        "pause" -> handlePauseEvent()
        "ratechange" -> handleRateChangeEvent(pageEvent)
        "loadedmetadata" -> handleLoadMetaData(pageEvent)
        "seeking" -> handleSeekingEvent(pageEvent)
        "playnext" -> handlePlayNextEvent(pageEvent)
        "playbackRate" -> {
            // A get action replies with the stored speed for the web view's context; other
            // actions, or no attached web view, send nothing.
            if (pageEvent.action == "get") {
                currentWebView?.let { webView ->
                    sendAudioSpeedPlaybackJS(
                        AudioPreferences.getAudioSpeed(webView.context)
                    )
                }
            }
        }
        else -> Timber.w("Unhandled Audio Player Event")
    }
}
