package com.fenrevia.zeitonline.ui.components.audioplayer.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Single-line title that fades out at its end instead of ellipsizing when the text is too long. */
class FadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = null
        isHorizontalFadingEdgeEnabled = true
    }

    // Only the trailing edge fades; the start of the title stays fully visible.
    override fun getLeftFadingEdgeStrength(): Float =
        if (layoutDirection == LAYOUT_DIRECTION_RTL) super.getLeftFadingEdgeStrength() else 0f

    override fun getRightFadingEdgeStrength(): Float =
        if (layoutDirection == LAYOUT_DIRECTION_RTL) 0f else super.getRightFadingEdgeStrength()
}
