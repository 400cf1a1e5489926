/*
 * Turns one center page item into an audio list item teaser. It combines the supertitle and image
 * mappers with subscription channels from AudioTeaserMapper, and copies the remaining fields,
 * including the caller's tracking data. The item must carry audio info: without it, map returns
 * Undefined instead of a list item. Four images are mapped separately (item, episode, series and
 * volume), and each may be null on its own.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

class AudioListItemMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val imageMapper: ImageMapper,
    private val audioTeaserMapper: AudioTeaserMapper
) {
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        typeLayout: String,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?,
    ): TeaserViewState {

        val audioSelectedLs = typeLayout == "audio-listitem-s-expanded" ||
                typeLayout == "audio-listitem-m-expanded"

        with(centerPageNetworkItem) {
            // id and uuid both take the item's uuid. isPlus needs an exact "zplus" badge, so
            // badges of ["zplus-spiele"] or a null list give false. superTitleString keeps the raw
            // supertitle alongside the mapped one.
            return TeaserViewState.AudioListItemViewState(
                supertitle = superTitleMapper.map(this),
                superTitleString = supertitle,
                title = title,
                description = text,
                bookmarkable = bookmarkable,
                image = imageMapper.map(image),
                dateFirstPublished = dateFirstPublished,
                episodeImage = imageMapper.map(episodeImage),
                seriesImage = imageMapper.map(seriesImage),
                volumeImage = imageMapper.map(volume?.volumeImage),
                poster = poster,
                audioState = audioInfo?.run {
                    // This is built only when audioInfo is not null. Otherwise the elvis return
                    // exits map with Undefined before the remaining arguments are evaluated. A
                    // null url becomes an empty audio link rather than failing.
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
                } ?: return TeaserViewState.Undefined,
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
                uuid = uuid,
                date = date,
                isPlus = badges?.contains("zplus") == true,
                entitlements = audioInfo?.entitlements,
                snowplowTeaserData = teaserTrackingData,
                snowplowPageData = pageTrackingData
            )
        }
    }
}
