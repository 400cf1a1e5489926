package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

/**
 * Maps an audio item with one of the four audio tile layouts (audio-tile-s/m-collapsed/expanded)
 * to the audio tile (AudioTileTeaserView).
 */
class AudioTileTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val imageMapper: ImageMapper,
    private val audioTeaserMapper: AudioTeaserMapper
) {
    /**
     * teaserLayout is the raw tile layout string; the view derives size and padding from it.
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
            return TeaserViewState.AudioTileTeaserViewState(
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
