/*
 * Maps a slider position to a sleep-timer length; fractions are cut off, so 10.9 gives Ten.
 */
@file:JvmName("SleeperTimerServiceKt")

package com.fenrevia.zeitonline.ui.components.audioplayer

fun getSleeperMinutesFromSliderValue(sliderValue: Float): SleeperMinutes? =
    when (sliderValue.toLong()) {
        10L -> SleeperMinutes.Ten
        // A slider at 0 also yields Ten; other values give null.
        0L -> SleeperMinutes.Ten
        15L -> SleeperMinutes.Fifteen
        30L -> SleeperMinutes.Thirty
        45L -> SleeperMinutes.FortyFive
        60L -> SleeperMinutes.Sixty
        else -> null
    }
