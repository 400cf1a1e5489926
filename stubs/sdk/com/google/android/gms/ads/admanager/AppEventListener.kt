// Stand-in for Google Mobile Ads (not the vendor's code), written from the app's calls.
package com.google.android.gms.ads.admanager

/**
 * Receives app events (name, info) sent by an ad creative.
 */
fun interface AppEventListener {
    fun onAppEvent(name: String, info: String)
}
