// Stand-in for Google Mobile Ads (not the vendor's code), written from the app's calls.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

/**
 * A plain, empty container. It never fetches anything: every loadAd ends in a "no fill" failure
 * reported to adListener on the main thread.
 */
class AdManagerAdView(context: Context) : FrameLayout(context) {

    var adUnitId: String? = null

    var adListener: AdListener? = null

    var adSizes: Array<out AdSize?>? = null

    private var appEventListener: AppEventListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmName("setAdSizesVararg")
    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }

    fun setAppEventListener(listener: AppEventListener?) {
        appEventListener = listener
    }

    fun loadAd(request: AdManagerAdRequest) {
        Log.d(TAG, "loadAd unit=$adUnitId sizes=${adSizes?.toList()} targeting=${request.customTargeting}")
        mainHandler.post {
            adListener?.onAdFailedToLoad(LoadAdError("No fill."))
        }
    }

    private companion object {
        const val TAG = "AdManagerAdView"
    }
}
