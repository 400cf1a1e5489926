/*
 * Global, replaceable event callback; its default drops every event until reassigned.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

object AudioPlayerEventListener {
    var dispatch: (AudioPlayerEvent) -> Unit = {}
}
