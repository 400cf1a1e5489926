package com.fenrevia.zeitonline.ui.components.audioplayer

import java.util.Locale

/**
 * One position update of the item with [id]. [currentTime] and [duration] are in milliseconds,
 * [relativePosition] is their ratio (0 while the duration is unknown).
 */
data class PlayerTimeState(
    val id: String,
    val currentTime: Long,
    val duration: Long,
    val relativePosition: Float,
) {

    /**
     * Played time as "mm:ss", minutes not wrapped into hours, e.g. 75 minutes give "75:00".
     */
    val currentTimeString: String
        get() = formatTime(currentTime)

    /**
     * Time left as "-mm:ss"; "-00:00" once the end is reached, which the views read as the end of
     * the episode. Empty while the duration is unknown, so an empty state never counts as ended.
     */
    val remainingTime: String
        get() = if (duration <= 0L) "" else "-" + formatTime((duration - currentTime).coerceAtLeast(0L) + 999L)

    /**
     * Time left in words, e.g. "noch 1 Std. 5 Min." or "noch 12 Min."; less than a minute shows as
     * one minute.
     */
    val remainingTimeMinutesAndHours: String
        get() {
            if (duration <= 0L) return ""
            val remainingSeconds = ((duration - currentTime).coerceAtLeast(0L) + 999L) / 1000L
            val totalMinutes = if (remainingSeconds in 1L..59L) 1L else remainingSeconds / 60L
            val hours = totalMinutes / 60L
            val minutes = totalMinutes % 60L
            return if (hours > 0L) "noch $hours Std. $minutes Min." else "noch $minutes Min."
        }

    companion object {
        fun empty() = PlayerTimeState("", 0L, 0L, 0f)

        /**
         * position and durationMs in milliseconds; the ratio is kept within 0..1.
         */
        fun build(position: Long, durationMs: Long, id: String = ""): PlayerTimeState {
            val relative = if (durationMs > 0L) {
                (position.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
            } else {
                0f
            }
            return PlayerTimeState(id, position.coerceAtLeast(0L), durationMs.coerceAtLeast(0L), relative)
        }

        private fun formatTime(millis: Long): String {
            val totalSeconds = millis.coerceAtLeast(0L) / 1000L
            return String.format(Locale.GERMANY, "%02d:%02d", totalSeconds / 60L, totalSeconds % 60L)
        }
    }
}
