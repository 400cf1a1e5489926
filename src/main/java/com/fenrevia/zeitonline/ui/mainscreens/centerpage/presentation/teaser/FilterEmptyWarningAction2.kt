package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

// No-op action for the empty-filter warning.
internal object FilterEmptyWarningAction2 : () -> Unit {
    /**
     * Has no body, so invoking it has no side effects.
     */
    override fun invoke() {
    }
}
