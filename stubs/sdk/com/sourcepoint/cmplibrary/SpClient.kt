// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

/**
 * Callbacks of the consent library, all on the main thread.
 */
interface SpClient {
    /** The message as JSON, before its view is built. */
    fun onMessageReady(message: JSONObject)

    /** Not used by the stand-in, which always builds its own view. */
    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)

    /** The message view is ready; the client decides where to show it. */
    fun onUIReady(view: View)

    /** The user picked an action; the returned action is the one applied. */
    fun onAction(view: View, consentAction: ConsentAction): ConsentAction

    /** The message view is done and may be removed. */
    fun onUIFinished(view: View)

    fun onConsentReady(consent: SPConsents)

    fun onError(error: Throwable)

    fun onSpFinished(sPConsents: SPConsents)

    /** Not used by the stand-in, which opens no links. */
    fun onNoIntentActivitiesFound(url: String)
}
