/*
 * Function object that hands each AppEvent it is invoked with to EventQueue.addEvent.
 */
package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.lib.AppEvent
import com.fenrevia.zeitonline.lib.EventQueue

internal class AddEventFunction(
    private val eventQueue: EventQueue,
) : (AppEvent) -> Unit {
    override fun invoke(event: AppEvent) = eventQueue.addEvent(event)
}
