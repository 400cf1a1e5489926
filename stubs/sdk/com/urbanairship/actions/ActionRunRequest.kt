// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.actions

import android.os.Bundle
import com.urbanairship.UAirship

/**
 * Runs the action registered under a name. The stand-in runs it at once on the calling thread.
 */
class ActionRunRequest private constructor(private val actionName: String) {

    private var value = ActionValue()
    private var situation = 0

    fun setValue(value: ActionValue) = also { this.value = value }

    fun setSituation(situation: Int) = also { this.situation = situation }

    /**
     * Unknown names and rejected arguments give a result with that status; an exception thrown
     * by the action gives an error result.
     */
    fun run(): ActionResult {
        val action = UAirship.shared().actionRegistry.getAction(actionName)
            ?: return ActionResult.of(ActionResult.Status.ACTION_NOT_FOUND)
        val arguments = ActionArguments(situation, value, Bundle())
        if (!action.acceptsArguments(arguments)) {
            return ActionResult.of(ActionResult.Status.REJECTED_ARGUMENTS)
        }
        return try {
            action.perform(arguments)
        } catch (e: Exception) {
            ActionResult.newErrorResult(e)
        }
    }

    companion object {
        @JvmStatic
        fun createRequest(actionName: String) = ActionRunRequest(actionName)
    }
}
