package com.fenrevia.zeitonline.ui.components.audioplayer

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * The lengths the sleep timer offers, in the order the slider shows them. TimerState.closestIndex
 * points into [entries].
 */
enum class SleeperMinutes(val duration: Duration) {
    Ten(10.minutes),
    Fifteen(15.minutes),
    Thirty(30.minutes),
    FortyFive(45.minutes),
    Sixty(60.minutes),
}
