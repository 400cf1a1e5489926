/*
 * A function object that runs the wrapped action each time it is invoked.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

internal class ShowBookmarkSnackbarCallback(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
