/*
 * Snaps slider positions to the allowed values of the audio player's playback-speed and
 * sleep-timer sliders, and turns them into real values and labels. Both lists are evenly spaced
 * (0.25 and 15 apart), and each has one slider position that getCorrectedValue and
 * getCorrectedText translate: 1.75 becomes speed 2.0 and 0 becomes ten minutes.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.shared

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Returns the entry closest to the slider position, and the earlier entry wins a tie. An empty
 * list returns the position unchanged. For example, 1.6 among the speed values gives 1.5, because
 * 0.1 is less than 0.15.
 */
fun findNearestValue(list: List<Float>, sliderPosition: Float): Float {
    return list.minByOrNull { abs(it - sliderPosition) } ?: sliderPosition
}

// ------------ Playback speed ----------------------------------------------------------------------------------------

fun allowedPlaybackValues() = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, fake2x)

// ------------ Sleep Timer ----------------------------------------------------------------------------------------

fun allowedSleepTimerValues() = listOf(fake10Minutes, 15f, 30f, 45f, 60f)

/**
 * Any type other than Playback is handled as the sleep timer, so there 0 becomes 10 and other
 * values pass through.
 */
fun getCorrectedValue(value: Float, type: SliderType): Float {
    // correct "fake x2" to 2.0
    return if (type == SliderType.Playback) {
        getCorrectedPlaybackValue(value)
    } else {
        getCorrectedSleepTimerValue(value)
    }
}

private fun getCorrectedPlaybackValue(speed: Float): Float {
    return if (speed == fake2x) 2.0f else speed
}

private fun getCorrectedSleepTimerValue(sliderValue: Float): Float {
    return if (sliderValue == fake10Minutes) 10.0f else sliderValue
}

fun getCorrectedText(sliderValue: Float?, type: SliderType): String {
    // correct "fake x2" to 2x
    return if (type == SliderType.Playback) {
        getCorrectedPlaybackText(sliderValue)
    } else {
        getCorrectedSleepTimerText(sliderValue)
    }
}

private fun getCorrectedPlaybackText(speed: Float?): String {
    return when (speed) {
        fake2x -> "2.0x"
        // Exactly 1.0 shows as 1x instead of 1.0x, while other speeds keep the float text, e.g.
        // 1.25 gives 1.25x.
        1.0f -> "${speed.roundToInt()}x"
        else -> "${speed}x"
    }
}

private fun getCorrectedSleepTimerText(sliderValue: Float?): String {
    return when (sliderValue) {
        fake10Minutes -> "10 Min."
        // 60 is labelled as one hour, and other values are cut to whole minutes, e.g. 45 gives 45
        // Min.
        60f -> "1 Std."
        else -> "${sliderValue?.toInt()} Min."
    }
}

// just for the Playback value correction
private const val fake2x = 1.75f

// just for the Sleep Timer value correction
private const val fake10Minutes = 0.0f
