package com.fenrevia.zeitonline.ui.components.audioplayer.view

/**
 * Sets the sleep timer to wait until the end of the current episode.
 *
 * This function delegates the action to the [sleeperTimerService] to configure
 * the sleep timer to stop playback once the current audio episode finishes.
 */
internal fun AudioPlayerBigView.setUntilEndOfEpisodeAction() {
    // Only changes the service mode; no position collector is started here.
    sleeperTimerService.setUntilEndOfEpisode()
}
