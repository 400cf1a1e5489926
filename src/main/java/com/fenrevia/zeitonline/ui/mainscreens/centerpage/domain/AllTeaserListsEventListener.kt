/*
 * Process-wide registry of teaser-list event callbacks; events go to every subscriber or only the
 * newest one.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent

object AllTeaserListsEventListener {
    private val listenerList: MutableList<(TeaserListEvent) -> Unit> = mutableListOf()

    /**
     * True means at least one listener received the event; false means it was dropped.
     */
    fun send(teaserListEvent: TeaserListEvent): Boolean {
        if (listenerList.isNotEmpty()) {
            listenerList.forEach { it(teaserListEvent) }
            return true
        }
        return false
    }

    // Delivers the event only to the most recently subscribed listener.
    fun sendToSingleListener(teaserListEvent: TeaserListEvent) {
        // Throws NoSuchElementException when nobody is subscribed.
        listenerList.last()(teaserListEvent)
    }

    fun subscribe(listener: (TeaserListEvent) -> Unit) {
        listenerList.add(listener)
    }

    fun dispose(listener: (TeaserListEvent) -> Unit) {
        // Removes every entry equal to the given lambda, so pass the same instance that was
        // subscribed.
        listenerList.removeAll(listOf(listener))
    }
}
