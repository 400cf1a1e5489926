/*
 * Slider value-change callback that does nothing, discarding every new value.
 */
package com.fenrevia.zeitonline.compose

internal object PausedUiValueChange : (Float) -> Unit {
    override fun invoke(@Suppress("unused") it: Float) {

    }
}
