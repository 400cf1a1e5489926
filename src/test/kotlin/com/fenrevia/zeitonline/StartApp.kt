package com.fenrevia.zeitonline

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import contentapi.ContentApiServer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * "Start" the app: `mvn -B test -Dtest=StartApp` (optionally -Dstart.qualifiers=w411dp-h891dp-xxhdpi -Dstart.idleMs=1000).
 * Starts the content API stand-in on 127.0.0.1 (the app's API base points at it), resolves the MAIN/LAUNCHER
 * activity from the manifest, starts it, idles the main looper, writes
 * target/screens/<Activity>.png and prints the visible texts (Views and Compose semantics).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() {
            println("StartApp: content API stand-in at ${ContentApiServer.start().baseUrl()}")
        }
    }

    @Test fun start() {
        RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w360dp-h640dp-xhdpi"))
        val app = RuntimeEnvironment.getApplication()
        connectValidatedWifi()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val resolved = app.packageManager.queryIntentActivities(launch, 0)
        check(resolved.isNotEmpty()) { "no MAIN/LAUNCHER activity in the manifest" }
        val name = resolved[0].activityInfo.name
        println("StartApp: application ${app.javaClass.name}, launcher activity $name")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, Intent(launch).setClassName(app, name)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // background work (network, database) runs on real threads: give it real time between main-looper turns
        val step = System.getProperty("start.idleMs", "3000").toLong() / 10
        repeat(10) { Thread.sleep(step); looper.idleFor(Duration.ofMillis(step)) }
        looper.idle()

        val activity = controller.get()
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File("target/screens/${cls.simpleName}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartApp: screenshot ${bmp.width}x${bmp.height} -> ${out.absolutePath}")

        val texts = mutableListOf<String>()
        collect(decor, texts)
        println("StartApp: visible texts (${texts.size}):")
        texts.forEach { println("  $it") }
        assertTrue("nothing visible", texts.isNotEmpty())
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += "[${v.javaClass.simpleName}] ${v.text}"
        if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "[Compose] $it" }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[Compose edit] $it" }
        node.children.forEach { semantics(it, out) }
    }
}
