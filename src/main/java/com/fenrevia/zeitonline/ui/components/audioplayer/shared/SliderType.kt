/*
 * Lists the slider kinds; Header shows its cancel button only for SleepTimer.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.shared

enum class SliderType {
    Playback, SleepTimer
}
