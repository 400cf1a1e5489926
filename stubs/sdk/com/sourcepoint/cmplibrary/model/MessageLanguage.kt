// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary.model

/**
 * Language of the consent message, with its ISO 639-1 code.
 */
enum class MessageLanguage(val value: String) {
    GERMAN("de")
}
