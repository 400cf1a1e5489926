/*
 * A suspend function object that passes each timer state on to the view's timer update.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.ui.components.audioplayer.TimerState

internal class TimerStateFunction(val view: AudioPlayerBigView) {

    suspend operator fun invoke(it: TimerState) {
        view.updateTimer(it)
    }
}
