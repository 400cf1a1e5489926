// Stand-in for Google Mobile Ads (not the vendor's code), written from the app's calls.
package com.google.android.gms.ads

/**
 * Why an ad did not load. The stand-in only ever reports "no fill".
 */
class LoadAdError(val message: String) {
    override fun toString() = "LoadAdError(message=$message)"
}
