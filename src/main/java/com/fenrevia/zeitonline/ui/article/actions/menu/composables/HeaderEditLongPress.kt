/*
 * No-argument callback that plays long-press haptic feedback, then sends EditEvent to the stored
 * event handler.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleOptionsViewEvent

private class HeaderEditLongPress(
	private val haptic: HapticFeedback,
	private val onEvent: (ArticleOptionsViewEvent) -> Unit,
) : () -> Unit {
	/**
	 * Feedback is requested before the event is dispatched to the handler.
	 */
	override fun invoke() {
		haptic.performHapticFeedback(HapticFeedbackType.LongPress)
		onEvent(ArticleOptionsViewEvent.EditEvent)
	}
}
