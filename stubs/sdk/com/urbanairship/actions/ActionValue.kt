// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.actions

/**
 * The value an action is run with, e.g. a string id from the push.
 */
class ActionValue(val value: Any? = null) {

    /**
     * The value if it is a string, else null.
     */
    val string: String?
        get() = value as? String

    override fun toString(): String = value.toString()
}
