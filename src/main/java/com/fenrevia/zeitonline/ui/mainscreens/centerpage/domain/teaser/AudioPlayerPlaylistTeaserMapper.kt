package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

/**
 * Maps the audio items of a playlist page to the playlist entries the audio player queues
 * (GetCenterPageTeaser.executeForAudioPlaylist, read by PlaylistManager).
 */
class AudioPlayerPlaylistTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val imageMapper: ImageMapper,
    private val audioTeaserMapper: AudioTeaserMapper
) {
    /**
     * The item's own layout is kept as teaserLayout. playList is taken from the item;
     * PlaylistManager replaces it with the playlist's source afterwards.
     *
     * Returns Undefined instead of the audio state when the item has no audioInfo, so callers
     * must handle both results. id is the item's uuid.
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData
    ): TeaserViewState {
        with(centerPageNetworkItem) {
            return TeaserViewState.AudioPlaylistTeaserViewState(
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
                teaserLayout = layout,
                bookmarkable = bookmarkable,
                entitlements = audioInfo?.entitlements,
                snowplowTeaserData = teaserTrackingData,
                snowplowPageData = pageTrackingData
            )
        }
    }
}
