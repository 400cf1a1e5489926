// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.actions

/**
 * The outcome of running an action.
 */
class ActionResult private constructor(
    val value: ActionValue,
    val exception: Exception?,
    val status: Status,
) {
    enum class Status { COMPLETED, REJECTED_ARGUMENTS, ACTION_NOT_FOUND, EXECUTION_ERROR }

    companion object {
        @JvmStatic
        fun newResult(value: ActionValue) = ActionResult(value, null, Status.COMPLETED)

        @JvmStatic
        fun newEmptyResult() = ActionResult(ActionValue(), null, Status.COMPLETED)

        @JvmStatic
        fun newErrorResult(exception: Exception) = ActionResult(ActionValue(), exception, Status.EXECUTION_ERROR)

        internal fun of(status: Status) = ActionResult(ActionValue(), null, status)
    }
}
