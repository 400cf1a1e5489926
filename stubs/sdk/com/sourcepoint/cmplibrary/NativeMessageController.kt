// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary

/**
 * Handed to SpClient.onNativeMessageReady, which the stand-in never calls; it has no members.
 */
interface NativeMessageController
