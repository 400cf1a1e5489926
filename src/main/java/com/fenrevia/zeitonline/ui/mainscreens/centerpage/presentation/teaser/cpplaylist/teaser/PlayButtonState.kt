package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser

/**
 * Private at top level, so it is usable only within this file.
 */
private enum class PlayButtonState {
    Paused,
    Loading,
    Playing,
}
