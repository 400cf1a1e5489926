// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.actions

import java.util.concurrent.ConcurrentHashMap

/**
 * Actions by name. Registering a name again replaces the earlier action.
 */
class ActionRegistry internal constructor() {

    private val actions = ConcurrentHashMap<String, Action>()

    fun registerAction(action: Action, vararg names: String) {
        require(names.isNotEmpty()) { "An action needs at least one name" }
        names.forEach { actions[it] = action }
    }

    fun getAction(name: String): Action? = actions[name]
}
