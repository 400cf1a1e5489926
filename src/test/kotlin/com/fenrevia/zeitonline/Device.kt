package com.fenrevia.zeitonline

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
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

/** Background work (network, database) runs on real threads: gives it real time between main-looper turns. */
fun settle(millis: Long = 2000) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(10) { Thread.sleep(millis / 10); looper.idleFor(Duration.ofMillis(millis / 10)) }
    looper.idle()
}
