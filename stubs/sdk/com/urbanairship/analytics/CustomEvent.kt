// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.analytics

import com.urbanairship.UAirship

/**
 * A named event with string properties, built with [newBuilder].
 */
class CustomEvent private constructor(
    val eventName: String,
    val properties: Map<String, String>,
) {
    /**
     * Adds the event to the analytics of [UAirship.shared]; throws before take-off.
     */
    fun track() {
        UAirship.shared().analytics.addEvent(this)
    }

    override fun toString(): String = "CustomEvent(name=$eventName, properties=$properties)"

    class Builder internal constructor(private val eventName: String) {
        private val properties = linkedMapOf<String, String>()

        fun addProperty(name: String, value: String): Builder {
            properties[name] = value
            return this
        }

        fun build(): CustomEvent = CustomEvent(eventName, properties.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String): Builder = Builder(eventName)
    }
}
