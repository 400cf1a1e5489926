/*
 * Does nothing with any PushEvent it is given; returns Unit.
 */
package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.push.data.model.PushEvent

internal object OnClearedNoOp : (PushEvent) -> Unit {
    override fun invoke(event: PushEvent) = Unit
}
