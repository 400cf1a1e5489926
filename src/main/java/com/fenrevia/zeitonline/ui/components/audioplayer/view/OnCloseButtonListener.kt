/*
 * Callback the big player calls when its close button is tapped.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

interface OnCloseButtonListener {
    fun onCloseButtonClicked()
}
