/*
 * Groups one-line static helpers, each of which builds a platform object, casts a value to a
 * platform interface, reads a dialog's back dispatcher or sets a layout field. None of them keeps
 * state, so they can be called in any order.
 */
package androidx.activity

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.media.session.MediaSession
import android.os.Bundle
import android.view.WindowInsetsAnimationControlListener
import android.view.WindowManager
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object ComponentDialogExternalSyntheticApiModelOutline0 {

    @JvmStatic
    fun createBlendModeColorFilter(
        color: Int,
        mode: BlendMode
    ): BlendModeColorFilter {
        return BlendModeColorFilter(color, mode)
    }

    @JvmStatic
    fun createMediaSession(
        context: Context,
        tag: String,
        sessionInfo: Bundle?
    ): MediaSession {
        return MediaSession(context, tag, sessionInfo)
    }

    /**
     * A null argument returns null, but a non-null value of any other type throws
     * ClassCastException rather than returning null.
     */
    @JvmStatic
    fun asWindowInsetsAnimationControlListener(
        inst: Any?
    ): WindowInsetsAnimationControlListener? {
        return inst as WindowInsetsAnimationControlListener?
    }

    @JvmStatic
    fun createUninitializedPropertyMapException():
        InspectionCompanion.UninitializedPropertyMapException {
        return InspectionCompanion.UninitializedPropertyMapException()
    }

    /**
     * Follows the same cast rule: null passes through, and a value of a mismatched type throws.
     */
    @JvmStatic
    fun asOnBackInvokedCallback(
        inst: Any?
    ): OnBackInvokedCallback? {
        return inst as OnBackInvokedCallback?
    }

    @JvmStatic
    fun getOnBackInvokedDispatcher(
        componentDialog: ComponentDialog
    ): OnBackInvokedDispatcher {
        return componentDialog.onBackInvokedDispatcher
    }

    /**
     * Returns Unit and has no effect.
     */
    @JvmStatic
    fun doNothing() = Unit

    /**
     * Changes the given params object in place and returns nothing, so the new mode is seen
     * through every reference to that instance.
     */
    @JvmStatic
    fun setLayoutInDisplayCutoutMode(
        attributes: WindowManager.LayoutParams,
        mode: Int
    ) {
        attributes.layoutInDisplayCutoutMode = mode
    }
}
