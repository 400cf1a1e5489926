package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser

/**
 * The states of CpHeaderPlayButton; internal, so only this module uses it.
 */
internal enum class PlayButtonState {
    Paused,
    Loading,
    Playing,
}
