/*
 * Logs a time-state collection failure with its stack trace and message.
 */
package com.fenrevia.zeitonline.shared.web

import timber.log.Timber

internal fun logPlayerTimeStateError(exception: Throwable) {
    Timber.e(exception, "Error collecting from playerTimeStateFlow: ${exception.message}")
}
