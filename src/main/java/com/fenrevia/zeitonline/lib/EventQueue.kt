package com.fenrevia.zeitonline.lib

import androidx.arch.core.util.Function
import timber.log.Timber

/**
 * Hands events to [handler] one at a time, in the order they were added. An event added while
 * another is being handled (from the handler itself or from another thread) is handled after it,
 * by the call that is already draining the queue. The handler returns false for an event it could
 * not take; such an event is logged and dropped.
 */
class EventQueue(private val handler: Function<AppEvent, Boolean>) {

    private val pending = ArrayDeque<AppEvent>()
    private var draining = false

    fun addEvent(event: AppEvent) {
        synchronized(pending) {
            pending.addLast(event)
            if (draining) return
            draining = true
        }
        while (true) {
            val next = synchronized(pending) {
                pending.removeFirstOrNull().also { if (it == null) draining = false }
            } ?: return
            if (handler.apply(next) != true) {
                Timber.w("Event was not handled: %s", next)
            }
        }
    }
}
