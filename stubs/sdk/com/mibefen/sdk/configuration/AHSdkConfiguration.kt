// Stand-in for the ad-quality SDK (not the vendor's code), written from the app's calls.
package com.mibefen.sdk.configuration

/**
 * Settings handed to MibeFen.initialize. Only the API key is configurable.
 */
class AHSdkConfiguration private constructor(val apiKey: String) {

    class Builder(private val apiKey: String) {
        fun build(): AHSdkConfiguration = AHSdkConfiguration(apiKey)
    }
}
