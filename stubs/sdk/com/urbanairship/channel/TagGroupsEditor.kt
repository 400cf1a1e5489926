// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.channel

/**
 * Collects tag additions and removals for [AirshipChannel]; nothing changes before [apply].
 */
class TagGroupsEditor internal constructor(private val channel: AirshipChannel) {

    internal class Edit(val group: String, val tag: String, val add: Boolean)

    private val edits = mutableListOf<Edit>()

    fun addTag(group: String, tag: String): TagGroupsEditor {
        edits.add(Edit(group, tag, add = true))
        return this
    }

    fun removeTag(group: String, tag: String): TagGroupsEditor {
        edits.add(Edit(group, tag, add = false))
        return this
    }

    fun apply() {
        channel.applyTagEdits(edits.toList())
        edits.clear()
    }
}
