/*
 * When an animation on the teaser's Lottie view ends, this listener swaps in the bars-playing
 * animation and loops it indefinitely; start, cancel and repeat events are ignored.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import android.animation.Animator
import com.airbnb.lottie.LottieDrawable
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.AudioTeaserViewBinding

class BarsPlayingAnimatorListener(private val binding: AudioTeaserViewBinding) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.lottieAnimationView.run {
            // Listeners are removed first so this listener does not run again for the replacement
            // animation.
            removeAllAnimatorListeners()
            pauseAnimation()
            clearAnimation()
            setAnimation(R.raw.bars_playing)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
