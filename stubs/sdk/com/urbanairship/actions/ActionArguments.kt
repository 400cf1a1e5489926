// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.actions

import android.os.Bundle

/**
 * What an action runs with: the situation it was triggered in, its value and extra metadata
 * (e.g. the push message under [PUSH_MESSAGE_METADATA]).
 */
class ActionArguments(
    val situation: Int,
    val value: ActionValue,
    val metadata: Bundle = Bundle(),
) {
    companion object {
        const val PUSH_MESSAGE_METADATA = "com.urbanairship.actions.PUSH_MESSAGE"
    }
}
