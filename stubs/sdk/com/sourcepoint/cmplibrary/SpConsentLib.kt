// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary

import android.view.View

interface SpConsentLib {
    /**
     * Replays a consent stored for this property, or builds the consent message and hands its
     * view to SpClient.onUIReady.
     */
    fun loadMessage(authId: String?)

    /** Shows a message view that SpClient.onUIReady handed over, over the activity's content. */
    fun showView(view: View)

    /** Takes a message view off the screen again (after SpClient.onUIFinished). */
    fun removeView(view: View)

    /** Drops the message view; later calls do nothing. */
    fun dispose()
}
