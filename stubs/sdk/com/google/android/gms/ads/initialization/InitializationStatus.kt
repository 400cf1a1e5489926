// Stand-in for Google Mobile Ads (not the vendor's code), written from the app's calls.
package com.google.android.gms.ads.initialization

/**
 * Result of MobileAds.initialize. The stand-in has no mediation adapters, so the map is empty.
 */
class InitializationStatus(val adapterStatusMap: Map<String, String> = emptyMap())
