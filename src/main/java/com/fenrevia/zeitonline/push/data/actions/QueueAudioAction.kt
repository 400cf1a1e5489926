package com.fenrevia.zeitonline.push.data.actions

import com.fenrevia.zeitonline.push.data.config.AudioActionsEntryPoint
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionResult
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "add to queue" button of an audio push: fetches the teaser of the pushed id and puts it at the end of the
 * audio queue, without starting playback.
 */
class QueueAudioAction : AudioAction() {

    override fun perform(arguments: ActionArguments): ActionResult {
        val entryPoint = EntryPointAccessors.fromApplication(
            UAirship.getApplicationContext(),
            AudioActionsEntryPoint::class.java
        )
        val audioPlayer = entryPoint.audioPlayer()

        entryPoint.applicationCoroutineScope().launch {
            val state = fetchTeaserAndMap(arguments.value.string, entryPoint.teaserRepository()) ?: return@launch
            withContext(Dispatchers.Main) {
                audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
                    state.toAudioPlaylistTeaserViewState(addedByUser = true)
                )
            }
        }
        return ActionResult.newEmptyResult()
    }
}
