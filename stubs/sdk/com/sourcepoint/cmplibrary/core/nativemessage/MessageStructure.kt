// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary.core.nativemessage

/**
 * Texts of a consent message.
 */
data class MessageStructure(val title: String, val body: String)
