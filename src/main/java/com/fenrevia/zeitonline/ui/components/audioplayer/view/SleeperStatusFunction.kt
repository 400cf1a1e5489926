/*
 * A suspend function object that forwards each sleep timer status to the view's sleeper state
 * update.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerStatus

internal class SleeperStatusFunction(val view: AudioPlayerBigView) {

    suspend operator fun invoke(it: SleeperTimerStatus) {
        view.updateSleeperState(it)
    }
}
