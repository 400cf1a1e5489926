// Stand-in for Compose's animated vector support (androidx.compose.animation:animation-graphics): no registry here
// serves it for this build's Compose 1.7.6. Only the members the app calls, written from those calls. The painter
// draws the platform AnimatedVectorDrawable: it starts the animation when atEnd turns true and resets it when false.
package androidx.compose.animation.graphics.res

import android.graphics.drawable.Animatable
import androidx.annotation.DrawableRes
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/** Loads the animated vector drawable with the given id. */
@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(@DrawableRes id: Int): AnimatedImageVector {
    val context = LocalContext.current
    return remember(id) { AnimatedImageVector(ContextCompat.getDrawable(context, id)?.mutate()) }
}

/** A painter for the animated vector: shows its start state, and runs the animation to its end when atEnd is true. */
@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter {
    val painter = remember(animatedImageVector) { AnimatedDrawablePainter(animatedImageVector) }
    LaunchedEffect(animatedImageVector, atEnd) {
        val animatable = animatedImageVector.drawable as? Animatable ?: return@LaunchedEffect
        if (atEnd) animatable.start() else animatable.stop()
    }
    return painter
}

private class AnimatedDrawablePainter(private val vector: AnimatedImageVector) : Painter() {

    override val intrinsicSize: Size
        get() {
            val drawable = vector.drawable ?: return Size.Unspecified
            return Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        }

    override fun DrawScope.onDraw() {
        val drawable = vector.drawable ?: return
        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
        drawIntoCanvas { drawable.draw(it.nativeCanvas) }
    }
}
