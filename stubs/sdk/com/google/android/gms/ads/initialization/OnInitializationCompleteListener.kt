// Stand-in for Google Mobile Ads (not the vendor's code), written from the app's calls.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
