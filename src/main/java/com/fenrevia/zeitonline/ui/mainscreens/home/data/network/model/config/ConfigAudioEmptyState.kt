/*
 * Holds three button texts for the audio empty states.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigAudioEmptyState(
    val playerButton: String,
    val currentlyPlayingButton: String,
    val playlistButton: String
)
