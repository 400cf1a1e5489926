// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push

/**
 * Told about every push that reaches [PushManager.deliverPush].
 */
interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}
