package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

/**
 * One-off UI events; Toast carries the message text to display.
 */
sealed class TeaserListEffect {
    data class Toast(val text: String) : TeaserListEffect()

    /**
     * A page was fetched and its view state is about to be published.
     */
    data object PrefetchLive : TeaserListEffect()

    /**
     * The page was fetched with the audio-view parameter and has a metadata header.
     */
    data object ChangeToAudioViewPower : TeaserListEffect()
}
