package com.fenrevia.zeitonline.ui.components.audioplayer.view

import com.fenrevia.zeitonline.ui.components.audioplayer.CommandType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles specific audio player commands.
 * Currently handles CommandType.OpenQueue.
 *
 * @param command The command to handle.
 */
internal suspend fun AudioPlayerBigView.handleAudioPlayerCommand(command: CommandType) {
    // Only OpenQueue is acted on; every other command reaches the empty branch and is ignored
    // without error.
    when (command) {
        CommandType.OpenQueue -> {
            // Ensure UI operations are performed on the Main thread.
            withContext(Dispatchers.Main) {
                showPlaylistTab()
            }
        }
        else -> {
        }
    }
}
