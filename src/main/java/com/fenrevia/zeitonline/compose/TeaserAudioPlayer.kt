/*
 * Renders a compact audio control for one teaser that crossfades between a play button showing the
 * duration, a playing button with an animation, a paused button with a progress slider and
 * remaining time, and a replay button. TeaserAudioPlayer holds the shown state in remembered local
 * state. It derives that state from isPlaying and from whether the player's current id matches
 * teaserId. User taps go outward through onPlay, onPause and onResume, while the child composables
 * only draw and forward clicks. Three previews at the end set up the default, playing and paused
 * states.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.audioDurationToString
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState

/**
 * Picks one of four playback views for a teaser, based on its own remembered state plus the
 * player's isPlaying flag and ownership check; height fixes the outer box so switching views does
 * not change the row's height.
 */
@Composable
fun TeaserAudioPlayer(
    height: Dp,
    teaserId: String?,
    audioDuration: String?,
    buttonColor: Color,
    buttonTextColor: Color,
    isPlaying: Boolean,
    playerTimeState: PlayerTimeState,
    isAudioPlayerPlayingThisId: (String) -> Boolean,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
) {
    // Held with remember, so it survives recomposition but starts again at DEFAULT whenever this
    // composable leaves and re-enters composition.
    val lastPlaybackState = remember { mutableStateOf(PlaybackState.DEFAULT) }

    // Read on every recomposition, so the paused slider follows each new PlayerTimeState the
    // caller passes in.
    val sliderPosition = playerTimeState.relativePosition
    // The sentinel value replaces the formatted time with the listen-again text; any other value
    // shows remainingTimeMinutesAndHours as is.
    val remainingTimeText = if (playerTimeState.remainingTime == "no_remaining_time_left") {
        stringResource(R.string.listen_again_podcast)
    } else {
        playerTimeState.remainingTimeMinutesAndHours
    }

    // Reruns when isPlaying, teaserId or whether this id owns the player change.
    val ownsPlayer = teaserId != null && isAudioPlayerPlayingThisId(teaserId)
    // ownsPlayer serves only as a key that restarts the effect; inside, the ownership lambda is
    // called again instead of reading the captured value.
    LaunchedEffect(isPlaying, teaserId, ownsPlayer) {
        val newState = if (isPlaying) PlaybackState.PLAY else PlaybackState.PAUSE
        // The comparison only skips a write of an equal value; the ownership check below can still
        // overwrite the result.
        if (newState != lastPlaybackState.value) {
            lastPlaybackState.value = newState
        }
        // Another teaser owns the player, so show the plain play button again
        if (teaserId != null && !isAudioPlayerPlayingThisId(teaserId)) {
            // Example: isPlaying=true while another teaser owns the player gives PLAY first and
            // then DEFAULT. With teaserId null this branch is skipped, so the state follows
            // isPlaying alone.
            lastPlaybackState.value = PlaybackState.DEFAULT
        }
    }

    Box(modifier = Modifier.height(height)) {
        // Fades the old view out and the new one in whenever lastPlaybackState changes; the lambda
        // gets the state being drawn, so both views are composed during the fade.
        AnimatedContent(
            targetState = lastPlaybackState.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { playbackState ->
            when (playbackState) {
                // The tap sets PLAY before calling onPlay, so the playing view appears at once.
                // The effect above only runs when one of its keys changes, so PLAY stays until
                // isPlaying, teaserId or ownership changes.
                PlaybackState.DEFAULT -> DefaultPlayButton(
                    modifier = Modifier.align(Alignment.CenterStart),
                    audioDuration = audioDuration,
                    buttonColor = buttonColor,
                    buttonTextColor = buttonTextColor,
                    onPlay = {
                        lastPlaybackState.value = PlaybackState.PLAY
                        onPlay()
                    },
                )

                PlaybackState.PLAY -> PlayingUI(
                    modifier = Modifier.align(Alignment.CenterStart),
                    buttonColor = buttonColor,
                    buttonTextColor = buttonTextColor,
                    onPause = { onPause() },
                )

                // sliderPosition and remainingTimeText are passed by position and must stay in
                // PausedUI's parameter order after modifier.
                PlaybackState.PAUSE -> PausedUI(
                    modifier = Modifier.align(Alignment.CenterStart),
                    sliderPosition,
                    remainingTimeText,
                    buttonColor = buttonColor,
                    buttonTextColor = buttonTextColor,
                    onResume = { onResume() },
                )

                // Replay only resets the local state to DEFAULT and calls none of the playback
                // callbacks, so the user must tap play again to start audio.
                PlaybackState.REPLAY -> ReplayUI(
                    modifier = Modifier.align(Alignment.CenterStart),
                    onReplay = { lastPlaybackState.value = PlaybackState.DEFAULT },
                )
            }
        }
    }
}

/**
 * Button shown while this teaser plays: an animated audio icon followed by a text label, and a tap
 * anywhere forwards to onPause.
 */
@Composable
fun PlayingUI(
    modifier: Modifier = Modifier,
    buttonColor: Color,
    buttonTextColor: Color,
    onPause: () -> Unit,
) {
    Button(
        onClick = { onPause() },
        modifier = modifier.height(42.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColor,
        ),
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
    ) {
        Row(
            modifier = modifier.clickable(onClick = { onPause() }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The animation takes buttonTextColor, so it matches the label color on the colored
            // button.
            LottieAudioView(
                Modifier.size(14.dp),
                color = buttonTextColor,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.playlist_loading),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = TextStyles.gothicRegular.copy(fontSize = 14.sp, lineHeight = 14.sp, color = buttonTextColor)
            )
        }
    }
}

/**
 * Initial button with a play icon and either the formatted duration or a start-listening label;
 * the tap is forwarded to onPlay unchanged.
 */
@Composable
fun DefaultPlayButton(
    modifier: Modifier = Modifier,
    audioDuration: String?,
    buttonColor: Color,
    buttonTextColor: Color,
    onPlay: () -> Unit,
) {
    Button(
        onClick = { onPlay() },
        modifier = modifier.height(42.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColor,
        ),
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_play_no_padding),
            contentDescription = null,
            modifier = Modifier
                .padding(1.dp)
                .width(14.dp)
                .height(14.dp),
            tint = buttonTextColor,
        )
        // When audioDuration is null, the string resource is used instead of a formatted duration.
        Text(
            text = audioDuration?.audioDurationToString() ?: stringResource(R.string.audio_start_listening),
            modifier =
            Modifier
                .padding(start = 4.dp),
            style =
            TextStyles
                .gothicRegular
                .copy(fontSize = 14.sp, lineHeight = 14.sp, color = buttonTextColor),
        )
    }
}

/**
 * The opt-in is needed because this composable uses slider APIs that are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PausedUI(
    modifier: Modifier = Modifier,
    sliderPosition: Float,
    remainingTimeText: String,
    buttonColor: Color,
    buttonTextColor: Color,
    onResume: () -> Unit,
) {
    // Remembered so the thumb gets the same interaction source on each recomposition instead of a
    // new one per frame.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole paused button resumes playback on tap; the slider inside it cannot be dragged.
    Button(
        onClick = { onResume() },
        modifier = modifier.height(42.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColor,
        ),
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_play_no_padding),
                contentDescription = "Play",
                modifier = Modifier
                    .padding(1.dp)
                    .width(14.dp)
                    .height(14.dp),
                tint = buttonTextColor,
            )

            // Display-only progress bar: enabled is false and onValueChange does nothing. The
            // value is expected in 0..1, matching valueRange.
            Slider(
                value = sliderPosition,
                onValueChange = {},
                modifier = Modifier.width(75.dp),
                enabled = false,
                valueRange = 0f..1f,
                colors = SliderDefaults.colors(
                    thumbColor = Color.Transparent,
                    activeTrackColor = Color.background0,
                    inactiveTrackColor = Color.Gray,
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = Color.background0,
                    disabledInactiveTrackColor = Color.Gray
                ),
                thumb = {
                    SliderDefaults.Thumb(
                        interactionSource = interactionSource,
                        colors = SliderDefaults.colors(
                            thumbColor = Color.Transparent,
                            disabledThumbColor = Color.Transparent,
                        ),
                        enabled = false,
                    )
                }
            )

            Text(
                text = remainingTimeText,
                modifier =
                Modifier
                    .align(Alignment.CenterVertically),
                style =
                TextStyles
                    .gothicRegular
                    .copy(fontSize = 14.sp, lineHeight = 14.sp, color = buttonTextColor),
            )
        }
    }
}

/**
 * Icon button that shows a play icon with the listen-again text and calls onReplay on tap.
 */
@Composable
fun ReplayUI(
    modifier: Modifier = Modifier,
    onReplay: () -> Unit,
) {
    IconButton(
        onClick = onReplay,
        modifier = modifier,
    ) {
        Icon(
            imageVector = Icons.Outlined.PlayArrow,
            contentDescription = null,
        )
        Text(
            text = stringResource(R.string.listen_again_podcast),
            style = TextStyles.gothicRegular,
        )
    }
}

/**
 * The ownership lambda returns false, so the effect sets DEFAULT and the duration button is shown.
 */
@Preview(name = "TeaserAudioPlayerNotPlaying", showBackground = true)
@Composable
private fun TeaserAudioPlayerNotPlayingPreview() {
    MaterialTheme {
        TeaserAudioPlayer(
            height = 42.dp,
            teaserId = "a1",
            audioDuration = "145",
            buttonColor = Color.Green,
            buttonTextColor = Color.Blue,
            isPlaying = false,
            playerTimeState = PlayerTimeState("a1", 0L, 100000L, 0f),
            isAudioPlayerPlayingThisId = { false },
            onPlay = { },
            onPause = { },
            onResume = { },
        )
    }
}

/**
 * isPlaying and ownership are both true, so the effect sets PLAY and the animated playing button
 * is shown.
 */
@Preview(name = "TeaserAudioPlayerPlaying loading", showBackground = true)
@Composable
private fun TeaserAudioPlayerPlayingPreview() {
    MaterialTheme {
        TeaserAudioPlayer(
            height = 42.dp,
            teaserId = "a1",
            audioDuration = "145",
            buttonColor = Color.Green,
            buttonTextColor = Color.Blue,
            isPlaying = true,
            playerTimeState = PlayerTimeState("a1", 0L, 100000L, 0f),
            isAudioPlayerPlayingThisId = { true },
            onPlay = {},
            onPause = {},
            onResume = {},
        )
    }
}

/**
 * isPlaying is false and ownership is true, so the effect sets PAUSE and the slider and
 * remaining-time text are drawn.
 */
@Preview(name = "TeaserAudioPlayerPaused with time", showBackground = true)
@Composable
private fun TeaserAudioPlayerPausedPreview() {
    MaterialTheme {
        TeaserAudioPlayer(
            height = 42.dp,
            teaserId = "a1",
            audioDuration = "145",
            buttonColor = Color.Green,
            buttonTextColor = Color.Blue,
            isPlaying = false,
            playerTimeState = PlayerTimeState("a1", 50000L, 100000L, 0.5f),
            isAudioPlayerPlayingThisId = { true },
            onPlay = {},
            onPause = {},
            onResume = {},
        )
    }
}
