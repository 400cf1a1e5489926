package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

/**
 * One-off UI events; Toast carries the message text to display.
 */
sealed class TeaserListEffect {
    data class Toast(val text: String) : TeaserListEffect()
}
