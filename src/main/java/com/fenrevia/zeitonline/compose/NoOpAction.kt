package com.fenrevia.zeitonline.compose

/**
 * Action class for no-op operations.
 */
internal object NoOpAction : () -> Unit {
    /**
     * A shared instance for callbacks that must be given but should do nothing.
     */
    override fun invoke() {
        // No operation
    }
}
