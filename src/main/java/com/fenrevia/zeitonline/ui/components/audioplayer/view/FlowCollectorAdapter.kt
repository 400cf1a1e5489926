/*
 * Wraps a suspend function as a FlowCollector: each emitted value is passed to the function.
 * Equality and hash code come from the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a suspend function to a [FlowCollector].
 */
internal class FlowCollectorAdapter(
    private val function: suspend (Any?) -> Unit
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        function(value)
    }

    fun getFunctionDelegate(): suspend (Any?) -> Unit {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is FlowCollectorAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
