/*
 * Wraps a callback as a function object that runs it.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

class BookmarkPrematureAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
