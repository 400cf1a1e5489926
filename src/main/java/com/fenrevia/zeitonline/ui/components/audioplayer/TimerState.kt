/*
 * Countdown text and the nearest option's index, published each tick.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

data class TimerState(val timeString: String, val closestIndex: Int)
