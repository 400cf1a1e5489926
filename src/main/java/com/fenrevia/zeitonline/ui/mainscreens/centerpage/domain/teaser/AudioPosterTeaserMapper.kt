package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

/**
 * Maps an audio item with an audio poster layout (audio-poster-l, audio-poster-m) to the audio
 * poster (AudioPosterTeaserView).
 */
class AudioPosterTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val imageMapper: ImageMapper,
    private val audioTeaserMapper: AudioTeaserMapper
) {
    /**
     * teaserLayout is the raw poster layout string; the view and carousel size the poster by it.
     *
     * Returns Undefined instead of the audio state when the item has no audioInfo, so callers
     * must handle both results. id is the item's uuid.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserLayout: String,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState {
        with(centerPageNetworkItem) {
            return TeaserViewState.AudioPosterTeaserViewState(
                supertitle = superTitleMapper.map(this),
                superTitleString = supertitle,
                title = title,
                description = text,
                image = imageMapper.map(image),
                dateFirstPublished = dateFirstPublished,
                episodeImage = imageMapper.map(episodeImage),
                seriesImage = imageMapper.map(seriesImage),
                volumeImage = imageMapper.map(volume?.volumeImage),
                poster = poster,
                audioState = audioTeaserMapper.mapAudioState(audioInfo) ?: return TeaserViewState.Undefined,
                link = link,
                url = url,
                subscriptionChannels = audioTeaserMapper.mapSubscriptionChannels(audioInfo),
                type = type,
                trackingData = trackingData,
                badges = badges,
                playList = playlistData,
                seriesUrl = seriesUrl,
                author = byline,
                id = uuid,
                teaserLayout = teaserLayout,
                bookmarkable = bookmarkable,
                entitlements = audioInfo?.entitlements,
                snowplowTeaserData = teaserTrackingData,
                snowplowPageData = pageTrackingData
            )
        }
    }
}
