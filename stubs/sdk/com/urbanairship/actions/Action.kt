// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.actions

/**
 * Something a push can trigger by name through the [ActionRegistry].
 */
abstract class Action {

    abstract fun perform(arguments: ActionArguments): ActionResult

    /**
     * [perform] runs only when this returns true. Accepts everything by default.
     */
    open fun acceptsArguments(arguments: ActionArguments): Boolean = true
}
