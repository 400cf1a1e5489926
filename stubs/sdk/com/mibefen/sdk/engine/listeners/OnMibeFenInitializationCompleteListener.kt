// Stand-in for the ad-quality SDK (not the vendor's code), written from the app's calls.
package com.mibefen.sdk.engine.listeners

import com.mibefen.sdk.engine.InitializationFailureReason

interface OnMibeFenInitializationCompleteListener {
    fun onSuccess()

    fun onFailure(reason: InitializationFailureReason)
}
