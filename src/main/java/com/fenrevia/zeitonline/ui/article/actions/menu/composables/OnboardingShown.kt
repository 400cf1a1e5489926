/*
 * Suspending wrapper that just runs the given callback once, without suspending.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

private suspend fun onboardingShown(
	onOnboardingShown: () -> Unit
) {
	onOnboardingShown()
}
