/*
 * Plays audio from a push. The action value is a teaser id, which is loaded and mapped on the
 * application coroutine scope; after that the foreground audio service is started, and the player
 * is updated, started, opened and shown on the main thread. perform returns an empty result at
 * once without waiting for that work. If the push carries a "^d" action, it is also run as
 * "deep_link_action".
 */
package com.fenrevia.zeitonline.push.data.actions

import com.fenrevia.zeitonline.push.data.config.AudioActionsEntryPoint
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.notification.AudioForegroundService
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionResult
import com.urbanairship.actions.ActionRunRequest
import com.urbanairship.push.PushMessage
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayAudioAction : AudioAction() {

    override fun perform(arguments: ActionArguments): ActionResult {

        val context = UAirship.getApplicationContext()

        // Dependencies are taken from the Hilt application entry point, since the action has no
        // injected constructor.
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            AudioActionsEntryPoint::class.java
        )

        val audioPlayer = entryPoint.audioPlayer()
        val applicationCoroutineScope = entryPoint.applicationCoroutineScope()

        applicationCoroutineScope.launch {

            val pluginId = arguments.value.string
            val teaserRepository = entryPoint.teaserRepository()
            // If the id is empty or no audio state can be mapped, the coroutine ends here and
            // neither the service nor the player is touched.
            val updatedState = fetchTeaserAndMap(pluginId, teaserRepository) ?: return@launch

            // The service is started only after a playable state exists.
            AudioForegroundService.start(UAirship.getApplicationContext())

            // The player update and the event dispatch run on the main dispatcher, while the fetch
            // before them runs on whatever dispatcher the scope uses.
            withContext(Dispatchers.Main) {
                audioPlayer.updatePlayer(
                    playerViewState = updatedState,
                    startPlayer = true,
                    openPlayer = true
                )

                AudioPlayerEventListener.dispatch(
                    AudioPlayerEvent.ShowPlayerEvent()
                )
            }
        }

        // Also run the deep link attached to the push, if there is one
        arguments.metadata.getParcelable<PushMessage>(ActionArguments.PUSH_MESSAGE_METADATA)?.let {
            // The push's own deep link payload is re-run as a separate action, so the link opens
            // alongside playback rather than instead of it.
            val deepLinkUrlActionPayload = it.actions["^d"]
            if (deepLinkUrlActionPayload != null) {
                ActionRunRequest.createRequest("deep_link_action")
                    .setValue(deepLinkUrlActionPayload)
                    .setSituation(0)
                    .run()
            }
        }

        // This result is returned before the launched coroutine finishes, so it says nothing about
        // whether playback started.
        return ActionResult.newEmptyResult()
    }
}
