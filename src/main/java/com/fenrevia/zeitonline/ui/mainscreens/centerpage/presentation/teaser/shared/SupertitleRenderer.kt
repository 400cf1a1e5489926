/*
 * Sets a teaser's supertitle text and companion icon according to the Supertitle subtype. A live
 * blog gets a blinking red dot, a live stream a video icon, a variant an optional icon, and an
 * advertisement caps text in a theme colour. The running blink is held in breakingNewsAnimation.
 * That lets later renders cancel it, and lets the owning view pause it in onDetachedFromWindow and
 * restart it in onAttachedToWindow.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.resolveThemeColor
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import javax.inject.Inject

class SupertitleRenderer @Inject constructor(private val context: Context) {

    /**
     * Set only by startBreakingNewsAnimation and cleared by stopBreakingNewsAnimation. While it is
     * null, onAttachedToWindow has nothing to restart.
     */
    var breakingNewsAnimation: Animation? = null

    fun render(supertitle: Supertitle?, textView: TextView, iconView: ImageView) {
        if (supertitle is Supertitle.LiveBlog) {
            textView.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            textView.text = supertitle.title
            startBreakingNewsAnimation(iconView)
        } else if (supertitle is Supertitle.LiveStream) {
            textView.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            textView.text = supertitle.title
            // LiveStream shows a static video icon and cancels a running live-blog
            // animation.
            stopBreakingNewsAnimation()
            iconView.setImageResource(R.drawable.zon_video)
        } else if (supertitle is Supertitle.Variant) {
            stopBreakingNewsAnimation()
            textView.visibility = View.VISIBLE
            textView.text = supertitle.title
            textView.isAllCaps = false
            // An icon of None hides the icon view. Any other icon state goes to renderVariantIcon.
            if (supertitle.icon !is VariantIconState.None) {
                renderVariantIcon(supertitle.icon, iconView)
            } else {
                iconView.visibility = View.GONE
            }
        } else if (supertitle is Supertitle.Advertisement) {
            textView.visibility = View.VISIBLE
            iconView.visibility = View.GONE
            stopBreakingNewsAnimation()
            textView.text = supertitle.title
            textView.setTextColor(
                context.resolveThemeColor(
                    R.attr.z_color_light
                )
            )
            textView.isAllCaps = true
        } else if (supertitle is Supertitle.None) {
            stopBreakingNewsAnimation()
            textView.visibility = View.GONE
            iconView.visibility = View.GONE
        } else {
            textView.visibility = View.GONE
            iconView.visibility = View.GONE
        }

    }


    /**
     * An icon state that is neither None nor VariantIcon leaves the icon view exactly as it was.
     */
    private fun renderVariantIcon(iconState: VariantIconState, iconView: ImageView) {
        if (iconState is VariantIconState.None) {
            iconView.visibility = View.GONE
        } else if (iconState is VariantIconState.VariantIcon) {
            showVariantIcon(iconState, iconView)
        }
    }

    private fun showVariantIcon(
        iconState: VariantIconState.VariantIcon,
        iconView: ImageView
    ) {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(iconState.drawableId)
    }

    /**
     * Nulling the field after cancelling stops a later reattach from restarting a blink that no
     * longer applies.
     */
    private fun stopBreakingNewsAnimation() {
        breakingNewsAnimation?.cancel()
        breakingNewsAnimation = null
    }

    /**
     * The dot fades from invisible to opaque over 500 ms after a 500 ms start offset. It then
     * reverses without end, so it blinks.
     */
    private fun startBreakingNewsAnimation(imageView: ImageView) {
        imageView.setImageResource(R.drawable.ic_liveblog_red_dot)
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 500
        animation.startOffset = 500
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        breakingNewsAnimation = animation
        imageView.startAnimation(animation)
    }

    /**
     * The animation is cancelled but the reference is kept, so the same object can be restarted
     * when the view is attached again.
     */
    fun onDetachedFromWindow() {
        breakingNewsAnimation?.cancel()
    }

    /**
     * Does nothing unless a live-blog animation was started and has not since been stopped.
     */
    fun onAttachedToWindow(imageView: ImageView) {
        breakingNewsAnimation?.let { imageView.startAnimation(it) }
    }

}
