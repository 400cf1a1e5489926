/*
 * Playback states set by the click handlers and keyed by the content transition.
 */
package com.fenrevia.zeitonline.compose

enum class PlaybackState {
   PLAY, PAUSE, REPLAY, DEFAULT
}
