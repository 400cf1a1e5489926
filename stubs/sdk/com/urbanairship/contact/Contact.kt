// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.contact

import android.content.SharedPreferences

/**
 * Which user the device belongs to. The stand-in only stores the id.
 */
class Contact internal constructor(private val preferences: SharedPreferences) {

    /**
     * Null while the contact is anonymous.
     */
    val namedUserId: String?
        get() = preferences.getString(KEY_NAMED_USER_ID, null)

    fun identify(namedUserId: String) {
        preferences.edit().putString(KEY_NAMED_USER_ID, namedUserId).apply()
    }

    /**
     * Back to an anonymous contact.
     */
    fun reset() {
        preferences.edit().remove(KEY_NAMED_USER_ID).apply()
    }

    private companion object {
        const val KEY_NAMED_USER_ID = "contact.named_user_id"
    }
}
