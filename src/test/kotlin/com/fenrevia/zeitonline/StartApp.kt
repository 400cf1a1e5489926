/*
 * Starts the app's launcher activity once, saves what it draws and lists what it shows. The order
 * matters: the qualifiers are set and the network is connected before the activity is built, and
 * settle runs the main looper before anything is measured. The run fails only when no text at all
 * is visible.
 */
package com.fenrevia.zeitonline

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import contentapi.ContentApiServer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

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
        /**
         * Runs once per class, before any activity starts, and prints the base URL so the reader
         * knows where the app's requests go.
         */
        @JvmStatic @BeforeClass fun startContentApi() {
            println("StartApp: content API stand-in at ${ContentApiServer.start().baseUrl()}")
        }
    }

    @Test fun start() {
        // Qualifiers must be set before the activity is built; the default is a 360x640 dp xhdpi
        // screen.
        RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w360dp-h640dp-xhdpi"))
        val app = RuntimeEnvironment.getApplication()
        connectValidatedWifi()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val resolved = app.packageManager.queryIntentActivities(launch, 0)
        check(resolved.isNotEmpty()) { "no MAIN/LAUNCHER activity in the manifest" }
        // If the manifest declares several launcher activities, the first one the package manager
        // returns is the one started.
        val name = resolved[0].activityInfo.name
        println("StartApp: application ${app.javaClass.name}, launcher activity $name")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, Intent(launch).setClassName(app, name)).setup()
        // The idle time is parsed as a long, so a non-numeric -Dstart.idleMs throws before any
        // screenshot is taken.
        settle(System.getProperty("start.idleMs", "3000").toLong())

        val activity = controller.get()
        val decor = activity.window.decorView
        // createBitmap throws on a zero width or height, so this works only after setup and settle
        // have laid out the decor view.
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File("target/screens/${cls.simpleName}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartApp: screenshot ${bmp.width}x${bmp.height} -> ${out.absolutePath}")

        val texts = visibleTexts(decor)
        println("StartApp: visible texts (${texts.size}):")
        texts.forEach { println("  $it") }
        assertTrue("nothing visible", texts.isNotEmpty())
    }
}
