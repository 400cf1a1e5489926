package com.fenrevia.zeitonline.compose

/**
 * Action class for dismiss operations.
 */
internal class DismissCallback(
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * Forwards straight to onDismiss and adds no state or checks.
     */
    override fun invoke() {
        onDismiss()
    }
}
