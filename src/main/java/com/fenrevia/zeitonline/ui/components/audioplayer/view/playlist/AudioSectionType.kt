/*
 * Names the three sections that playlist items are grouped into.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist

enum class AudioSectionType {
    CurrentlyPlaying,
    AudioQueue,
    Playlist,
}
