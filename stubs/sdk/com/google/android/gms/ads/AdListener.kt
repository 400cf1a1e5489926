// Stand-in for Google Mobile Ads (not the vendor's code), written from the app's calls.
package com.google.android.gms.ads

/**
 * Ad view callbacks; every method does nothing unless overridden.
 */
abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdClicked() {}

    open fun onAdOpened() {}
}
