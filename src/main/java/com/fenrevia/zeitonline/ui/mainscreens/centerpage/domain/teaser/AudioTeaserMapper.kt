package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.AudioNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

/**
 * Maps an item that carries audioInfo to the standard audio teaser (AudioTeaserView). The other
 * audio mappers (tile, poster, playlist, list item) share its audio and subscription helpers.
 */
class AudioTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val imageMapper: ImageMapper
) {
    /**
     * teaserLayout is stored as given, not taken from the item: GetCenterPageTeaser passes "lead"
     * for hero children, "zon-teaser-wide" for wide audio items and "zon-teaser-standard" for the
     * rest, and the view picks its layout from it.
     *
     * Returns Undefined instead of an audio teaser when the item has no audioInfo, so callers must
     * handle both results (the center page drops Undefined entries).
     */
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserLayout: String,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState {
        with(centerPageNetworkItem) {
            return TeaserViewState.AudioTeaserViewState(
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
                audioState = mapAudioState(audioInfo) ?: return TeaserViewState.Undefined,
                link = link,
                url = url,
                subscriptionChannels = mapSubscriptionChannels(audioInfo),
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

    /**
     * The player state of an item's audio, or null when the item has no audio. A missing audio
     * url becomes "", which the player treats as not playable.
     */
    fun mapAudioState(audioNetworkData: AudioNetworkData?): AudioState? =
        audioNetworkData?.run {
            AudioState(
                audioBarFillColor = color,
                audioDuration = duration,
                audioLink = url ?: "",
                audioUuid = audioUuid,
                audioType = audioType,
                adFreeAudioLink = adFreeAudioLink,
                access = access,
                entitlements = entitlements
            )
        }

    /**
     * The places the podcast can be subscribed at (ids "itunes", "spotify", "google"). The audio
     * info of a center page item (AudioNetworkData) carries no subscription channels, so the list
     * is always empty and the subscribe menu opens nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun mapSubscriptionChannels(audioNetworkData: AudioNetworkData?): List<SubscriptionChannel> =
        emptyList()
}
