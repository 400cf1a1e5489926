/*
 * Mirrors a Compose interaction flow into a caller-owned MutableState<Boolean>, so composables
 * that read that state recompose when a press starts or ends. To work, it must be passed to the
 * collect call of an interaction source's flow.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

// Tracks press interactions: set on press, cleared on release or cancel
internal class PressedStateCollector(
    private val isPressed: MutableState<Boolean>,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Other interaction types, such as hover or focus, leave the flag unchanged.
        when (value) {
            is PressInteraction.Press -> {
                isPressed.value = true
            }
            is PressInteraction.Cancel, is PressInteraction.Release -> {
                isPressed.value = false
            }
        }
    }
}
