/*
 * Base for Airship push actions that play audio: it loads a teaser by id through TeaserRepository
 * and maps it into the state the audio player needs. An empty id, a failed or timed-out fetch, or
 * a teaser that does not map to an audio teaser all yield null. Other coroutine cancellations are
 * rethrown so the caller's scope can stop.
 */
package com.fenrevia.zeitonline.push.data.actions

import com.fenrevia.zeitonline.push.data.TeaserRepository
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser.AudioTeaserMapper
import com.urbanairship.actions.Action
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

abstract class AudioAction : Action() {
    suspend fun fetchTeaserAndMap(
        uuid: String?,
        teaserRepository: TeaserRepository
    ): AudioPlayerViewState? {

        // A new mapper is built on each call, so no state is carried between calls.
        val audioTeaserMapper = AudioTeaserMapper(SuperTitleMapper(), ImageMapper())

        return try {

            // Both null and "" return null before any network request is made.
            if (uuid.isNullOrEmpty()) return null

            val teaser = teaserRepository.fetchTeaser(uuid)
            // The teaser's layout goes both to the mapper and into the tracking data, with the
            // teaser's own uuid as the audio id. A result that is not a BaseAudioTeaserViewState
            // becomes null.
            val teaserViewState = audioTeaserMapper.map(
                teaser,
                teaser.layout,
                TrackingModels.TeaserData(teaserLayout = teaser.layout, audioUuid = teaser.uuid),
                pageTrackingData = null
            )

            (teaserViewState as? TeaserViewState.BaseAudioTeaserViewState)
                ?.toAudioPlayerViewState()

        } catch (_: TimeoutCancellationException) {
            // Timeouts count as a failed fetch; other cancellations are passed on
            null
        } catch (e: CancellationException) {
            // TimeoutCancellationException is a subclass of this exception, so it must be caught
            // first; swapping the two catches would rethrow timeouts.
            throw e
        } catch (_: Exception) {
            // Any other failure, such as a network or parsing error, is treated as "no audio" and
            // returns null.
            null
        }
    }
}
