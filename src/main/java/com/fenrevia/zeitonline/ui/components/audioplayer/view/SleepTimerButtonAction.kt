package com.fenrevia.zeitonline.ui.components.audioplayer.view

import androidx.compose.runtime.MutableFloatState

import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerStatus
import com.fenrevia.zeitonline.ui.components.audioplayer.getSleeperMinutesFromSliderValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

/**
 * Handles the action when the sleep timer button is clicked.
 * This function manages different states of the sleep timer
 * (Inactive, QuantityActive, EndOfEpisodeActive) and performs
 * appropriate actions based on the current state.
 *
 * @param playerPositionCollectionJob A reference to the job responsible for collecting player position.
 * This job might be cancelled or re-assigned during this action.
 * @param lastSliderPositionDelegate A mutable state delegate holding the last known position of the sleep timer slider.
 * This is used to get the current slider value when a timer is started.
 */
internal fun AudioPlayerBigView.onSleepTimerButtonClicked(
    playerPositionCollectionJob: Ref.ObjectRef<Job?>,
    lastSliderPositionDelegate: MutableFloatState
) {
    // Status is read once; the branches act on this snapshot, not on changes made while they run.
    val sleeperStatus = sleeperTimerService.status.value
    // Any status other than these three matches no branch and the click does nothing.
    when {
        sleeperStatus == SleeperTimerStatus.Inactive -> {
            // not active get the current slider value
            val sleeperMinutes = getSleeperMinutesFromSliderValue(
                lastSliderPositionDelegate.floatValue
            )
            // Start is skipped when the slider value maps to no minutes, but the snackbar and the
            // cancel below still run.
            sleeperMinutes?.let { sleeperTimerService.start(it) }
            showTimerCreatedSnackbar()
            // Stops the label updates begun by an earlier end-of-episode click.
            playerPositionCollectionJob.element?.cancel()
        }
        // Same steps as Inactive; a new start is issued while the previous timer is still running.
        sleeperStatus is SleeperTimerStatus.QuantityActive -> {
            // user wants to set a new timer while a previous timer is still running
            val sleeperMinutes = getSleeperMinutesFromSliderValue(
                lastSliderPositionDelegate.floatValue
            )
            sleeperMinutes?.let { sleeperTimerService.start(it) }
            showTimerCreatedSnackbar()
            playerPositionCollectionJob.element?.cancel()
        }
        sleeperStatus == SleeperTimerStatus.EndOfEpisodeActive -> {
            // Restart collecting the player time to show the remaining episode time
            playerPositionCollectionJob.element?.cancel()
            // Runs on Main because createSleepTimer touches views; stored so a later click or stop
            // can cancel it.
            playerPositionCollectionJob.element = CoroutineScope(Dispatchers.Main).launch {
                audioPlayer.playerTimeStateFlow().collect { state ->
                    val currentSleeperStatus = sleeperTimerService.status.value
                    // Rechecked on every emission, so the label stops changing once the status
                    // leaves EndOfEpisodeActive, though collection goes on.
                    if (currentSleeperStatus == SleeperTimerStatus.EndOfEpisodeActive) {
                        // drop(1) removes the first character, so a remainingTime of "-05:20"
                        // would read "Noch 05:20".
                        createSleepTimer(
                            "Noch " + state.remainingTime.drop(1),
                            timerActive = true
                        )
                    }
                }
            }
        }
    }
}
