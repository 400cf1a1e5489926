/*
 * Draws a playlist-header play control, either as a 40 dp circle holding only an icon or as a 40
 * dp pill with an icon and a label. It combines the caller's playback flags with a local loading
 * flag to choose a Playing, Loading or Paused state. The pill sets the loading flag when clicked,
 * and an effect clears it when the playback flags change.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.LottieAudioView
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.text100

/**
 * Shared play/playing button for CP playlist headers.
 * Handles three states: Paused (▶ + text), Loading (pulsing text), Playing (animated icon + text).
 */
@Composable
fun CpHeaderPlayButton(
    isPlaying: Boolean,
    isCurrentPlaylist: Boolean,
    hasActiveFilters: Boolean,
    isCover: Boolean,
    iconOnly: Boolean = false,
    onPlayClick: () -> Unit,
) {
    // This flag survives recomposition. Only the pill's click sets it, and only the effect below
    // clears it.
    var isLoading by remember { mutableStateOf(false) }
    // This runs only when a key changes. It clears loading once this playlist is playing or
    // whenever playback stops. If playback starts for another playlist, the flag stays set.
    LaunchedEffect(isCurrentPlaylist, isPlaying) {
        if (isCurrentPlaylist && isPlaying) {
            isLoading = false
        } else if (!isPlaying) {
            isLoading = false
        }
    }

    // Playing takes priority: when this playlist plays, the state is Playing even if isLoading is
    // still true before the effect runs.
    val playButtonState = when {
        isCurrentPlaylist && isPlaying -> PlayButtonState.Playing
        isLoading -> PlayButtonState.Loading
        else -> PlayButtonState.Paused
    }

    // The button is filled with text100, and its icon and label use background0.
    val bgColor = Color.text100
    val accentColor = Color.background0

    val infiniteTransition = rememberInfiniteTransition(label = "loading")
    // The alpha moves linearly from 0.2 to 1 in 1000 ms and then back, so one pulse takes 2000 ms.
    // Only the pill's label reads it, and only in the Loading state.
    val loadingAlpha by infiniteTransition.animateFloat(
        initialValue = 0.2f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "loadingAlpha",
    )

    val buttonText = when (playButtonState) {
        PlayButtonState.Playing -> stringResource(R.string.playlist_loading)
        PlayButtonState.Loading -> stringResource(R.string.collapsed_header_loading_text)
        // isCover is checked first. A non-cover header always shows play_playlist, whatever
        // hasActiveFilters is. For example, isCover=true with hasActiveFilters=true gives
        // play_playlist_cover_filtered.
        PlayButtonState.Paused -> when {
            !isCover -> stringResource(R.string.play_playlist)
            hasActiveFilters -> stringResource(R.string.play_playlist_cover_filtered)
            else -> stringResource(R.string.play_playlist_cover)
        }
    }

    // The icon-only click calls onPlayClick without setting isLoading. This circle only switches
    // between the playing animation and the play icon.
    if (iconOnly) {
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null removes the press ripple. The clip comes before background, so the
        // fill is circular.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(bgColor)
                .clickable(interactionSource = interactionSource, indication = null) { onPlayClick() },
            contentAlignment = Alignment.Center,
        ) {
            // Every state except Playing shows the static play icon, including Loading.
            if (playButtonState == PlayButtonState.Playing) {
                LottieAudioView(
                    modifier = Modifier.size(14.dp),
                    color = accentColor,
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_play_no_padding),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = accentColor,
                )
            }
        }
    } else {
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .height(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(bgColor)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // This is set before the callback so the next recomposition shows the pulsing
                    // label. It stays until a change in the playback flags lets the effect clear
                    // it.
                    isLoading = true
                    onPlayClick()
                }
                .padding(start = 10.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (playButtonState == PlayButtonState.Playing) {
                LottieAudioView(
                    modifier = Modifier.size(14.dp),
                    color = accentColor,
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_play_no_padding),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = accentColor,
                )
            }
            // Only the label fades. Outside Loading it is drawn fully opaque.
            Text(
                text = buttonText,
                modifier = Modifier.alpha(if (playButtonState == PlayButtonState.Loading) loadingAlpha else 1f),
                color = accentColor,
                style = TextStyles.gothicRegular.copy(
                    fontSize = 14.sp,
                ),
            )
        }
    }
}
