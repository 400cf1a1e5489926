/*
 * Turns one CenterPageNetworkItem into a poster teaser view state, reading the image through the
 * injected ImageMapper. map picks an audio or an article variant from the layout string, and
 * mapTiny builds a compact variant. All three builders share one guard: the mapped image must have
 * a url and an accentColor, and the item must have a supertitle, or the result is null. map
 * replaces that null with TeaserViewState.Undefined, while mapTiny passes the null back to its
 * caller. In every variant, showZPlusBadge is true only when badges is non-null and contains "zplus", and
 * link falls back to url while url always keeps the item url.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels.PageData
import com.fenrevia.zeitonline.tracking.TrackingModels.TeaserData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.AudioNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.PosterCommon
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.PosterTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import javax.inject.Inject

/**
 * Holds no state besides imageMapper, so each call depends only on its arguments and on what
 * imageMapper returns.
 */
class PosterTeaserMapper @Inject constructor(private val imageMapper: ImageMapper) {
    /**
     * Layout must equal "audio-poster-m" or "audio-poster-l" exactly. Any other value, such as
     * "audio-poster-s" or null, takes the article path. Because a null from either builder becomes
     * Undefined, callers always get a non-null TeaserViewState.
     */
    fun map(centerPageNetworkItem: CenterPageNetworkItem, teaserTrackingData: TeaserData, pageTrackingData: PageData?): TeaserViewState =
            (if(centerPageNetworkItem.layout == "audio-poster-m" || centerPageNetworkItem.layout == "audio-poster-l") {
                // The audio variant also carries playlistData and seriesUrl, which the article
                // variant leaves out.
                mapAudio(centerPageNetworkItem, centerPageNetworkItem.audioInfo, teaserTrackingData, pageTrackingData)
            }
            else {
                // The article variant also works out isSquare from the layout.
                mapArticle(centerPageNetworkItem, centerPageNetworkItem.audioInfo, teaserTrackingData, pageTrackingData)
            }) ?: TeaserViewState.Undefined

    /**
     * Unlike map, this gives null rather than Undefined when the guard fails. It also always
     * leaves description, commentsCount and commentsUrl null, even when the item has them.
     */
    fun mapTiny(centerPageNetworkItem: CenterPageNetworkItem, teaserTrackingData: TeaserData, pageTrackingData: PageData?): PosterTeaserViewState.Tiny? {
        // If imageMapper yields null, the let body is skipped and control reaches the final return
        // null. Inside the body, each "?: return null" in the constructor arguments returns from
        // the whole function and drops the object being built. seriesImage is an earlier argument,
        // so it is mapped before that check runs.
        imageMapper.map(centerPageNetworkItem.image)?.let { image ->
            return PosterTeaserViewState.Tiny(
                id = centerPageNetworkItem.uuid,
                audioState = centerPageNetworkItem.audioInfo?.run {
                    // A missing audioInfo gives a null audioState without failing the teaser.
                    // Otherwise fields are copied one to one, with color, duration and url renamed to
                    // audioBarFillColor, audioDuration and audioLink (a null url becomes "").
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
                },
                seriesImage = imageMapper.map(centerPageNetworkItem.seriesImage),
                common = PosterCommon(
                    imageUrl = image.url ?: return null,
                    accentColor = image.accentColor ?: return null,
                    superTitle = centerPageNetworkItem.supertitle ?: return null,
                    showZPlusBadge = centerPageNetworkItem.badges?.contains("zplus") == true,
                    title = centerPageNetworkItem.title,
                    description = null,
                    link = centerPageNetworkItem.link ?: centerPageNetworkItem.url,
                    url = centerPageNetworkItem.url,
                    teaserLayout = centerPageNetworkItem.layout,
                    commentsCount = null,
                    commentsUrl = null,
                    trackingData = centerPageNetworkItem.trackingData,
                    snowplowTeaserData = teaserTrackingData,
                    snowplowPageData = pageTrackingData
                )
            )
        }
        // Reached only when the primary image cannot be mapped; the other guard failures return
        // from inside the let.
        return null
    }

    /**
     * Builds the audio poster, keeping text and comment count and href. isVisible always starts
     * false.
     */
    private fun mapAudio(centerPageNetworkItem: CenterPageNetworkItem, audio: AudioNetworkData?, teaserTrackingData: TeaserData, pageTrackingData: PageData?): PosterTeaserViewState.Audio? {
        // Same guard as mapTiny: a null image, url, accentColor or supertitle ends the function
        // with null.
        imageMapper.map(centerPageNetworkItem.image)?.let { image ->
            return PosterTeaserViewState.Audio(
                common = PosterCommon(
                    imageUrl = image.url ?: return null,
                    accentColor = image.accentColor ?: return null,
                    superTitle = centerPageNetworkItem.supertitle ?: return null,
                    showZPlusBadge = centerPageNetworkItem.badges?.contains("zplus") == true,
                    title = centerPageNetworkItem.title,
                    description = centerPageNetworkItem.text,
                    link = centerPageNetworkItem.link ?: centerPageNetworkItem.url,
                    url = centerPageNetworkItem.url,
                    teaserLayout = centerPageNetworkItem.layout,
                    commentsCount = centerPageNetworkItem.comments?.count,
                    commentsUrl = centerPageNetworkItem.comments?.url,
                    trackingData = centerPageNetworkItem.trackingData,
                    snowplowTeaserData = teaserTrackingData,
                    snowplowPageData = pageTrackingData
                ),
                seriesImage = imageMapper.map(centerPageNetworkItem.seriesImage),
                audioState = audio?.run {
                    // A null audio gives a null audioState, but the audio teaser is still built.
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
                },
                id = centerPageNetworkItem.uuid,
                isVisible = false,
                bookmarkable = centerPageNetworkItem.bookmarkable,
                playList = centerPageNetworkItem.playlistData,
                seriesUrl = centerPageNetworkItem.seriesUrl,
                author = centerPageNetworkItem.byline,
            )
        }
        // Only reached when imageMapper returns no image for the item.
        return null
    }

    /**
     * Same fields as mapAudio without playlistData and seriesUrl. isSquare is true only
     * when layout is exactly "zon-teaser-square-compact", so null or any other layout gives false.
     */
    private fun mapArticle(centerPageNetworkItem: CenterPageNetworkItem, audio: AudioNetworkData?, teaserTrackingData: TeaserData, pageTrackingData: PageData?): PosterTeaserViewState.Article? {
        // A null image, url, accentColor or supertitle makes this return null, which map turns
        // into Undefined.
        imageMapper.map(centerPageNetworkItem.image)?.let { image ->
            return PosterTeaserViewState.Article(
                common = PosterCommon(
                    imageUrl = image.url ?: return null,
                    accentColor = image.accentColor ?: return null,
                    superTitle = centerPageNetworkItem.supertitle ?: return null,
                    showZPlusBadge = centerPageNetworkItem.badges?.contains("zplus") == true,
                    title = centerPageNetworkItem.title,
                    description = centerPageNetworkItem.text,
                    link = centerPageNetworkItem.link ?: centerPageNetworkItem.url,
                    url = centerPageNetworkItem.url,
                    teaserLayout = centerPageNetworkItem.layout,
                    commentsCount = centerPageNetworkItem.comments?.count,
                    commentsUrl = centerPageNetworkItem.comments?.url,
                    trackingData = centerPageNetworkItem.trackingData,
                    snowplowTeaserData = teaserTrackingData,
                    snowplowPageData = pageTrackingData
                ),
                seriesImage = imageMapper.map(centerPageNetworkItem.seriesImage),
                audioState = audio?.run {
                    // Built only when audio is non-null, so an article poster can carry an audio
                    // widget without being treated as an audio poster.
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
                },
                id = centerPageNetworkItem.uuid,
                isVisible = false,
                bookmarkable = centerPageNetworkItem.bookmarkable,
                authorName = centerPageNetworkItem.byline,
                isSquare = centerPageNetworkItem.layout == "zon-teaser-square-compact"
            )
        }
        // Only reached when the item's image cannot be mapped.
        return null
    }
}
