// Stand-in for the ad-quality SDK (not the vendor's code), written from the app's calls.
package com.mibefen.sdk.engine

/**
 * Why MibeFen.initialize failed, as a sentence for logs.
 */
class InitializationFailureReason(val readableHumanReason: String) {
    override fun toString() = readableHumanReason
}
