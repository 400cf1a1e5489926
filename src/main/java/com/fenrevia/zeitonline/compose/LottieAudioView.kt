/*
 * Draws an animated audio-bars indicator with Lottie. A one-shot intro composition plays first,
 * and once its progress reaches 1f the view switches to a composition that loops. The
 * onlyLoopingAnimation flag skips the intro, and an optional color tints whichever composition is
 * shown.
 */
package com.fenrevia.zeitonline.compose

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.fenrevia.zeitonline.R

@Composable
fun LottieAudioView(
    modifier: Modifier = Modifier,
    color: Color? = null,
    onlyLoopingAnimation: Boolean = false
) {
    // When color is null no dynamic properties are built and the animations keep their own colors;
    // otherwise the key path "**" matches every layer and SRC_ATOP paints the color over each
    // layer's pixels while keeping their alpha.
    val dynamicProperties = color?.let { rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            PorterDuffColorFilter(it.toArgb(), PorterDuff.Mode.SRC_ATOP),
            keyPath = arrayOf(
                "**"
            )
        )
    )}
    val initLottieComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.init_playbars)
    )
    // A single iteration makes progress climb to 1f and stay there, which moves the view to the
    // looping branch below.
    val initProgressAnimation by animateLottieCompositionAsState(
        initLottieComposition,
        iterations = 1
    )
    val loopingLottieComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.bars_playing)
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The intro animation runs once, then the looping animation takes over
        if (initProgressAnimation != 1f && !onlyLoopingAnimation) {
            LottieAnimation(
                composition = initLottieComposition,
                progress = { initProgressAnimation },
                dynamicProperties = dynamicProperties
            )
        } else {
            // Int.MAX_VALUE iterations keep the bars looping for as long as this branch is
            // composed.
            LottieAnimation(
                composition = loopingLottieComposition,
                iterations = Int.MAX_VALUE,
                dynamicProperties = dynamicProperties
            )
        }
    }
}
