/*
 * Runs the player's sleep timer in two modes: a fixed countdown, or pausing when the current
 * episode ends. start publishes the status and drives a CountDownTimer whose ticks publish text
 * and an option index to timerFlow. When the countdown finishes, or an end-of-episode event not
 * caused by the user arrives in that mode, sleep clears both flows and pauses the player. stop and
 * setUntilEndOfEpisode cancel any running countdown.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

import android.os.CountDownTimer
import androidx.lifecycle.asFlow
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Singleton
class SleeperTimerService @Inject constructor(
    private val audioPlayer: AudioPlayer
) {

    /**
     * Null whenever no countdown is running; each tick replaces it.
     */
    val timerFlow = MutableStateFlow<TimerState?>(null)
    val status = MutableStateFlow<SleeperTimerStatus>(SleeperTimerStatus.Inactive)

    /**
     * Kept so a later start, stop or mode switch can cancel the running countdown.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Scope without a dispatcher, so launched work starts on Dispatchers.Default.
     */
    private val coroutineScope = CoroutineScope(Job())

    init {
        observeEndOfEpisode()
    }

    fun start(duration: SleeperMinutes) {
        // Cancelling first keeps a single countdown writing to timerFlow.
        countdownTimer?.cancel()

        val createdStatus = SleeperTimerStatus.QuantityActive(
            values = SleeperTimerValues.create(duration)
        )
        status.value = createdStatus

        val end = createdStatus.values.startTime.plus(
            createdStatus.values.minutes.duration.inWholeMilliseconds,
            ChronoUnit.MILLIS
        )
        // Measured from now, so the time since create stamped startTime is subtracted.
        val duration = Duration.between(LocalDateTime.now(), end).toMillis()
        countdownTimer = countDownTimer(duration).start()

        audioPlayer.audioManagerTracker.trackAudioplayerInteraction(
            actionName = "sleeptimer_set",
            interactionMethod = "gesture",
            audioData = audioPlayer.audioManagerTracker.currentAudioData
        )
    }

    fun setUntilEndOfEpisode() {
        status.value = SleeperTimerStatus.EndOfEpisodeActive
        countdownTimer?.cancel()
        timerFlow.value = null
    }

    fun stop() {
        status.value = SleeperTimerStatus.Inactive
        countdownTimer?.cancel()
        timerFlow.value = null
    }

    private fun countDownTimer(
        millisUntilFinished: Long
    ) = object : CountDownTimer(millisUntilFinished, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 125000 ms left gives 125 s, so 2 minutes and 5 seconds, shown as "Noch
            // 02:05 Min." and matched to the option nearest 2 minutes.
            val totalSeconds = millisUntilFinished / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            val timeString = String.format("Noch %02d:%02d Min.", minutes, seconds)
            val closestIndex = findClosestIndex(minutes)
            timerFlow.value = TimerState(timeString, closestIndex)
        }

        override fun onFinish() {
            coroutineScope.launch {
                sleep()
            }
        }
    }

    private suspend fun sleep() {
        // Moves the state changes and the pause onto the main thread for both callers.
        withContext(Dispatchers.Main) {
            status.value = SleeperTimerStatus.Inactive
            timerFlow.value = null
            audioPlayer.pause()
        }
    }

    private fun observeEndOfEpisode() {
        audioPlayer.endOfEpisode
            .asFlow()
            .onEach {
                // Events outside end-of-episode mode are ignored. A user-caused end only leaves
                // the mode, while a natural end pauses playback.
                if (status.value == SleeperTimerStatus.EndOfEpisodeActive) {
                    if (it.fromUser) {
                        status.value = SleeperTimerStatus.Inactive
                    } else {
                        sleep()
                    }
                }
            }
            .launchIn(coroutineScope)
    }

    // Index of the option whose length in minutes is nearest to the target, or -1.
    private fun findClosestIndex(target: Long): Int {
        val sleeperTimerOptions = SleeperMinutes.entries
        // minByOrNull keeps the first of equally near values, so ties go to the earlier entry.
        val closestValue = sleeperTimerOptions.map { it.duration.inWholeMinutes }
            .minByOrNull { value -> abs(value - target) }

        return sleeperTimerOptions.indexOfFirst {
            it.duration.inWholeMinutes == closestValue
        }
    }
}
