// Stand-in for Google Mobile Ads (not the vendor's code), written from the app's calls.
package com.google.android.gms.ads

/**
 * An ad slot size in dp.
 */
data class AdSize(val width: Int, val height: Int)
