/*
 * Wraps a lambda as a function object; invoking it just runs that lambda.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

private class BookmarkPrematurelyAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
