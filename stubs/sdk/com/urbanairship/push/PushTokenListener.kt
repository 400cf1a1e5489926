// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push

/**
 * Told whenever [PushManager] receives a new push token.
 */
interface PushTokenListener {
    fun onPushTokenUpdated(token: String)
}
