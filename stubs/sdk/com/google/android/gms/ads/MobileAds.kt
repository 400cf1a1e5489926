// Stand-in for Google Mobile Ads (not the vendor's code), written from the app's calls.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private const val TAG = "MobileAds"

    /**
     * Nothing needs starting in the stand-in; the listener is called on the main thread.
     */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Log.d(TAG, "initialize for ${context.packageName}")
        Handler(Looper.getMainLooper()).post {
            listener.onInitializationComplete(InitializationStatus())
        }
    }
}
