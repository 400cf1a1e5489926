/*
 * Long-press callback bound to one article action: plays haptic feedback, then sends a pin event
 * carrying that action's id.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleAction
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleOptionsViewEvent

private class PinActionLongPress(
	private val haptic: HapticFeedback,
	private val onEvent: (ArticleOptionsViewEvent) -> Unit,
	private val action: ArticleAction,
) : () -> Unit {
	override fun invoke() {
		haptic.performHapticFeedback(HapticFeedbackType.LongPress)
		// Only the action's id travels with the event, not the whole action object.
		onEvent(ArticleOptionsViewEvent.PinActionEvent(action.id))
	}
}
