package com.fenrevia.zeitonline.ui.components.audioplayer.view

import kotlinx.coroutines.Job

import kotlin.jvm.internal.Ref

/**
 * Stops the sleep timer and resets it to its default state.
 *
 * This action performs the following steps:
 * 1. Stops any active sleep timer managed by [sleeperTimerService].
 * 2. Cancels the job that was collecting the player's position, used for
 *    "Until end of episode" functionality, if there is one.
 * 3. Recreates the default sleep timer.
 *
 * @param playerPositionCollectionJob Reference to the job that collects player position updates.
 *                                    This is used to stop observing the player's progress if the
 *                                    "Until end of episode" timer is canceled.
 */
internal fun AudioPlayerBigView.stopSleepTimerAction(playerPositionCollectionJob: Ref.ObjectRef<Job?>) {
    // 1. Stop the sleep timer service
    sleeperTimerService.stop()

    // 2. Cancel the job that collects player position (if any)
    playerPositionCollectionJob.element?.cancel()

    // 3. Recreate the default sleep timer
    recreateDefaultSleepTimer()
}
