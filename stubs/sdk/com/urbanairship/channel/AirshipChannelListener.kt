// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.channel

/**
 * Told once, when the channel id is first created.
 */
interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}
