package com.fenrevia.zeitonline.ui.components.audioplayer.view

import timber.log.Timber

/**
 * Logs an error that occurred while collecting from the player's time state flow.
 *
 * @param throwable The throwable (exception) that was caught during the collection process.
 */
internal fun logPlayerTimeStateError(throwable: Throwable) {
    // A null exception message appears as "null" in the text; the stack trace is attached
    // separately.
    Timber.tag("AudioPlayerBigView").e(
        throwable,
        "Error collecting from playerTimeStateFlow: ${throwable.message}"
    )
}
