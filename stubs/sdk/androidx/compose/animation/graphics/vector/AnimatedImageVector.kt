// Stand-in for Compose's animated vector support (androidx.compose.animation:animation-graphics): no registry here
// serves it for this build's Compose 1.7.6. Only the members the app calls, written from those calls.
package androidx.compose.animation.graphics.vector

import android.graphics.drawable.Drawable

/** An animated vector resource, held as the platform drawable it inflates to. */
class AnimatedImageVector internal constructor(val drawable: Drawable?) {
    companion object
}
