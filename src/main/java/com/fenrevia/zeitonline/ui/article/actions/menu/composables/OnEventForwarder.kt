/*
 * Wraps the view model as a plain event-handler function, passing each event unchanged to its
 * onEvent method.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleOptionsViewEvent

private class OnEventForwarder(
	private val viewModel: ArticleActionsMenuViewModel,
) : (ArticleOptionsViewEvent) -> Unit {
	override fun invoke(event: ArticleOptionsViewEvent) {
		viewModel.onEvent(event)
	}
}
