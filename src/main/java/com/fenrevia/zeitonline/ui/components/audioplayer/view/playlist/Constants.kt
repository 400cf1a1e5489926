/*
 * Declares two compile-time integer thresholds for playlist actions, one for velocity.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist

const val AUDIO_PLAYLIST_ACTION_VELOCITY_THRESHOLD = 125
const val AUDIO_PLAYLIST_ACTION_THRESHOLD = 150
