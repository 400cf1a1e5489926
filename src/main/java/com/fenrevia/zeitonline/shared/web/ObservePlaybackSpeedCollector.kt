/*
 * Forwards each emitted playback speed to the page in its string form, e.g. 1.5 as "1.5".
 */
package com.fenrevia.zeitonline.shared.web

import kotlinx.coroutines.flow.FlowCollector

class ObservePlaybackSpeedCollector(
    private val webInterface: WebInterface
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        webInterface.sendAudioSpeedPlaybackJS(value.toString())
    }
}
