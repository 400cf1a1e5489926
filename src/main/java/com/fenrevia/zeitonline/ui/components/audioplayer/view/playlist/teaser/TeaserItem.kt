/*
 * Shows one audio playlist teaser as a row that can be dragged sideways. A drag state with three
 * anchors is built once and passed, with the swipe callbacks and the teaser id, to
 * SwipeToActionItem, which wraps the row content. That content is an AudioPlaylistTeaserView
 * embedded through AndroidView and redrawn from the current teaser, with an optional dimmed
 * overlay and play animation on top.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.teaser

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.black40
import com.fenrevia.zeitonline.compose.LottieAudioView
import com.fenrevia.zeitonline.compose.white0
import com.fenrevia.zeitonline.ui.article.actions.sheet.toPx
import com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.AudioSectionType
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audioplaylist.AudioPlaylistTeaserView

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TeaserItem(
    modifier: Modifier,
    teaser: TeaserViewState.AudioPlaylistTeaserViewState,
    onSwipeLeft: (String?) -> Unit,
    onSwipeRight: (String?) -> Unit,
    showPlayAnimation: Boolean,
    audioSectionType: AudioSectionType
) {

    // Density turns the dp thresholds and anchor offsets below into pixels.
    val density = LocalDensity.current
    val decayAnimationSpec = exponentialDecay<Float>()
    val animationSpec = tween<Float>(durationMillis = 300, easing = LinearEasing)
    // remember has no keys, so the state and its pixel values come from the density of the first
    // composition and are kept across recompositions.
    val swipeableState = remember {
        AnchoredDraggableState(
            initialValue = DragAnchors.Center,
            positionalThreshold = { _: Float -> 150.dp.toPx(density.density) },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            anchors = DraggableAnchors {
                // With density 2.0 the anchors are Start at -300px, Center at 0px and End at
                // 300px.
                val peekOffsetPx = 150.dp.toPx(density.density)
                DragAnchors.Start at -peekOffsetPx
                DragAnchors.Center at 0f
                DragAnchors.End at peekOffsetPx
            },
            snapAnimationSpec = tween(),
            decayAnimationSpec = decayAnimationSpec
        )
    }

    Box(modifier = modifier) {
        SwipeToActionItem(
            swipeableState,
            content = {
                Box {
                    // The factory renders the teaser once when the view is created, and update
                    // renders it again on each recomposition, so the view follows changes to
                    // teaser.
                    AndroidView(
                        modifier = Modifier.fillMaxWidth(),
                        factory = { context ->
                            AudioPlaylistTeaserView(context).apply {
                                render(teaser)
                            }
                        },
                        update = { view -> view.render(teaser) }
                    )

                    if (showPlayAnimation) {
                        // This overlay is drawn after the teaser view in the same Box, so it sits
                        // on top of it. It is a square the size of the teaser height, with corners
                        // at 10 percent of its size.
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.audio_playlist_teaser_height))
                                .background(
                                    color = Color.black40,
                                    shape = RoundedCornerShape(10)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            LottieAudioView(
                                Modifier.size(18.dp),
                                Color.white0,
                                true
                            )
                        }
                    }
                }
            },
            audioSectionType = audioSectionType,
            onSwipeLeft = onSwipeLeft,
            onSwipeRight = onSwipeRight,
            id = teaser.id,
        )
    }
}
