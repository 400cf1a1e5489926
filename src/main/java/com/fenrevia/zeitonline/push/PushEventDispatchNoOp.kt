/*
 * Dispatch function that discards every PushEvent it receives without effect.
 */
package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.push.data.model.PushEvent

internal object PushEventDispatchNoOp : (PushEvent) -> Unit {
    override fun invoke(event: PushEvent) = Unit
}
