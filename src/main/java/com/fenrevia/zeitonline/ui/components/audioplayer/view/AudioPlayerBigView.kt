package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.google.android.material.slider.Slider

/**
 * Removes the side padding of the slider track by setting the private superclass field "trackSidePadding" to 0.
 */
fun Slider.removeSidePadding() {
    // getDeclaredField throws NoSuchFieldException when the field is absent. The null check only
    // covers a missing superclass.
    val field = javaClass.superclass?.getDeclaredField("trackSidePadding")
    if (field != null) {
        field.isAccessible = true
        field.setInt(this, 0)
    }
}
