/*
 * Turns a center-page item into a similar-podcast teaser view state. Inside a with block on the
 * item, it copies most fields by name, converts the three images to ImageViewState and converts
 * the audio info to an AudioState. The caller passes in tracking data for the teaser and the page,
 * and both default to null.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import javax.inject.Inject

class CpPodcastSimilarPodcastMapper @Inject constructor() {

    /**
     * Inside with(centerPageNetworkItem), bare names such as title or url refer to the item's
     * properties. A nested run block shadows them with that block's own receiver.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserTrackingData: TrackingModels.TeaserData? = null,
        pageTrackingData: TrackingModels.PageData? = null
    ): TeaserViewState =
        with(centerPageNetworkItem) {
            TeaserViewState.CpPodcastSimilarPodcastViewState(
                title = title,
                supertitle = supertitle,
                link = link,
                url = url,
                uuid = uuid,
                linkedUuid = linkedUuid,
                type = type,
                image = image?.run {
                    // Only baseUrl and fillColor are taken, and a null image gives a null field.
                    // episodeImage and seriesImage below follow the same rule through positional
                    // arguments.
                    ImageViewState(
                        url = baseUrl,
                        fillColor = fillColor
                    )
                },
                text = text,
                byline = byline,
                layout = layout,
                dateFirstPublished = dateFirstPublished,
                badges = badges,
                audioState = audioInfo?.run {
                    // Inside this run, url is the audio info's url, not the item's. If it is null,
                    // the whole AudioState is dropped and audioState is null. Entitlements are
                    // qualified so they come from the outer item.
                    AudioState(
                        audioBarFillColor = color,
                        audioDuration = duration,
                        audioLink = url ?: return@run null,
                        audioUuid = audioUuid,
                        audioType = audioType,
                        adFreeAudioLink = adFreeAudioLink,
                        access = access,
                        entitlements = centerPageNetworkItem.entitlements
                    )
                },
                seriesUrl = seriesUrl,
                episodeImage = episodeImage?.run { ImageViewState(baseUrl, fillColor) },
                seriesImage = seriesImage?.run { ImageViewState(baseUrl, fillColor) },
                trackingData = trackingData,
                teaserTrackingData = teaserTrackingData,
                pageTrackingData = pageTrackingData,
            )
        }
}
