package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist

/**
 * Which empty placeholder a section of the playlist view shows.
 */
enum class EmptyStateType {
    CurrentlyPlaying,
    AudioQueue,
    Playlist,
}
