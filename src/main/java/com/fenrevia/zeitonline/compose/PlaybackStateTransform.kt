/*
 * Content transition for PlaybackState changes, the same for every pair of states: new content
 * fades in over 300 ms after a 100 ms delay while old content fades out over 200 ms, so they
 * overlap from 100 to 200 ms.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith

internal object PlaybackStateTransform : (AnimatedContentTransitionScope<PlaybackState>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<PlaybackState>): ContentTransform {
        return fadeIn(
            animationSpec = tween(300, delayMillis = 100)
        ) togetherWith fadeOut(
            animationSpec = tween(200)
        )
    }
}
