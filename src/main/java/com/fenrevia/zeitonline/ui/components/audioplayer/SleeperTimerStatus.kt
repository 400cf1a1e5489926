/*
 * Sleep-timer modes: off, pause at episode end, or a countdown with its start time and length.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

sealed class SleeperTimerStatus {
    object Inactive : SleeperTimerStatus()
    object EndOfEpisodeActive : SleeperTimerStatus()
    data class QuantityActive(
        val values: SleeperTimerValues
    ) : SleeperTimerStatus()
}
