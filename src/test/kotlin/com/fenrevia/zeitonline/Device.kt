package com.fenrevia.zeitonline

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.time.Duration

/**
 * The device is online: the default network is a validated Wi-Fi, as the platform reports it to
 * the network callbacks already registered (Robolectric's default network has no capabilities).
 */
fun connectValidatedWifi() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    val network = cm.activeNetwork!!
    shadowOf(cm).setNetworkCapabilities(network, caps)
    shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
}

private const val PROBE_HOST = "www.google.com"

@Suppress("UNCHECKED_CAST")
private val lookupCache get() = InetAddress::class.java.getDeclaredField("cache").apply { isAccessible = true }
    .get(null) as MutableMap<String, Any>

/**
 * The device is online for the app's connectivity probe too (Util.isConnectedToInternet looks up
 * www.google.com, which nothing here resolves): the JDK's lookup cache answers it until forgetTheProbeAnswer().
 */
fun answerTheConnectivityProbe() {
    val cached = Class.forName("java.net.InetAddress\$CachedAddresses").declaredConstructors.single()
        .apply { isAccessible = true }
    lookupCache[PROBE_HOST] = cached.newInstance(PROBE_HOST, arrayOf(InetAddress.getLoopbackAddress()), Long.MAX_VALUE)
}

fun forgetTheProbeAnswer() {
    lookupCache.remove(PROBE_HOST)
}

/**
 * Background work (network, database) runs on real threads: gives it real time between main-looper turns.
 * Frames come every 16 ms of looper time, as on a device: with Robolectric's default, each frame request moves the
 * clock and runs the frame at once, so an endless animation (a pulsing button) never lets the looper go idle.
 */
fun settle(millis: Long = 2000) {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    val looper = shadowOf(Looper.getMainLooper())
    repeat(10) { Thread.sleep(millis / 10); looper.idleFor(Duration.ofMillis(millis / 10)) }
    looper.idle()
}

/** Settles until the condition holds (background work is slow on a busy machine), for at most 20 s. */
fun settleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < end) settle(500)
}

/** The texts on screen under v, without the class that visibleTexts names. */
fun texts(v: View) = visibleTexts(v).map { it.substringAfter("] ") }

/** The texts on screen under v, as "[TextView class] text" for Views and "[Compose] text" for Compose semantics. */
fun visibleTexts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (!v.isShown) return out
    if (v is TextView && v.text.isNotBlank()) out += "[${v.javaClass.simpleName}] ${v.text}"
    if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
    if (v is ViewGroup) for (i in 0 until v.childCount) visibleTexts(v.getChildAt(i), out)
    return out
}

private fun semantics(node: SemanticsNode, out: MutableList<String>) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "[Compose] $it" }
    node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[Compose edit] $it" }
    node.children.forEach { semantics(it, out) }
}

/** The semantics roots of the Compose views shown under v. */
fun composeRoots(v: View): List<SemanticsNode> = when {
    !v.isShown -> emptyList()
    v is ViewRootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
    v is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the Compose element under v that shows text (the nearest clickable node around the text). */
fun clickComposeText(v: View, text: String) {
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it) }
    var node = composeRoots(v).firstNotNullOfOrNull { find(it) } ?: throw AssertionError("no Compose text '$text'")
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("'$text' is not clickable")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

private var home: ActivityController<HomeActivity>? = null

/** Every fragment of fm and, depth first, of their child fragment managers. */
fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** The device online, HomeActivity started as the launcher starts it, its first pages loaded. */
fun launchHome(): HomeActivity {
    connectValidatedWifi()
    val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
    home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    return home!!.get().also { settle(3000) }
}

/** Ends the activity that launchHome() started: left open, its Compose views go on asking for frames and stall later tests. */
fun closeHome() {
    home?.pause()?.stop()?.destroy()
    home = null
    settle()
}

/** Signed in as the SSO web login leaves the user: its login cookie in the WebView cookie store. */
fun signIn() = CookieManager.getInstance()
    .setCookie(ZeitApplication.instance.userService.getCookieDomain(), "zeit_sso_201501=signed-in")

/** The TextView showing text in this list, scrolled one position at a time until it is bound, or null. */
fun RecyclerView.scrollToText(text: String): View? =
    (0 until adapter!!.itemCount).firstNotNullOfOrNull { scrollToPosition(it); settle(200); withText(text) }

/** The TextView under this view that shows text, or null. */
fun View.withText(text: String): View? =
    if (this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

/**
 * WorkManager starts anew for this test's application (it keeps its instance in static fields, which would outlive an
 * earlier test's application) and runs work at once, as in the app's default process (Robolectric names no process).
 */
fun freshWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
    val app = RuntimeEnvironment.getApplication()
    app.applicationInfo.processName = app.packageName
    ShadowApplication.setProcessName(app.packageName)
}
