// Stand-in for the ad-quality SDK (not the vendor's code), written from the app's calls.
package com.mibefen.sdk.engine

import android.content.Context
import android.util.Log
import com.mibefen.sdk.configuration.AHSdkConfiguration
import com.mibefen.sdk.engine.listeners.OnMibeFenInitializationCompleteListener

/**
 * Entry point of the stand-in. It checks the configuration and reports the result; it watches no
 * ads and contacts no server.
 */
object MibeFen {
    private const val TAG = "MibeFen"

    @Volatile
    private var configuration: AHSdkConfiguration? = null

    /**
     * Fails when the API key is blank, otherwise keeps the configuration and reports success. The
     * listener is called on the calling thread before this returns.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        configuration: AHSdkConfiguration,
        listener: OnMibeFenInitializationCompleteListener
    ) {
        if (configuration.apiKey.isBlank()) {
            Log.w(TAG, "initialize: no API key given")
            listener.onFailure(InitializationFailureReason("The API key is blank."))
            return
        }
        this.configuration = configuration
        Log.d(TAG, "initialized for ${context.packageName}")
        listener.onSuccess()
    }
}
