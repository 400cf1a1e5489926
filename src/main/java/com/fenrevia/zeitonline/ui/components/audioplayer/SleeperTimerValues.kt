/*
 * Start time and chosen length of a countdown; create stamps the current local time, and start
 * adds the length to it to get the end.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

import java.time.LocalDateTime

data class SleeperTimerValues(
    val startTime: LocalDateTime,
    val minutes: SleeperMinutes
) {
    companion object {
        fun create(duration: SleeperMinutes) =
            SleeperTimerValues(
                startTime = LocalDateTime.now(),
                minutes = duration
            )
    }
}
