package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View base of the standard audio teaser. It is a ConstraintLayout because AudioTeaserViewBinding
 * binds to the teaser view itself and takes it as its ConstraintLayout root.
 */
open class BaseAudioTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
