// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary

interface SpConsentLib {
    /**
     * Replays a consent stored for this property, or builds the consent message and hands its
     * view to SpClient.onUIReady.
     */
    fun loadMessage(authId: String?)

    /** Drops the message view; later calls do nothing. */
    fun dispose()
}
