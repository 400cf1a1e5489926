package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables

import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

/**
 * Bundles all audio-related state parameters for the poster teaser composables.
 *
 * @param teaserId Teaser identifier
 * @param audioDuration Formatted duration text
 * @param isTts Whether using text-to-speech
 * @param isPlaying Whether currently playing
 * @param playerTimeState Player time state for progress tracking
 * @param currentlyPlayingId Currently playing teaser ID
 * @param onPlay Callback to play audio
 * @param onPause Callback to pause audio
 * @param onResume Callback to resume audio
 * @param onReplay Callback to replay audio
 */
internal data class PosterTeaserAudio(
	val teaserId: String?,
	val audioDuration: String?,
	val isTts: Boolean,
	val isPlaying: Boolean,
	val playerTimeState: PlayerTimeState,
	val currentlyPlayingId: String?,
	val onPlay: (String) -> Unit,
	val onPause: () -> Unit,
	val onResume: () -> Unit,
	val onReplay: () -> Unit
)
